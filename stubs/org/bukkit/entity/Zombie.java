// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Entity
{
	public Zombie(Location location)
	{
		super(location);
	}
}
