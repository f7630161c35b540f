// Stand-in for the Bukkit API's living entity.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
	Location getEyeLocation();

	void setGliding(boolean gliding);

	boolean isGliding();
}
