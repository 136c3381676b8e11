/*
 * Package-private state that pairs a float threshold, starting at 0.0, with an empty sample list
 * and a Tracker.
 */
package anticheat;

import java.util.ArrayList;

final class PathState
{
    float threshold;
    ArrayList samples;
    private Tracker tracker;
    
    PathState(final Tracker tracker) {
        this.tracker = tracker;
        this.threshold = 0.0f;
        this.samples = new ArrayList<>();
    }
}
