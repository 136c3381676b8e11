/*
 * Checks the rules under the checks without raising events: DamageCheck's ray test and angle wrap,
 * NumberFormatter's rounding and decimal point, and AlertTarget's cancel level. The Server only
 * supplies a world for the locations.
 */
package anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Zombie;
import org.junit.Test;

/**
 * The rules the checks rest on.
 */
public class RulesTest
{
	private final Server server = new Server();

	/** Whether the view from the origin (feet at y 64) with this yaw and pitch hits a zombie at x, y, z. */
	private boolean hits(float yaw, float pitch, double x, double y, double z)
	{
		PlayerLocation from = new PlayerLocation(0, 64, 0, yaw, pitch, server.world);
		// DamageCheck.check never reads its player argument, so null is passed; the box is
		// CombatListener.hitBox placed at the zombie's feet.
		return DamageCheck.check(null, from, new Zombie(new Location(server.world, x, y, z, 0, 0)), CombatListener.hitBox);
	}

	@Test
	public void viewRayMustPassThroughTheBox()
	{
		// The eyes sit at 65.62; for these asserts the box's low x edge lies between -0.49 and
		// -0.51 from the feet, and its top between 1.99 and 2.01 above them.
		assertTrue(hits(0, 0, 0.49, 64, 3));
		assertFalse(hits(0, 0, 0.51, 64, 3));
		assertTrue(hits(0, 0, 0, 63.63, 3));
		assertFalse(hits(0, 0, 0, 63.61, 3));
		// Behind the player: near starts at 0, so crossings at a negative distance along the ray
		// do not count.
		assertFalse(hits(0, 0, 0, 64, -3));
		// Yaw -90 turns the direction to +x, since its x is -sin(yaw).
		assertTrue(hits(-90, 0, 3, 64, 0));
		// Pitch 45 drops one block per block forward, so near z 4 the ray is at about y 61.62,
		// inside a box from 61 up; pitch -45 climbs away from it.
		assertTrue(hits(0, 45, 0, 61, 4));
		assertFalse(hits(0, -45, 0, 61, 4));
	}

	@Test
	public void boxCanBePlacedAtRecordedPosition()
	{
		PlayerLocation from = new PlayerLocation(0, 64, 0, 0, 0, server.world);
		Zombie moved = new Zombie(new Location(server.world, 10, 64, 3, 0, 0));
		PlayerLocation recorded = new PlayerLocation(0, 64, 3, 0, 0, server.world);
		// The zombie now stands at x 10, so the box at its location misses, but placed at the
		// recorded 0, 64, 3 it is hit.
		assertFalse(DamageCheck.check(null, from, moved, CombatListener.hitBox));
		assertTrue(DamageCheck.check(null, from, moved, recorded, CombatListener.hitBox));
	}

	@Test
	public void angleDifferenceWrapsAcross180()
	{
		// 170 to -170 is a 20-degree turn across the wrap, not -340; 720 degrees apart is no turn;
		// exactly 180 stays +180.
		assertEquals(20.0F, DamageCheck.angleDifference(170, -170), 0.0F);
		assertEquals(-20.0F, DamageCheck.angleDifference(-170, 170), 0.0F);
		assertEquals(0.0F, DamageCheck.angleDifference(10, 730), 0.0F);
		assertEquals(180.0F, DamageCheck.angleDifference(0, 180), 0.0F);
	}

	@Test
	public void numbersRoundHalfUpWithAPointInAnyLocale()
	{
		Locale locale = Locale.getDefault();
		// The German default would write a comma; it is restored in finally because the default
		// locale is shared by the whole JVM.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			assertEquals("1.24", NumberFormatter.format(1.236));
			assertEquals("180.00", NumberFormatter.format(180.0F));
			// 1.25 is exact in binary and rounds half up to 1.3; -0.06 rounds to -0.1 and keeps
			// its sign.
			assertEquals("1.3", NumberFormatter.formatShort(1.25));
			assertEquals("-0.1", NumberFormatter.formatShort(-0.06));
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}

	@Test
	public void actionsAreCancelledFromTheThresholdOn()
	{
		// Level 2 leaves the action alone; level 3 cancels it.
		assertFalse(new AlertTarget(AlertTarget.CANCEL_LEVEL - 1).shouldCancel());
		assertTrue(new AlertTarget(AlertTarget.CANCEL_LEVEL).shouldCancel());
	}
}
