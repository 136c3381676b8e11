/*
 * Bukkit player event carrying an inventory-style slot and count that listeners can cancel through
 * the Cancellable flag. Its constructor is private, so only code inside this class can create one.
 */
package anticheat;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public final class CancellablePlayerEvent extends PlayerEvent implements Cancellable
{
	/**
	 * Bukkit finds listeners through one handler list per event class, so getHandlers and
	 * getHandlerList both return this single static instance.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	private int slot;
	private int count;
	private boolean cancelled;
	
	private CancellablePlayerEvent(Player player, int slot, int count)
  {
    super(player);
    this.slot = slot;
    this.count = count;
  }
	
	@SuppressWarnings("unused")
	private int getSlot()
  {
    return slot;
  }
  
  @SuppressWarnings("unused")
	private int getCount()
  {
    return count;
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
  
  @SuppressWarnings("unused")
	private static HandlerList getHandlerList()
  {
    return HANDLERS;
  }
}
