/*
 * Exercises crawling and sliding, partly on two revisions. Crawl starts with a sneak while looking
 * down. It keeps a barrier fake block over the head as the player moves, hides the name tag and
 * later restores the team. The slide launches, then ends by distance, release or shot into a
 * crawl. Further tests cover the cooldowns after each move and the permission, toggle and world
 * checks that gate a crawl.
 */
package me.DeeCaaD.SurvivalMechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.scoreboard.NameTagVisibility;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.SPlayer;

class CrawlSlideTest extends ServerTest {

	@ParameterizedTest
	@ValueSource(strings = {"v1_18_R1", "v1_12_R1"})
	void crawl(String rev) throws Exception {
		start(rev, "");
		SPlayer p = floorAndSteve();
		// Putting Steve in team red first lets the test check that the crawl hides the name tag on
		// his team and leaves him in red afterwards.
		p.getScoreboard().registerNewTeam("red").addPlayer(p);
		run(CRAWL);
		assertTrue(sm().isCrawling() && p.isGliding());
		assertEquals(NameTagVisibility.NEVER, p.getScoreboard().getPlayerTeam(p).getNameTagVisibility());
		assertEquals("fake block: 0 65 0 BARRIER", last());
		// The world holds two entities during the crawl, and both are gone once it ends.
		assertEquals(2, host.world("world").entities.size());

		// Each move advances one block on x. The barrier at x 0 is sent back as air, and a new one
		// appears at x 3, one above the feet at y 64.
		run("move Steve 1.5 64 0.5", "move Steve 2.5 64 0.5", "move Steve 3.5 64 0.5");
		assertTrue(p.sent.containsAll(Arrays.asList("block: 0 65 0 AIR", "fake block: 3 65 0 BARRIER")));
		assertTrue(p.isGliding());

		run("sneak Steve on");
		assertFalse(sm().isCrawling() || p.isGliding());
		assertTrue(host.world("world").entities.isEmpty());
		assertEquals("red", p.getScoreboard().getPlayerTeam(p).getName());
	}

	@Test
	void slideEndsAfterItsDistanceAndCrawlsUnderACeiling() throws Exception {
		start("v1_18_R1", "");
		SPlayer p = floorAndSteve();
		run(SLIDE);
		assertTrue(sm().isSliding() && p.isGliding());
		// Yaw -90 faces +x, so the launch is 1.20 on x, matching the default Slide_Speed of 1.2
		// seen in CommandsTest.
		assertTrue(p.sent.containsAll(Arrays.asList("velocity: 1.20 0.00 0.00", "sound: BLOCK_GRAVEL_STEP 1.0 1.0")));

		// With stone placed at 5 65 0, the slide still runs at x 5.5 but has ended by x 6.5. The
		// test then expects a crawl instead of standing up.
		run("block 5 65 0 STONE", "move Steve 5.5 64 0.5");
		assertTrue(sm().isSliding());
		run("move Steve 6.5 64 0.5");
		assertFalse(sm().isSliding());
		assertTrue(sm().isCrawling() && p.isGliding());
	}

	@Test
	void slideEndsOnReleaseThenCoolsDown() throws Exception {
		start("v1_12_R1", "");
		SPlayer p = floorAndSteve();
		run(SLIDE);
		// Releasing sneak ends both slide and glide; the immediate second slide is refused, which
		// shows the cooldown.
		run("sneak Steve off");
		assertFalse(sm().isSliding() || p.isGliding());
		run(SLIDE);
		assertFalse(sm().isSliding());
	}

	@Test
	void crawlNeedsHeadroomToEndAndCoolsDown() throws Exception {
		start("v1_18_R1", "");
		floorAndSteve();
		// Stone just above the head keeps the crawl going on the next sneak, and it ends only once
		// that block is air.
		run("block 0 65 0 STONE");
		run(CRAWL);
		run("sneak Steve on");
		assertTrue(sm().isCrawling());
		run("block 0 65 0 AIR", "sneak Steve on");
		assertFalse(sm().isCrawling());
		// A sneak right after the crawl ends does not start a new one, which shows the crawl
		// cooldown.
		run("sneak Steve on");
		assertFalse(sm().isCrawling());
	}

	@Test
	void glidingEndsOnGroundUnlessCrawlingAndAnElytraInTheAirEndsCrawl() throws Exception {
		start("v1_18_R1", "");
		SPlayer p = floorAndSteve();
		// Gliding set directly, with no crawl, is cleared by a move onto the floor.
		p.setGliding(true);
		run("move Steve 0.5 64 0.5");
		assertFalse(p.isGliding());

		run("wear Steve ELYTRA");
		run(CRAWL);
		// Wearing an elytra and rising to y 70, then running one tick, ends the crawl.
		run("move Steve 0.5 70 0.5", "tick 1");
		assertFalse(sm().isCrawling());
	}

	@Test
	void crawlNeedsPermissionWorldAndToggle() throws Exception {
		start("v1_18_R1", "");
		floorAndSteve();
		// Each gate is tried alone: no sm.crawl, crawl toggled off, then a disabled world. The
		// listed WORLD blocks the world named world, so the match ignores case, and only nether
		// lets the crawl start.
		run("perm Steve sm.crawl false");
		run(CRAWL);
		assertFalse(sm().isCrawling());
		run("perm Steve sm.crawl true", "Steve /sm togglefeature crawl");
		run(CRAWL);
		assertFalse(sm().isCrawling());
		run("Steve /sm togglefeature crawl");
		API.listValues.put("Crawl_Disabled_World", Arrays.asList("WORLD"));
		run(CRAWL);
		assertFalse(sm().isCrawling());
		API.listValues.put("Crawl_Disabled_World", Arrays.asList("nether"));
		run(CRAWL);
		assertTrue(sm().isCrawling());
	}
}
