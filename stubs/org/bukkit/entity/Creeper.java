// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Entity
{
	public Creeper(Location location)
	{
		super(location);
	}
}
