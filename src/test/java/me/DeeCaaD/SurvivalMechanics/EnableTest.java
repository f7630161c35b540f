/*
 * Starts the server once per supported revision and checks that the config file and data folder
 * exist. It checks that API.getNMS gives the adapter named after that revision, then exercises it:
 * action bar, title and subtitle, passenger set and get, and setSize, read back by reflection from
 * the falling block's handle. A revision outside the list must make the plug-in disable itself
 * with the compatibility message and leave no adapter.
 */
package me.DeeCaaD.SurvivalMechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.FallingBlock;
import org.junit.jupiter.api.Test;

import standin.SPlayer;

class EnableTest extends ServerTest {

	@Test
	void everyRevisionEnablesAndItsAdapterWorks() throws Exception {
		for(String rev : new String[] {"v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R1", "v1_13_R2",
				"v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3", "v1_17_R1", "v1_18_R1"}) {
			start(rev, "");
			assertTrue(new File(dir, "SurvivalMechanics/config.yml").exists() && new File(dir, "SurvivalMechanics/data").isDirectory());
			// substring(1) drops the leading v, so v1_18_R1 expects SetupVersion_1_18_R1.
			assertEquals("SetupVersion_" + rev.substring(1), API.getNMS().getClass().getSimpleName());

			SPlayer p = run("join Steve");
			API.getNMS().actionBarMessage(p, "Hello");
			API.getNMS().sendTitleAndSubtitle(p, "Top", "Below", 10, 40);
			// The two timing arguments 10 and 40 arrive as three times, 10 40 10, so the adapter
			// supplies the third.
			assertEquals("[actionbar: Hello, title: Top, subtitle: Below, times: 10 40 10]", p.sent.toString(), rev);

			Location at = new Location(host.world("world"), 0, 65, 0);
			ArmorStand stand = host.world("world").spawn(at, ArmorStand.class);
			FallingBlock sand = host.world("world").spawnFallingBlock(at, Material.BARRIER, (byte) 0);
			assertNull(API.getNMS().getPassenger(stand));
			API.getNMS().setPassenger(stand, sand);
			assertEquals(sand, API.getNMS().getPassenger(stand));

			API.getNMS().setSize(sand, 1, 2);
			Object handle = sand.getClass().getMethod("getHandle").invoke(sand);
			// The regex matches only v1_17_R1 and v1_18_R1, whose entity class names the field aW;
			// the others use size. The lookup uses the handle's superclass because the field is
			// declared on the entity class.
			Field size = handle.getClass().getSuperclass().getDeclaredField(rev.matches("v1_1[78]_R1") ? "aW" : "size");
			Object entitySize = size.get(handle);
			assertEquals(2f, entitySize.getClass().getField("height").get(entitySize), rev);
			host.stop();
		}
	}

	@Test
	void unknownRevisionDisablesThePlugin() throws Exception {
		// v1_8_R3 is not in the supported list, so the plug-in disables itself and sm is no longer
		// its command.
		start("v1_8_R3", "");
		run("sm");
		assertTrue(host.out.contains("\u00A7cYour server isn't compatible with SurvivalMechanics."));
		assertTrue(host.out.contains("Disabling SurvivalMechanics"));
		assertEquals("Unknown command.", lastOut());
		assertNull(API.getNMS());
	}
}
