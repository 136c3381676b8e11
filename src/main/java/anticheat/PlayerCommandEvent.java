package anticheat;

import org.bukkit.event.Event;

/**
 * The event PlayerListener.onPlayerCommand takes; nothing raises it.
 */
public final class PlayerCommandEvent extends Event
{
}
