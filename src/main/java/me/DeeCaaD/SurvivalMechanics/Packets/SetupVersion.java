/*
 * Declares the revision-specific actions: action bar, titles, one-passenger access and entity
 * resizing; callers such as PlayerToggleCrawl reach the chosen implementation through
 * API.getNMS().
 */
package me.DeeCaaD.SurvivalMechanics.Packets;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * What differs between server revisions; API.setupVer picks the implementation.
 */
public interface SetupVersion {

	void actionBarMessage(Player p, String msg);

	void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadeIn, int stay);

	Entity getPassenger(Entity e);

	void setPassenger(Entity e, Entity pass);

	void setSize(Entity e, float width, float height);
}
