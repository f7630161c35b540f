// Stand-in for the Bukkit API's world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
