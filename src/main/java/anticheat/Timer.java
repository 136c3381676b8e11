package anticheat;

final class Timer {

/**
 * Constructs a timer for the tracker
 */
	public Timer(final Tracker tracker, final long start) {
		this.owner = tracker;
		this.count = 0;
		this.startTime = 0;
		this.lastTime = 0;
		this.startTime = start;
	}

	int count;
	long startTime;
	long lastTime;
	private Tracker owner;
}
