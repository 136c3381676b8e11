// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity
{
	private static int lastId;
	private final int id = ++lastId;
	private Location location;

	public Entity(Location location)
	{
		this.location = location;
		location.getWorld().entities.add(this);
	}

	public int getEntityId()
	{
		return id;
	}

	public Location getLocation()
	{
		return location;
	}

	public void setLocation(Location location)
	{
		this.location = location;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	/** The other entities whose feet lie within x, y and z of this one's. */
	public List<Entity> getNearbyEntities(double x, double y, double z)
	{
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : getWorld().entities)
		{
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z)
				nearby.add(other);
		}
		return nearby;
	}
}
