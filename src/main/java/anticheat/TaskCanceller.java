/*
 * Runnable that empties a PlayerEffectTracker's value collection and then cancels the scheduler
 * task whose id that tracker holds.
 */
package anticheat;

import org.bukkit.Bukkit;

final class TaskCanceller implements Runnable
{
    private PlayerEffectTracker tracker;
    
    @Override
    public final void run() {
        PlayerEffectTracker.getValues(this.tracker).clear();
        Bukkit.getScheduler().cancelTask(PlayerEffectTracker.getTaskId(this.tracker));
    }
    
    TaskCanceller(final PlayerEffectTracker tracker) {
        this.tracker = tracker;
    }
}
