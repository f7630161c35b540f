// Stand-in for the Bukkit API's runnable: the stand-in server runs it on its tick counter.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.Host;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * The plugin is ignored, and scheduling twice never throws, unlike Bukkit.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return Host.get().schedule(this, delay, period);
	}
}
