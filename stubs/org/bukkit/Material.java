// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit;

public enum Material
{
	AIR, STONE, WATER, LADDER
}
