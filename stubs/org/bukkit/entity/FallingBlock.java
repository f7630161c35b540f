// Stand-in for the Bukkit API's falling block.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
}
