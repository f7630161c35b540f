// Stand-in for the 1.17/1.18 server's entity; aW is its size field.
package net.minecraft.world.entity;

public class Entity {
	public EntitySize aW;
}
