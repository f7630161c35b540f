/*
 * Checks the sneak- and click-triggered moves against the blocks around the player. A leap needs
 * sprinting, a wall kick needs a block just ahead, and a roof hang a block above. Climbing needs a
 * block listed in Climb_Blocks, with its data value when one is given. Swimming needs water and
 * sprinting, and a mob kick needs an ongoing slide. Each test reads the velocity, sound, damage
 * and flight state the plug-in leaves on the player or mob.
 */
package me.DeeCaaD.SurvivalMechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.SEntity;
import standin.SPlayer;

class MovesTest extends ServerTest {

	@Test
	void leapWhileSprintingOnly() throws Exception {
		start("v1_18_R1", "");
		// Pitch -12 looks slightly up; sneaking without sprinting sends nothing.
		SPlayer p = run("join Steve", "move Steve 0.5 70 0.5 0 -12", "sneak Steve on", "sneak Steve off");
		assertTrue(p.sent.isEmpty());
		run("sprint Steve on", "sneak Steve on");
		// Yaw 0 gives direction +z in Location.getDirection, so the whole horizontal push lands on
		// z.
		assertEquals(Arrays.asList("velocity: 0.00 0.50 1.17", "sound: ENTITY_BAT_TAKEOFF 1.0 1.0"), p.sent);
	}

	@Test
	void wallKickNeedsAWall() throws Exception {
		start("v1_18_R1", "");
		// Stone three blocks ahead at head height triggers no kick, though getTargetBlock with
		// range 3 finds it; one block ahead does.
		SPlayer p = run("join Steve", "move Steve 0.5 66 0.5 0 0", "block 0 67 3 STONE", "sneak Steve on", "sneak Steve off");
		assertTrue(p.sent.isEmpty());
		assertEquals(Material.STONE, API.getTargetBlock(p, 3).getType());
		run("block 0 67 1 STONE", "sneak Steve on");
		// The kick pushes back along -z, away from the wall at z 1.
		assertTrue(p.sent.contains("velocity: 0.00 0.70 -0.80"));
	}

	@Test
	void roofHangNeedsARoof() throws Exception {
		start("v1_12_R1", "");
		// Pitch -30 looks up; the roof block at y 68 is two above the feet at y 66.
		SPlayer p = run("join Steve", "move Steve 0.5 66 0.5 0 -30", "sneak Steve on", "sneak Steve off");
		assertTrue(p.sent.isEmpty());
		run("block 0 68 0 STONE", "sneak Steve on");
		// Hanging is held by flight, which sets both flying and allowFlight; releasing sneak
		// clears both.
		assertTrue(p.flying && p.allowFlight && sm().isRoofHanging());
		run("sneak Steve off");
		assertFalse(p.flying || p.allowFlight || sm().isRoofHanging());
	}

	@Test
	void climbOnListedBlocksOnly() throws Exception {
		start("v1_18_R1", "");
		// DIRT:2 admits only dirt with data 2, so DIRT:1 does nothing, while plain STONE admits
		// stone; cobblestone is unlisted.
		API.listValues.put("Climb_Blocks", Arrays.asList("STONE", "DIRT:2"));
		SPlayer p = run("join Steve", "block 2 64 0 DIRT:1", "click Steve 2 64 0", "block 3 64 0 COBBLESTONE", "click Steve 3 64 0");
		assertTrue(p.sent.isEmpty());
		run("block 2 64 0 DIRT:2", "click Steve 2 64 0", "block 3 64 0 STONE", "click Steve 3 64 0");
		assertEquals(2, p.sent.stream().filter("velocity: 0.00 0.60 0.00"::equals).count());
	}

	@Test
	void swimInWaterUnlessSwimAnimationIsOff() throws Exception {
		start("v1_18_R1", "");
		SPlayer p = waterAndSwim();
		assertTrue(sm().isSwimming() && p.isGliding());
		// The water spans z -1 to 1, so moving to z 5.5 and 6.5 leaves it and ends both swim and
		// glide.
		run("move Steve 1.5 64 5.5", "move Steve 1.5 64 6.5");
		assertFalse(sm().isSwimming() || p.isGliding());

		// The second start rereads the edited config.yml in the same folder.
		config("Swim_Animation: true", "Swim_Animation: false");
		start("v1_18_R1", "");
		waterAndSwim();
		assertFalse(sm().isSwimming());
	}

	SPlayer waterAndSwim() {
		for(int x = -1; x < 3; x++) {
			// Builds a 4 by 3 patch of water at y 64 for x -1 to 2, with a water row at y 63 under
			// z 0, so the player at 1.5 64 0.5 stands in water.
			run("block " + x + " 64 0 WATER", "block " + x + " 64 1 WATER", "block " + x + " 64 -1 WATER", "block " + x + " 63 0 WATER");
		}
		return run("join Steve", "sprint Steve on", "move Steve 1.5 64 0.5");
	}

	@Test
	void mobKickWhileSlidingOnly() throws Exception {
		start("v1_18_R1", "");
		SPlayer p = floorAndSteve();
		run("mob zed 3 64 0");
		SEntity zed = (SEntity) host.world("world").entities.get(0);
		run("hit Steve zed");
		// Outside a slide the hit is plain damage 1.0 with no knockback.
		assertEquals(Arrays.asList("damage: 1.0"), zed.sent);
		run(SLIDE);
		run("hit Steve zed");
		// During the slide the mob gets x velocity 1.00 to 2.99, yaw -90 being +x, and 0.40
		// upward, then damage 1 to 3; the test accepts any value in those ranges.
		assertTrue(zed.sent.get(1).matches("velocity: [12]\\.\\d\\d 0\\.40 0\\.00"), zed.sent.get(1));
		assertTrue(zed.sent.get(2).matches("damage: [123]\\.0"));
		assertEquals("sound: ENTITY_PLAYER_ATTACK_STRONG 1.0 1.0", last());
	}
}
