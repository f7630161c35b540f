package me.DeeCaaD.SurvivalMechanics;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.Host;
import standin.SPlayer;

/**
 * Starts the stand-in server with the plug-in as the start command does and feeds it console lines.
 */
abstract class ServerTest {

	@TempDir
	File dir;
	Host host;

	Host start(String version, String plugins) throws Exception {
		// A real server loads the plug-in in a new class loader each time; one JVM keeps API's statics.
		API.sv = null;
		host = Host.create(version, plugins);
		host.start(dir);
		return host;
	}

	/**
	 * Each line is fed to the console in order. Steve is returned so runs can end by reading him.
	 */
	SPlayer run(String... lines) {
		for(String line : lines) {
			host.console(line);
		}
		return host.player("Steve");
	}

	/** A stone floor under x -1 to 9 at z 0, with Steve on it at 0.5 64 0.5. */
	SPlayer floorAndSteve() {
		for(int x = -1; x < 10; x++) {
			host.console("block " + x + " 63 0 STONE");
		}
		return run("join Steve");
	}

	/**
	 * Pitch 30 looks down for a crawl. SLIDE faces +x at yaw -90 and sprints before it sneaks.
	 */
	static final String[] CRAWL = {"move Steve 0.5 64 0.5 0 30", "sneak Steve on"};
	static final String[] SLIDE = {"move Steve 0.5 64 0.5 -90 0", "sprint Steve on", "sneak Steve on"};

	/** Changes the data folder's config.yml, as an admin would. */
	void config(String from, String to) throws Exception {
		Path config = dir.toPath().resolve("SurvivalMechanics/config.yml");
		// A plain text replace: if from isn't in the file exactly, nothing changes.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	SMPlayer sm() {
		return API.getSMPlayer(host.player("Steve"));
	}

	String lastOut() {
		// Both helpers throw if nothing has been printed or sent yet.
		return host.out.get(host.out.size() - 1);
	}

	String last() {
		return host.player("Steve").sent.get(host.player("Steve").sent.size() - 1);
	}
}
