/*
 * Implements the revision-specific actions for v1_14_R1. Texts pass through API.changeVariables
 * and go out through Bukkit's action-bar and title methods, and passengers use the multi-passenger
 * list. setSize writes a new EntitySize into the server entity's size field by reflection, using
 * the two static helpers.
 */
package me.DeeCaaD.SurvivalMechanics.Packets;

import java.lang.reflect.Field;

import me.DeeCaaD.SurvivalMechanics.API;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_14_R1.EntityFallingBlock;
import net.minecraft.server.v1_14_R1.EntitySize;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftFallingBlock;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Adapter for the v1_14_R1 server internals; titles go through the Bukkit API rather than raw packets.
 */
public class SetupVersion_1_14_R1 implements SetupVersion {

	@Override
	public void actionBarMessage(Player p, String msg) {
		msg = API.changeVariables(p, msg);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
	}

	@Override
	public void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadeIn, int stay) {
		if (title != null) {
			title = API.changeVariables(p, title);
		}
		if (subtitle != null) {
			subtitle = API.changeVariables(p, subtitle);
		}
        p.sendTitle(title, subtitle, fadeIn, stay, fadeIn);
	}

	@Override
	public Entity getPassenger(Entity e) {
		Entity passenger;
		try {
			// An empty passenger list makes get(0) throw, and that is turned into a null result;
			// otherwise the first passenger is returned.
			passenger = e.getPassengers().get(0);
		} catch (IndexOutOfBoundsException e1) {
			passenger = null;
		}
		if (passenger == null) {
			return null;
		}
		return passenger;
	}

	@Override
	public void setPassenger(Entity e, Entity pass) {
		e.addPassenger(pass);
	}

	@Override
	public void setSize(Entity e, float width, float height) {
		// e must be a falling block: any other entity fails this cast with ClassCastException.
		EntityFallingBlock entity = ((CraftFallingBlock)e).getHandle();
		try {
			EntitySize sizeobj = new EntitySize(width, height, true);
			Class<?> entityClass = Class.forName("net.minecraft.server.v1_14_R1.Entity");
			// getDeclaredField searches only the class it is given, so the field is looked up on
			// the base Entity class and then set on the falling-block instance, which is a
			// subclass.
			Field size = getField(entityClass, "size");
			setField(size, entity, sizeobj);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
	}
    
    public static Field getField(Class<?> clazz, String fieldname) {
    	if (clazz == null || fieldname == null) {
    		return null;
    	}
    	
		try {
			Field field = clazz.getDeclaredField(fieldname);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			return field;
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    public static void setField(Field field, Object owner, Object value) {
    	try {
			// A null field from getField reaches this call and throws NullPointerException, which
			// this catch does not cover.
			field.set(owner, value);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
    }
}
