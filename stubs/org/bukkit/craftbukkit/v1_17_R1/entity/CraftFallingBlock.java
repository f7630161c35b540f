// Stand-in for the v1_17_R1 falling block.
package org.bukkit.craftbukkit.v1_17_R1.entity;

import net.minecraft.world.entity.item.EntityFallingBlock;

import org.bukkit.entity.FallingBlock;

public class CraftFallingBlock extends standin.SEntity implements FallingBlock {
	private final EntityFallingBlock handle = new EntityFallingBlock();

	/**
	 * Unlike CraftBukkit, a detached object, not the live entity.
	 */
	public EntityFallingBlock getHandle() {
		return handle;
	}
}
