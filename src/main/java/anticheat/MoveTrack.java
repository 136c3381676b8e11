package anticheat;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Tracks  properties of a player's movement across a period of time.
 */
final class MoveTrack
{
	/**
	 * A new track starts with count 0 and minDistance 99.0. Only velocity is fixed after
	 * construction.
	 */
	MoveTrack(MovementCheck owner, Location start, Location end, Vector direction)
	{
        this.owner = owner;
		minDistance = 99.0;
		count = 0;
		from = start;
		to = end;
		velocity = direction;
	}

    private MovementCheck owner;
	double minDistance;
	int count;
	Location from, to;
	final Vector velocity;
}
