/*
 * Carries a packet the player sent, with its DataHolder wrapper, to PluginMain.onEffect, which
 * hands the event to every check.
 */
package anticheat;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Raised for a packet the player sent, wrapped in its handler; cancelling it drops the packet.
 */
public final class EffectCancelableEvent extends PlayerEvent implements Cancellable
{
	/**
	 * One list shared by all instances and returned by both getHandlers and getHandlerList, as
	 * Bukkit needs for a custom event.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	private DataHolder handler;
	/**
	 * Stored but given no getter; listeners reach the packet's fields through getHandler.
	 */
	private Object packet;
	private boolean cancelled;

	public EffectCancelableEvent(Player player, DataHolder handler, Object packet)
	{
		super(player);
		this.handler = handler;
		this.packet = packet;
	}

	public final DataHolder getHandler()
	{
		return handler;
	}

	public final boolean isCancelled()
	{
		return cancelled;
	}

	public final void setCancelled(boolean cancelIt)
	{
		cancelled = cancelIt;
	}

	public final HandlerList getHandlers()
	{
		return HANDLERS;
	}

	public static HandlerList getHandlerList()
	{
		return HANDLERS;
	}
}
