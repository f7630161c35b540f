// Stand-in for the 1.17/1.18 server's entity size.
package net.minecraft.world.entity;

public class EntitySize {
	public final float width, height;
	public final boolean fixed;

	public EntitySize(float width, float height, boolean fixed) {
		this.width = width;
		this.height = height;
		this.fixed = fixed;
	}
}
