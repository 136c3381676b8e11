/*
 * Holds a CheckConfig owner and event-handler methods, all with empty bodies, for movement,
 * inventory, combat, chat, command and sign events. Its two static fields, active and blockLevel,
 * are global switches that every PacketHandler reads on each message, so changing them affects all
 * players' traffic at once. readState is the one method with logic. It pulls three values out of
 * an untyped state object through DataHolder and DataKeys and wraps them in a Holder. It returns
 * null when that fails.
 */
package anticheat;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

/**
 * This class listens to, and interprets player-related events as they occur.
 */
public class PlayerListener
{
  public PlayerListener() {}

  /**
   * The no-argument constructor leaves owner null; only this one sets it.
   */
  public PlayerListener(final CheckConfig owner)
    {
        this.owner = owner;
    }

    private CheckConfig owner;

    public void reset() {}

    /**
     * While true, PacketHandler forwards packets without asking PlayerEffectTracker, so no
     * per-packet event hook runs.
     */
    public static boolean active;
    /**
     * Zero lets packets through; any other value, positive or negative, makes PacketHandler stop
     * forwarding in both directions.
     */
    public static int blockLevel;

    public void onPlayerMove(final PlayerMoveEvent event) {}

    public void onInventoryClick(final InventoryClickEvent event) {}

    public void onPlayerJoin(final PlayerJoinEvent event) {}

    public void onInventoryOpen(final InventoryOpenEvent event) {}

    public void onEffectCancel(final EffectCancelableEvent event) {}

    public void onInventoryClose(final InventoryCloseEvent event) {}

    public void onEffectApply(final EffectApplyEvent event) {}

    public void onTeleport(final PlayerTeleportEvent event) {}

    public void onPlayerCommand(final PlayerCommandEvent event) {}

    public void onDamage(final EntityDamageByEntityEvent event) {}

    public void onPreLogin(final AsyncPlayerPreLoginEvent event) {}

    public void onBlockBreak(final BlockBreakEvent event) {}

    public void onInteract(final PlayerInteractEvent event) {}

    public void onSprint(final PlayerToggleSprintEvent event) {}

    public void onChat(final AsyncPlayerChatEvent event) {}

    public void onCommand(final PlayerCommandPreprocessEvent event) {}

    public void onVelocity(final PlayerVelocityEvent event) {}

    public void onSignChange(SignChangeEvent event) {}

    /**
     * Any exception during the reads or the int casts makes this return null rather than a partial
     * Holder, so callers must test for null. For example, a size value that is not an Integer, or
     * is null, fails the cast.
     */
    public static Holder readState(final Object state)
    {
        try
        {
            // Values are read in the order size, index, payload and passed to Holder in its own order:
            // index, size, payload.
            int size = (int)DataHolder.read(state, DataKeys.SIZE.getKey());
            int index = (int)DataHolder.read(state, DataKeys.INDEX.getKey());
            Object payload = DataHolder.read(state, DataKeys.PAYLOAD.getKey());
            // Holder receives index first, then size, then the payload as read.
            return new Holder(index, size, payload);
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * These static lifecycle hooks have empty bodies, so calling them in any order, or repeatedly,
     * changes no state.
     */
    public static void load() {}

    public static void close() {}

    public static void init() {}

    public static void start() {}

    public static void stop() {}

    public static void enable() {}

    public static void disable() {}

    public static void refresh() {}

    public static void clear() {}

    public static void update() {}

    public static void tick() {}
}
