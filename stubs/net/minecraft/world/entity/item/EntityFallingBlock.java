// Stand-in for the 1.17/1.18 server's falling block.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class EntityFallingBlock extends Entity {
}
