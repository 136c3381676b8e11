/*
 * Bukkit event listener that keeps per-player movement state in PlayerData. Join, move and
 * teleport events append PlayerLocation snapshots to a history list, and move and teleport also
 * record a MoveInfo with the horizontal motion and the blocks around the destination. Effect
 * events count, per player, pending items from SessionWrapper handlers and moves from the four
 * setting types, and MovementTasks rolls those counts over each second. checkOnlinePlayers seeds
 * the histories of all players currently online.
 */
package anticheat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public final class MoveListener implements Listener
{
    @EventHandler
    private static void onEffect(final EffectCancelableEvent event) {       
        // The checks are exclusive: a SessionWrapper handler counts as pending and returns before
        // the setting-type test is made.
        if (event.getHandler() instanceof SessionWrapper) {
            final PlayerData pd = PlayerDataManager.getData(event.getPlayer());
            pd.pendingCount++;
            return;
        }
        // A handler of any other type changes no counter.
        if (event.getHandler() instanceof BooleanSetting || event.getHandler() instanceof DoubleSetting || event.getHandler() instanceof FloatSetting || event.getHandler() instanceof VectorSetting) {
            final PlayerData pd = PlayerDataManager.getData(event.getPlayer());
            pd.moveCount++;
        }
    }
    
    @EventHandler
    private static void onPlayerJoin(final PlayerJoinEvent event) {
        final PlayerData data = PlayerDataManager.getData(event.getPlayer());
        // Five identical copies of the join location fill the history, matching the cap of five
        // that the move and teleport handlers keep.
        for (int i = 0; i < 5; ++i) {
            data.locations.add(new PlayerLocation(event.getPlayer().getLocation().getX(), event.getPlayer().getLocation().getY(), event.getPlayer().getLocation().getZ(), event.getPlayer().getLocation().getYaw(), event.getPlayer().getLocation().getPitch(), event.getPlayer().getLocation().getWorld()));
        }
    }
    
    public static void checkOnlinePlayers() {
        final int blockLevel = PlayerListener.blockLevel;
        final boolean active = PlayerListener.active;
        for (final Player p : Bukkit.getOnlinePlayers()) {
            final PlayerData pd = PlayerDataManager.getData(p);
            // restarts lets the loop reset i at most once. With active set, one entry is added per
            // player. With blockLevel nonzero and active false, six are added. Otherwise five are
            // added. No cap is applied here.
            for (int i = 0, restarts = 0; i < 5; ++i) {
            	pd.locations.add(new PlayerLocation(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), p.getLocation().getYaw(), p.getLocation().getPitch(), p.getLocation().getWorld()));
                if (active) {
                    break;
                }
                // a non-zero block level starts the count over, once
                if (blockLevel != 0 && restarts++ == 0) {
                    i = -1;
                }
            }
        }
     }
    
    @EventHandler
    private static void onPlayerMove(final PlayerMoveEvent event) {
        final PlayerData pd = PlayerDataManager.getData(event.getPlayer());
        final MoveInfo info = new MoveInfo();
        // y keeps the true height, while to and from are flattened to y=0, so distance measures
        // horizontal movement only; e.g. moving from (0,64,0) to (3,65,4) gives 5.0.
        info.y = event.getTo().getY();
        info.to = new Location(event.getTo().getWorld(), event.getTo().getX(), 0.0, event.getTo().getZ(), event.getTo().getYaw(), event.getTo().getPitch());
        info.from = new Location(event.getTo().getWorld(), event.getFrom().getX(), 0.0, event.getFrom().getZ(), event.getFrom().getYaw(), event.getFrom().getPitch());
        info.distance = info.to.distance(info.from);
        info.block = event.getTo().getBlock().getType();
        info.below = event.getTo().getBlock().getRelative(BlockFace.DOWN).getType();
        info.above = event.getTo().getBlock().getRelative(BlockFace.UP).getType();
        info.aboveTwo = event.getTo().getBlock().getRelative(BlockFace.UP).getRelative(BlockFace.UP).getType();
        pd.lastMoveInfo = info;
        pd.locations.add(new PlayerLocation(event.getTo().getX(), event.getTo().getY(), event.getTo().getZ(), event.getTo().getYaw(), event.getTo().getPitch(), event.getTo().getWorld()));
        // One removal per add drops the oldest entry, so the list never grows here, but a list
        // already longer than five keeps its length.
        if (pd.locations.size() > 5) {
        	pd.locations.remove(0);
        }
    }
    
    @EventHandler
    private static void onTeleport(final PlayerTeleportEvent event) {
        final PlayerData pd = PlayerDataManager.getData(event.getPlayer());
        final MoveInfo info = new MoveInfo();
        info.y = event.getTo().getY();
        info.to = new Location(event.getTo().getWorld(), event.getTo().getX(), 0.0, event.getTo().getZ(), event.getTo().getYaw(), event.getTo().getPitch());
        info.from = new Location(event.getTo().getWorld(), event.getFrom().getX(), 0.0, event.getFrom().getZ(), event.getFrom().getYaw(), event.getFrom().getPitch());
        // Distance is fixed at 0.0 instead of the from-to distance, so a teleport records no
        // horizontal movement.
        info.distance = 0.0;
        info.block = event.getTo().getBlock().getType();
        info.below = event.getTo().getBlock().getRelative(BlockFace.DOWN).getType();
        info.above = event.getTo().getBlock().getRelative(BlockFace.UP).getType();
        info.aboveTwo = event.getTo().getBlock().getRelative(BlockFace.UP).getRelative(BlockFace.UP).getType();
        pd.lastMoveInfo = info;
        pd.locations.add(new PlayerLocation(event.getTo().getX(), event.getTo().getY(), event.getTo().getZ(), event.getTo().getYaw(), event.getTo().getPitch(), event.getTo().getWorld()));
        if (pd.locations.size() > 5) {
            pd.locations.remove(0);
        }
    }
}
