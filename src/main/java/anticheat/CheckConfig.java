package anticheat;

import java.util.Locale;

/**
 * The checks, named as their listeners name them.
 */
public enum CheckConfig
{
	combat, AURA, MOVEMENT_PATTERN;

	public final boolean isEnabled()
	{
		return true;
	}

	/**
	 * A player holding this permission is exempt from the check.
	 */
	public final String getPermission()
	{
		return "anticheat.exempt." + name().toLowerCase(Locale.ROOT);
	}
}
