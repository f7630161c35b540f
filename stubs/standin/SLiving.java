// Stand-in server's living entity, used for mobs and armor stands.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

public class SLiving extends SEntity implements ArmorStand {
	private boolean gliding;

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public void setGliding(boolean gliding) {
		this.gliding = gliding;
		show("gliding: " + gliding);
	}

	public boolean isGliding() {
		return gliding;
	}

	/**
	 * Ignored, as is setGravity, while Bukkit applies both.
	 */
	public void setVisible(boolean visible) {
	}

	public void setGravity(boolean gravity) {
	}
}
