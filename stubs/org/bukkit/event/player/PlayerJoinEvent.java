// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent
{
	private static final HandlerList HANDLERS = new HandlerList();

	public PlayerJoinEvent(Player player)
	{
		super(player);
	}

	public static HandlerList getHandlerList()
	{
		return HANDLERS;
	}
}
