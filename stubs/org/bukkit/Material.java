// Stand-in for the Bukkit API's materials: those the plug-in, its config.yml and the runs name.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), COBBLESTONE(true), DIRT(true), BARRIER(true), WATER(false), LAVA(false),
	STATIONARY_WATER(false), STATIONARY_LAVA(false), ELYTRA(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}

	public boolean isTransparent() {
		return this == AIR;
	}
}
