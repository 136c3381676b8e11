package anticheat;

final class ChatColor
{
	/** Starts every message the plug-in sends. */
	static final String prefix = "[anticheat] ";
}
