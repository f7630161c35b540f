// Stand-in for the Bukkit API's armor stand.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
	void setVisible(boolean visible);

	void setGravity(boolean gravity);
}
