// Stand-in server's player: prints and keeps each thing it is sent.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class SPlayer extends SLiving implements Player {
	boolean op;
	private boolean sprinting;
	public boolean allowFlight, flying;
	ItemStack chestplate;
	final Map<String, Boolean> grants = new HashMap<String, Boolean>();

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public boolean hasPermission(String node) {
		return grants.containsKey(node) ? grants.get(node) : Host.get().permissionDefault(node, op);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/**
	 * Unlike Bukkit, turning flight off does not also stop flying.
	 */
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/**
	 * No check that flight is allowed, where Bukkit throws IllegalArgumentException.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
		show("flying: " + flying);
	}

	public void sendBlockChange(Location l, Material material, byte data) {
		show("fake block: " + Host.at(l) + " " + material);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title: " + title);
		show("subtitle: " + subtitle);
		show("times: " + fadeIn + " " + stay + " " + fadeOut);
	}

	public Scoreboard getScoreboard() {
		return Host.get().board;
	}

	public PlayerInventory getInventory() {
		return new PlayerInventory() {
			public ItemStack getChestplate() {
				return chestplate;
			}

			public void setChestplate(ItemStack item) {
				chestplate = item;
			}
		};
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent... components) {
				String click = components[0].getClickEvent() == null ? "" : " [click: " + components[0].getClickEvent().getValue() + "]";
				show("chat: " + BaseComponent.toPlainText(components) + click);
			}

			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				show(position.name().toLowerCase().replace("_", "") + ": " + BaseComponent.toPlainText(components));
			}
		};
	}
}
