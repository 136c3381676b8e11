/*
 * Resets, at intervals, the per-player counters in PlayerDataManager.dataList, using asynchronous
 * Bukkit scheduler tasks. Once per second tickCounters copies pendingCount and moveCount into
 * their last* fields and zeroes them, so the last* values hold the counts from the previous
 * second. It also lowers tickCounter and strikeCount by one each second. The constructor starts
 * both timers.
 */
package anticheat;

import org.bukkit.Bukkit;

/**
 * Registers two asynchronous repeating tasks: tickCounters() rolls the per-player counters over once per second; tickPending() resets the tick counter every tick.
 */
public final class MovementTasks
{
    private static void schedule() {
        Bukkit.getScheduler().runTaskTimerAsynchronously(PluginMain.getInstance(), MovementTasks::tickCounters, 20L, 20L);
        Bukkit.getScheduler().runTaskTimerAsynchronously(PluginMain.getInstance(), MovementTasks::tickPending, 1L, 1L);
    }
    
    private static void tickPending() {
          // Clear every tick
        	final int blockLevel = PlayerListener.blockLevel;
            for (PlayerData pd : PlayerDataManager.dataList) {
                pd.tickCounter = 0;
                if (blockLevel != 0 || pd.tickCounter < 0) pd.tickCounter = 0;
                if (blockLevel != 0) continue;
            }
           }
    
    
    private static void tickCounters() {
    	final int blockLevel = PlayerListener.blockLevel;
        final boolean active = PlayerListener.active;
        for (PlayerData pd : PlayerDataManager.dataList) {
            pd.lastPendingCount = pd.pendingCount;
            pd.pendingCount = 0;

            pd.lastMoveCount = pd.moveCount;
            pd.moveCount = 0;
            // tickCounter drops by one per second; with active set, a negative value is left in
            // place and only clears strikeCount.
            pd.tickCounter--;
            if (active) {
                if (pd.tickCounter < 0) pd.strikeCount = 0;
                continue;
            }
            // Otherwise both values are floored at zero, e.g. a tickCounter of 0 becomes -1 and is
            // reset to 0; strikeCount is forced to zero whenever blockLevel is nonzero.
            if (pd.tickCounter < 0) pd.tickCounter = 0;
            pd.strikeCount--;
            if (blockLevel != 0 || pd.strikeCount < 0) pd.strikeCount = 0;
        }
    
    }
    
    
    
    /**
     * Delays are in ticks: tickCounters first runs after 20 ticks and then every 20, and
     * tickPending runs every tick.
     */
    public MovementTasks() {
        Bukkit.getScheduler().runTaskTimerAsynchronously(PluginMain.getInstance(), () -> tickCounters(), 20L, 20L);
        Bukkit.getScheduler().runTaskTimerAsynchronously(PluginMain.getInstance(), () -> tickPending(), 1L, 1L);
    }
}
