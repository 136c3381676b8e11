// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.util;

public class Vector
{
	private double x, y, z;

	public Vector() {}

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setX(double value) { x = value; return this; }
	public Vector setY(double value) { y = value; return this; }
	public Vector setZ(double value) { z = value; return this; }
}
