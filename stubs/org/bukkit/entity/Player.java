// Stand-in for the Bukkit API's player.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, OfflinePlayer, CommandSender {
	boolean isSprinting();

	void setSprinting(boolean sprinting);

	void setAllowFlight(boolean flight);

	void setFlying(boolean flying);

	void sendBlockChange(Location location, Material material, byte data);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	Scoreboard getScoreboard();

	PlayerInventory getInventory();

	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException();
		}

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			throw new UnsupportedOperationException();
		}
	}
}
