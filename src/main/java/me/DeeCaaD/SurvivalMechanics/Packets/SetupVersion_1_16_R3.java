/*
 * Adapts action-bar, title, passenger and entity-size operations to the 1.16 R3 server. Action-bar
 * text uses the Spigot chat API. Titles are parsed from JSON into server chat components and sent
 * as title packets on the player's connection. Resizing replaces the server entity's size field
 * through the static reflection helpers below, which print errors instead of throwing them.
 */
package me.DeeCaaD.SurvivalMechanics.Packets;

import java.lang.reflect.Field;

import me.DeeCaaD.SurvivalMechanics.API;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_16_R3.EntityFallingBlock;
import net.minecraft.server.v1_16_R3.EntitySize;
import net.minecraft.server.v1_16_R3.IChatBaseComponent;
import net.minecraft.server.v1_16_R3.IChatMutableComponent;
import net.minecraft.server.v1_16_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftFallingBlock;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SetupVersion_1_16_R3 implements SetupVersion {

	@Override
	public void actionBarMessage(Player p, String msg) {
		msg = API.changeVariables(p, msg);
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
	}

	/**
	 * Each non-null text goes out as its own packet, and the timing packet is always sent last.
	 * fadeIn is reused as the fade-out, so fadeIn 10 and stay 70 give 10 in, 70 shown and 10 out.
	 */
	@Override
	public void sendTitleAndSubtitle(Player p, String title, String subtitle, int fadeIn, int stay) {
		if (title != null) {
			title = API.changeVariables(p, title);
	        // The output of API.jsonText is parsed by ChatSerializer.a into the component that the
	        // title packet carries.
	        IChatMutableComponent chatTitle = IChatBaseComponent.ChatSerializer.a(API.jsonText(title));
	        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
	        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(titlePacket);
		}
		if (subtitle != null) {
			subtitle = API.changeVariables(p, subtitle);
	        IChatMutableComponent chatSubtitle = IChatBaseComponent.ChatSerializer.a(API.jsonText(subtitle));
	        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatSubtitle);
	        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(titlePacket);
		}
        PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, stay, fadeIn);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(length);
	}

	/**
	 * Only the first passenger is returned. An empty list makes get(0) throw, which is caught and
	 * turned into null.
	 */
	@Override
	public Entity getPassenger(Entity e) {
		Entity passenger;
		try {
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

	/**
	 * e must be a falling block, because the cast throws ClassCastException for any other entity.
	 */
	@Override
	public void setSize(Entity e, float width, float height) {
		EntityFallingBlock entity = ((CraftFallingBlock)e).getHandle();
		try {
			// The third argument marks the size as fixed.
			EntitySize sizeobj = new EntitySize(width, height, true);
			// The field is looked up on the server Entity class because getDeclaredField does not
			// find fields inherited by EntityFallingBlock.
			Class<?> entityClass = Class.forName("net.minecraft.server.v1_16_R3.Entity");
			Field size = getField(entityClass, "size");
			setField(size, entity, sizeobj);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * Makes a field declared on clazz itself accessible. Null arguments, a missing field or a
     * security refusal give null.
     */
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
    
    public static Object getFieldValue(Field field, Object owner) {
    	if (field == null || owner == null) {
    		return null;
    	}
    	
    	try {
			return field.get(owner);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    /**
     * Access or type errors are printed and swallowed, leaving the old value in place.
     */
    public static void setField(Field field, Object owner, Object value) {
    	try {
			field.set(owner, value);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
    }
}
