package anticheat;

// Mode values kept as plain int constants
final class ModeType
{
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	/**
	 * values() returns a copy, so callers cannot alter this array.
	 */
	private static final int[] VALUES = new int[]{FIRST, SECOND};
	
	public static int[] values()
	{
		return VALUES.clone();
	}
	
	private ModeType(String enumName, int enumOrdinal)
	{
	}
}
