// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable
{
	private static final HandlerList HANDLERS = new HandlerList();
	private final Action action;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action)
	{
		super(player);
		this.action = action;
	}

	public Action getAction() { return action; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	public static HandlerList getHandlerList()
	{
		return HANDLERS;
	}
}
