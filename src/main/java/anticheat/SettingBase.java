package anticheat;

public class SettingBase extends DataHolder
{
	/**
	 * Shared state read by PlayerTracker and Holder; both start 0 and false.
	 */
	static int level;
	static boolean enabled;

	public SettingBase(Object data)
	{
		super(data);
	}
}
