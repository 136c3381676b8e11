/*
 * Same steps as CacheClearTask: it empties the tracker's values, then cancels the scheduler task
 * whose id the tracker reports.
 */
package anticheat;

import org.bukkit.Bukkit;

final class ScheduledCleanup implements Runnable
{
	private PlayerEffectTracker cache;
	
	ScheduledCleanup (PlayerEffectTracker cache)
    {
        this.cache = cache;
    }

    public final void run()
    {
    	PlayerEffectTracker.getValues(cache).clear();
        Bukkit.getScheduler().cancelTask(PlayerEffectTracker.getTaskId(cache));
    }
}
