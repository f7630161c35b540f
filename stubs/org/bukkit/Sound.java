// Stand-in for the Bukkit API's sounds: those the default config.yml names.
package org.bukkit;

public enum Sound {
	BLOCK_GRAVEL_STEP, ENTITY_BAT_TAKEOFF, BLOCK_STONE_STEP, BLOCK_LADDER_STEP, ENTITY_PLAYER_ATTACK_STRONG
}
