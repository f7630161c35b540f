// Stand-in for the Bukkit API's vector.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector normalize() {
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}

	@Override
	public String toString() {
		// Not Bukkit's comma form; adding 0.0 prints -0.0 as 0.0.
		return String.format("%.2f %.2f %.2f", x + 0.0, y + 0.0, z + 0.0);
	}
}
