/*
 * Mutable holder for two independent booleans, active and paused, which are set at construction
 * and can be changed through setters.
 */
package anticheat;

public final class Flags {
	private boolean active;
	private boolean paused;
	public final boolean getActive() {
		return this.active;
	}
	public final boolean getPaused() {
		return this.paused;
	}
	public final void setActive(boolean active) {
		this.active = active;
	}
	public final void setPaused(boolean paused) {
		this.paused = paused;
	}
    /**
     * The constructor places no rule between the two values, so both may be true at once.
     */
    public Flags(boolean active, boolean paused) {
		super();
		this.active = active;
		this.paused = paused;
    }
    
}
