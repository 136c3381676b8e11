package anticheat;

import org.bukkit.Bukkit;

final class ScheduledCleanup implements Runnable
{
	private CacheService cache;
	
	ScheduledCleanup (CacheService cache)
    {
        this.cache = cache;
    }

    /**
     * Clears the cache entries, then cancels the task whose id the cache stores.
     */
    public final void run()
    {
    	CacheService.getEntries(cache).clear();
        Bukkit.getScheduler().cancelTask(cache.taskId);
    }
}
