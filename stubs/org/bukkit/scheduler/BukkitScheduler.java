// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// Runs each repeating task on tick(): first after its delay in ticks, then every period.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final Map<Integer, Object[]> tasks = new LinkedHashMap<>();
	private int lastId;

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(++lastId, new Object[] { task, new long[] { delay, period } });
		return lastId;
	}

	public int runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period)
	{
		return scheduleAsyncRepeatingTask(plugin, task, delay, period);
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	public void tick()
	{
		for (Integer id : new ArrayList<>(tasks.keySet()))
		{
			Object[] task = tasks.get(id);
			long[] ticks = task == null ? null : (long[]) task[1];
			if (ticks != null && --ticks[0] <= 0)
			{
				ticks[0] = ticks[1];
				((Runnable) task[0]).run();
			}
		}
	}
}
