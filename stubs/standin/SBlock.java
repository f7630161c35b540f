// Stand-in server's block: a material and a data value at block coordinates.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class SBlock implements Block, BlockState {
	private final SWorld world;
	private final int x, y, z;
	Material type = Material.AIR;
	byte data;

	SBlock(SWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * Returns the block itself, not a Bukkit-style snapshot, and update only prints.
	 */
	public BlockState getState() {
		return this;
	}

	public boolean update(boolean force) {
		world.show("block: " + Host.at(getLocation()) + " " + type);
		return true;
	}
}
