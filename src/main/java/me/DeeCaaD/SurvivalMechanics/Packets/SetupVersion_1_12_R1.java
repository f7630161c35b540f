package me.DeeCaaD.SurvivalMechanics.Packets;

import me.DeeCaaD.SurvivalMechanics.API;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Adapter for v1_12_R1: the Bukkit API sends action bars and titles and carries several passengers.
 */
public class SetupVersion_1_12_R1 implements SetupVersion {

	@Override
	public void actionBarMessage(Player p, String msg) {
		msg = API.changeVariables(p, msg);
		// No "&" is replaced here, unlike the raw-packet adapters. fromLegacyText reads
		// section-sign codes.
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
	}

	@Override
	public void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadeIn, int stay) {
		// A null title or subtitle reaches sendTitle unchanged.
		if (title != null) {
			title = API.changeVariables(p, title);
		}
		if (subtitle != null) {
			subtitle = API.changeVariables(p, subtitle);
		}
        // Fade-out reuses the fadeIn value.
        p.sendTitle(title, subtitle, fadeIn, stay, fadeIn);
	}

	@Override
	public Entity getPassenger(Entity e) {
		// Only the first passenger is returned; an empty passenger list gives null.
		if (e.getPassengers().isEmpty()) {
			return null;
		}
		return e.getPassengers().get(0);
	}

	@Override
	public void setPassenger(Entity e, Entity pass) {
		// Adds to the existing passengers instead of replacing them.
		e.addPassenger(pass);
	}

	@Override
	public void setSize(Entity e, float width, float height) {
		// The size is set on the server entity, the handle behind the Bukkit entity.
		((CraftEntity)e).getHandle().setSize(width, height);
	}
}
