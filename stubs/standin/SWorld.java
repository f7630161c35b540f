// Stand-in server's world: blocks by coordinates (AIR where unset) and a list of entities.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class SWorld implements World {
	private final String name;
	private final Map<String, SBlock> blocks = new HashMap<String, SBlock>();
	public final List<Entity> entities = new ArrayList<Entity>();

	SWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		SBlock b = blocks.get(x + " " + y + " " + z);
		return b != null ? b : new SBlock(this, x, y, z);
	}

	void setBlock(int x, int y, int z, Material type, byte data) {
		SBlock b = new SBlock(this, x, y, z);
		b.type = type;
		b.data = data;
		blocks.put(x + " " + y + " " + z, b);
	}

	<T extends SEntity> T add(T entity, String name, Location location) {
		entity.name = name;
		entity.location = location.clone();
		entities.add(entity);
		return entity;
	}

	/**
	 * Always makes an SLiving named after clazz, so the cast fails for types it lacks, where
	 * Bukkit spawns them.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		return clazz.cast(add(new SLiving(), clazz.getSimpleName(), location));
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		return (FallingBlock) add(Host.get().craft("CraftFallingBlock", null), "FallingBlock " + material, location);
	}

	/**
	 * Reaches every player in this world however far away, since the location is ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound + " " + volume + " " + pitch);
	}

	/** Shows the line to every player in this world. */
	void show(String line) {
		for(SPlayer p : Host.get().players.values()) {
			if(p.getWorld() == this) {
				p.show(line);
			}
		}
	}
}
