package anticheat;

import java.util.Locale;

/**
 * Names of the packet fields the wrappers read: each key is its constant's name in lower case.
 */
enum DataKeys
{
	FLAG, X, Y, Z, PITCH, YAW, VALUE, SIZE, INDEX, PAYLOAD;

	final String getKey()
	{
		return name().toLowerCase(Locale.ROOT);
	}
}
