/*
 * Starts the server without and then with each optional plugin and checks the link to it. Under
 * NoCheatPlus, a hook named SurvivalMechanics cancels moving violations while crawling. A Spartan
 * violation is cancelled while sliding. A CrackShot shot ends a slide and starts its cooldown, and
 * PlaceholderAPI fills %player_name% in messages.
 */
package me.DeeCaaD.SurvivalMechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import fr.neatmonster.nocheatplus.hooks.NCPHookManager;
import standin.SPlayer;

class PluginsTest extends ServerTest {

	@Test
	void noCheatPlusHookCancelsWhileCrawling() throws Exception {
		start("v1_18_R1", "");
		// The hook list is static and never cleared, so this empty check must run before the start
		// that registers one.
		assertTrue(NCPHookManager.hooks.isEmpty());

		start("v1_18_R1", "NoCheatPlus");
		assertEquals("SurvivalMechanics", NCPHookManager.hooks.get(0).getHookName());
		floorAndSteve();
		run("ncp Steve");
		// Outside a crawl the violation is kept.
		assertEquals("[NoCheatPlus] Steve MOVING violation kept", lastOut());
		run(CRAWL);
		run("ncp Steve");
		assertEquals("[NoCheatPlus] Steve MOVING violation cancelled", lastOut());
	}

	@Test
	void spartanViolationCancelledWhileSlidingWhenPresent() throws Exception {
		start("v1_18_R1", "");
		floorAndSteve();
		run(SLIDE);
		run("spartan Steve");
		// Without Spartan even a sliding player's violation is kept.
		assertEquals("[Spartan] Steve violation kept", lastOut());

		start("v1_18_R1", "Spartan");
		floorAndSteve();
		run("spartan Steve");
		assertEquals("[Spartan] Steve violation kept", lastOut());
		run(SLIDE);
		run("spartan Steve");
		assertEquals("[Spartan] Steve violation cancelled", lastOut());
	}

	@Test
	void crackShotShotEndsSlideWhenPresent() throws Exception {
		start("v1_18_R1", "");
		floorAndSteve();
		run(SLIDE);
		run("shoot Steve");
		// Without CrackShot a shot leaves the slide running.
		assertTrue(sm().isSliding());

		start("v1_18_R1", "CrackShot");
		SPlayer p = floorAndSteve();
		run(SLIDE);
		run("shoot Steve");
		assertFalse(sm().isSliding() || p.isGliding());
		assertTrue(sm().isSlideCooldown());
	}

	@Test
	void placeholdersFilledWhenPresent() throws Exception {
		for(String plugins : new String[] {"", "PlaceholderAPI"}) {
			start("v1_18_R1", plugins);
			// The message is put straight into API.stringValues after start, bypassing config.yml.
			API.stringValues.put("No_Permissions_Message", "No, %player_name%.");
			run("join Steve", "Steve /sm reload");
			assertEquals(plugins.isEmpty() ? "actionbar: No, %player_name%." : "actionbar: No, Steve.", last());
		}
	}
}
