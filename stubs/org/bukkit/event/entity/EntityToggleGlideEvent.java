// Stand-in for the Bukkit API's glide event.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityToggleGlideEvent extends Event implements Cancellable {
	private final LivingEntity entity;
	private final boolean gliding;
	private boolean cancelled;

	public EntityToggleGlideEvent(LivingEntity who, boolean gliding) {
		entity = who;
		this.gliding = gliding;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public boolean isGliding() {
		return gliding;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
