// Stand-in server's entity: a location, a velocity and passengers; prints what is set on it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class SEntity implements Entity {
	String name;
	Location location;
	private final List<Entity> passengers = new ArrayList<Entity>();
	public final List<String> sent = new ArrayList<String>();

	public void show(String line) {
		sent.add(line);
		Host.get().print("[" + name + "] " + line);
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Only prints; no velocity is kept or applied, unlike Bukkit.
	 */
	public void setVelocity(Vector velocity) {
		show("velocity: " + velocity);
	}

	public void remove() {
		((SWorld) getWorld()).entities.remove(this);
	}

	public Entity getPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	public boolean setPassenger(Entity passenger) {
		passengers.clear();
		return passengers.add(passenger);
	}

	public List<Entity> getPassengers() {
		return new ArrayList<Entity>(passengers);
	}

	public boolean addPassenger(Entity passenger) {
		return passengers.add(passenger);
	}
}
