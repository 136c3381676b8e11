// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event
{
	private final Player player;

	public PlayerEvent(Player player)
	{
		this.player = player;
	}

	public final Player getPlayer()
	{
		return player;
	}
}
