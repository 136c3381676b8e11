package anticheat;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * The last move of a player, as MoveListener records it: to and from at y 0, and the blocks at,
 * below and above the destination.
 */
final class MoveInfo
{
	double y;
	double distance;
	Location to, from;
	Material block, below, above, aboveTwo;
}
