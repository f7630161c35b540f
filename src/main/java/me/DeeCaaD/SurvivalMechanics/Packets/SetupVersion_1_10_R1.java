/*
 * Implements the revision-specific actions with v1_10_R1 server classes. Each text first goes
 * through API.changeVariables and is then written as a chat or title packet straight to the
 * player's connection. Passengers use the one-passenger Bukkit calls, and setSize resizes the
 * underlying server entity directly.
 */
package me.DeeCaaD.SurvivalMechanics.Packets;

import me.DeeCaaD.SurvivalMechanics.API;

import net.minecraft.server.v1_10_R1.ChatComponentText;
import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_10_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Adapter for v1_10_R1, which uses the older single-passenger API and raw chat packets.
 */
public class SetupVersion_1_10_R1 implements SetupVersion {

	@Override
	public void actionBarMessage(Player p, String msg) {
		msg = API.changeVariables(p, msg);
        // Each & becomes §, the legacy colour marker, so '&aReady' shows as green 'Ready'; the
        // position byte 2 puts the text on the action bar instead of the chat.
        PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(msg.replaceAll("&", "\u00a7")), (byte)2);
        PlayerConnection connection = ((CraftPlayer)p).getHandle().playerConnection;
        connection.sendPacket(packet);
	}

	@Override
	public void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadeIn, int stay) {
		// A null title or subtitle skips only its own packet, so a subtitle can be sent alone.
		if (title != null) {
			title = API.changeVariables(p, title);
	        IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a(API.jsonText(title));
	        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
	        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(titlePacket);
		}
		if (subtitle != null) {
			subtitle = API.changeVariables(p, subtitle);
	        IChatBaseComponent chatSubtitle = IChatBaseComponent.ChatSerializer.a(API.jsonText(subtitle));
	        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatSubtitle);
	        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(titlePacket);
		}
        // The timing packet goes out even when both texts are null; fade-out takes the fadeIn
        // value, so fadeIn 10 and stay 40 give 10, 40 and 10 ticks.
        PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, stay, fadeIn);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(length);
	}

	@Override
	public Entity getPassenger(Entity e) {
		return e.getPassenger();
	}

	@Override
	public void setPassenger(Entity e, Entity pass) {
		e.setPassenger(pass);
	}

	@Override
	public void setSize(Entity e, float width, float height) {
		// The size is set on the server entity, the handle behind the Bukkit entity.
		((CraftEntity)e).getHandle().setSize(width, height);
	}
}
