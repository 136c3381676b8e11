package anticheat;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Tells whether a player's view ray passes through a target's box.
 */
final class DamageCheck
{
	/** Height of the eyes above the feet. */
	static final double EYE_HEIGHT = 1.62;

	/**
	 * True when the view from the recorded position passes through the box placed at the target's
	 * location.
	 */
	static boolean check(Player player, PlayerLocation from, Entity target, BoundingBox box)
	{
		Location at = target.getLocation();
		return check(player, from, target, new PlayerLocation(at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch(), at.getWorld()), box);
	}

	/**
	 * True when the ray from the eyes at from, along its direction, passes through the box placed at
	 * targetAt.
	 */
	static boolean check(Player player, PlayerLocation from, Entity target, PlayerLocation targetAt, BoundingBox box)
	{
		Vector direction = from.getDirection();
		double[] origin = { from.getX(), from.getY() + EYE_HEIGHT, from.getZ() };
		double[] step = { direction.getX(), direction.getY(), direction.getZ() };
		double[] min = { targetAt.getX() + box.minX, targetAt.getY() + box.minY, targetAt.getZ() + box.minZ };
		double[] max = { targetAt.getX() + box.maxX, targetAt.getY() + box.maxY, targetAt.getZ() + box.maxZ };
		double near = 0.0;
		double far = Double.POSITIVE_INFINITY;
		// the ray is inside the box between near and far on every axis at once
		for (int axis = 0; axis < 3; axis++)
		{
			if (step[axis] == 0.0)
			{
				if (origin[axis] < min[axis] || origin[axis] > max[axis])
					return false;
				continue;
			}
			double enter = (min[axis] - origin[axis]) / step[axis];
			double leave = (max[axis] - origin[axis]) / step[axis];
			near = Math.max(near, Math.min(enter, leave));
			far = Math.min(far, Math.max(enter, leave));
		}
		return near <= far;
	}

	/**
	 * b - a, wrapped into [-180, 180].
	 */
	static float angleDifference(float a, float b)
	{
		return MovementPatternCheck.angleDifference(a, b);
	}
}
