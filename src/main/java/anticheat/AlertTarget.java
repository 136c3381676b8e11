package anticheat;

/**
 * A player's violation level after one more violation.
 */
public final class AlertTarget
{
	/** From this level on, the action that raised it is cancelled. */
	static final int CANCEL_LEVEL = 3;
	private int level;

	AlertTarget(int level)
	{
		this.level = level;
	}

	public final int getLevel()
	{
		return level;
	}

	public final boolean shouldCancel()
	{
		return level >= CANCEL_LEVEL;
	}
}
