// Stand-in for the Bukkit API's entity.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	void setVelocity(Vector velocity);

	void remove();

	Entity getPassenger();

	boolean setPassenger(Entity passenger);

	List<Entity> getPassengers();

	boolean addPassenger(Entity passenger);
}
