/*
 * Package-private record of a tick count, strike count and timestamp captured together, with a
 * reference to its TrackerOwner.
 */
package anticheat;

final class Sample
{
    int ticks;
    int strikes;
    long timestamp;
    private TrackerOwner owner;
    
    Sample(final TrackerOwner trackerOwner, final int ticks, final int strikes, final long timestamp) {
        this.owner = trackerOwner;
        this.ticks = ticks;
        this.strikes = strikes;
        this.timestamp = timestamp;
    }
}
