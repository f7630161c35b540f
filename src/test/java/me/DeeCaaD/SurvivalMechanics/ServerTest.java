package me.DeeCaaD.SurvivalMechanics;

import java.io.File;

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

	SPlayer run(String... lines) {
		for(String line : lines) {
			host.console(line);
		}
		return host.player("Steve");
	}

	SMPlayer sm() {
		return API.getSMPlayer(host.player("Steve"));
	}

	String last() {
		return host.player("Steve").sent.get(host.player("Steve").sent.size() - 1);
	}
}
