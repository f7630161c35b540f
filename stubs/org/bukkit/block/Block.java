// Stand-in for the Bukkit API's block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	byte getData();

	Location getLocation();

	BlockState getState();
}
