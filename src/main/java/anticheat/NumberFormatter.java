package anticheat;

import java.util.Locale;

final class NumberFormatter
{
	/** Two decimals, with a point whatever the locale. */
	static String format(double value)
	{
		return String.format(Locale.ROOT, "%.2f", value);
	}

	/** One decimal, with a point whatever the locale. */
	static String formatShort(double value)
	{
		return String.format(Locale.ROOT, "%.1f", value);
	}
}
