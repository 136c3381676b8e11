// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.block;

public enum BlockFace
{
	UP(1), DOWN(-1);

	final int dy;

	BlockFace(int dy)
	{
		this.dy = dy;
	}
}
