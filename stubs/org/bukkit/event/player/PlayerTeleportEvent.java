// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent
{
	public PlayerTeleportEvent(Player player, Location from, Location to)
	{
		super(player, from, to);
	}
}
