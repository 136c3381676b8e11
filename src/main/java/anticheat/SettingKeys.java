package anticheat;

import java.util.Locale;

/**
 * Names of the packet fields the records read: each key is its constant's name in lower case.
 */
enum SettingKeys
{
	INDEX, NAME, COUNT, ITEMS;

	final String get()
	{
		return name().toLowerCase(Locale.ROOT);
	}
}
