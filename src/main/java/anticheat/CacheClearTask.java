/*
 * Empties the values collection held by the given tracker, then cancels the scheduler task whose
 * id that tracker reports.
 */
package anticheat;

import org.bukkit.Bukkit;

final class CacheClearTask implements Runnable {
	private PlayerEffectTracker cache;
	
	CacheClearTask(PlayerEffectTracker cache)
	{
		this.cache = cache;
	}
	
	public final void run()
	{
		PlayerEffectTracker.getValues(this.cache).clear();
		Bukkit.getScheduler().cancelTask(PlayerEffectTracker.getTaskId(this.cache));
	}
}
