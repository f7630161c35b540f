/*
 * Drives the sm command through the test server. It covers the info reply for console, operator
 * and plain player, and the permission-gated reload that rereads config.yml. It also covers
 * per-player feature toggles, which persist across a quit, a rejoin and a server stop. Each test
 * starts a fresh server with ServerTest.start and feeds it console lines through run.
 */
package me.DeeCaaD.SurvivalMechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import standin.SPlayer;

class CommandsTest extends ServerTest {

	@Test
	void infoForConsoleOpAndPlayer() throws Exception {
		start("v1_18_R1", "");
		// Alex sends only the unknown subcommand, which falls through to the info reply, and
		// receives two lines of it. The operator's reply includes a line naming sm.mobkick.
		SPlayer op = run("join Steve op", "join Alex", "sm", "Steve /sm", "Alex /sm unknown");
		assertTrue(host.out.contains("[SM] Version: 1.0"));
		assertTrue(op.sent.contains("chat: \u00A77\u2591 \u00A7c-\u00A77 sm.mobkick"));
		assertEquals(2, host.player("Alex").sent.size());
	}

	@Test
	void reloadNeedsPermission() throws Exception {
		start("v1_12_R1", "");
		// config edits the file on disk only, so the loaded value stays 1.2 until an allowed
		// reload.
		config("Slide_Speed: 1.2", "Slide_Speed: 3");

		run("join Alex", "Alex /sm reload");
		assertEquals("actionbar: You do not have permission.", host.player("Alex").sent.get(0));
		assertEquals(1.2, API.getD("Slide_Speed"));

		run("join Steve op", "Steve /sm reload");
		assertEquals("actionbar: Configuration reloaded.", last());
		assertEquals(3.0, API.getD("Slide_Speed"));
		run("sm reload");
		assertEquals("Configuration reloaded.", lastOut());
	}

	@Test
	void toggleSurvivesQuitAndJoin() throws Exception {
		start("v1_18_R1", "");
		SPlayer p = run("join Steve", "join Alex", "Steve /sm toggle");
		assertTrue(p.sent.contains("chat: \u00A7aCrawl [click: /sm togglefeature crawl]"));

		run("Steve /sm togglefeature crawl");
		assertEquals("actionbar: crawl is off.", last());
		assertFalse(sm().canUse("Crawl"));
		assertTrue(API.getSMPlayer(host.player("Alex")).canUse("Crawl"));

		// The file is expected to appear on quit, to be gone after the rejoin, and to appear again
		// on stop, when onDisable saves each online player.
		File file = new File(dir, "SurvivalMechanics/data/" + p.getUniqueId() + ".yml");
		run("quit Steve");
		assertTrue(file.exists());
		run("join Steve");
		assertFalse(sm().canUse("Crawl"));
		assertFalse(file.exists());

		run("Steve /sm togglefeature crawl", "stop");
		assertEquals("actionbar: crawl is on.", last());
		assertTrue(sm().canUse("Crawl"));
		assertTrue(file.exists());
	}
}
