// Stand-in for the Bukkit API's block state.
package org.bukkit.block;

public interface BlockState {
	boolean update(boolean force);
}
