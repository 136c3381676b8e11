/*
 * Runs the plug-in's jobs end to end: before each test a new Server loads the plug-in and a staff
 * player with the alert permission joins, then each test raises moves, teleports, hits, packets
 * and ticks through the plug-in manager and checks cancellation, PlayerData fields and the alert
 * lines staff receives. PlayerListener.blockLevel and PlayerListener.active are static, so every
 * test that raises them sets them back in a finally block, or later tests would run with them
 * still set.
 */
package anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.Before;
import org.junit.Test;

import io.netty.channel.embedded.EmbeddedChannel;

/**
 * The plug-in's jobs, driven through the stand-in server after it enabled PluginMain from plugin.yml.
 */
public class PluginTest
{
	private Server server;
	/**
	 * Holds the alert permission, so its messages list gathers every line MessageSender.send
	 * writes to players.
	 */
	private Player staff;

	@Before
	public void start() throws Exception
	{
		// The plug-in loads before anyone joins, so each join here passes through
		// PluginMain.onJoin.
		server = new Server();
		server.loadPlugin();
		staff = server.join("staff", at(20, 64, 20, 0));
		staff.addPermission(MessageSender.ALERT_PERMISSION);
	}

	private Location at(double x, double y, double z, float yaw)
	{
		// Pitch is always 0 here, so every view ray these tests build is level.
		return new Location(server.world, x, y, z, yaw, 0);
	}

	/** Moves the player to its own x, y, z with a new yaw; true when the move was cancelled. */
	private boolean turn(Player player, float... yaws)
	{
		boolean cancelled = false;
		for (float yaw : yaws)
		{
			Location from = player.getLocation();
			// Keeps x, y and z and changes only the yaw, so each step is a pure turn.
			PlayerMoveEvent event = new PlayerMoveEvent(player, from, at(from.getX(), from.getY(), from.getZ(), yaw));
			server.getPluginManager().callEvent(event);
			// Overwritten at each step: only the last yaw's outcome is returned, and false when no
			// yaw is given.
			cancelled = event.isCancelled();
			// A cancelled turn leaves the player's location as it was, so the next step starts
			// from the old yaw.
			if (!cancelled)
				player.setLocation(event.getTo());
		}
		return cancelled;
	}

	/** True when the hit was cancelled. */
	private boolean attack(Player player, Entity target)
	{
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private void tick(int ticks)
	{
		// Twenty of these make the one second after which a strike falls away.
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	@Test(timeout = 10000)
	public void startPutsPacketHandlerBeforeServersAndHandsMovesToChecks() throws Exception
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		List<String> names = bob.getConnection().channel.pipeline().names();
		// The handler just before packet_handler in the pipeline must be the PacketHandler that
		// PluginMain.addPacketHandler put there on join.
		assertTrue(bob.getConnection().channel.pipeline().get(names.get(names.indexOf("packet_handler") - 1)) instanceof PacketHandler);
		// Turns from yaw 0 to 10, 20, 35 and 50, all whole degrees, are expected to add exactly
		// one strike.
		turn(bob, 10, 20, 35, 50);
		assertEquals(1, PlayerDataManager.getData(bob).strikeCount);

		// A second server where the player is online before the plug-in loads, so only onEnable's
		// pass over online players reaches them.
		server = new Server();
		Player early = server.join("early", at(0, 64, 0, 0));
		// Static and shared, so it is reset in finally before any assert can end the test.
		PlayerListener.blockLevel = 1;
		try
		{
			server.loadPlugin();
		}
		finally
		{
			PlayerListener.blockLevel = 0;
		}
		// With blockLevel 1 during that pass, six positions are expected, one more than a normal
		// join records.
		assertEquals(6, PlayerDataManager.getData(early).locations.size());
	}

	@Test
	public void packetsPassBothWaysUnlessBlocked() throws Exception
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		EmbeddedChannel channel = bob.getConnection().channel;
		// Unblocked, a packet from the client lands in the connection's received list and one to
		// the client can be read back from the channel.
		channel.writeInbound("from client");
		channel.writeOutbound("to client");
		assertEquals(Arrays.asList("from client"), bob.getConnection().received);
		assertEquals("to client", channel.readOutbound());
		// With blockLevel 1, packets in both directions are expected to be dropped: received stays
		// at one entry and nothing waits outbound.
		PlayerListener.blockLevel = 1;
		try
		{
			channel.writeInbound("dropped");
			channel.writeOutbound("dropped");
		}
		finally
		{
			PlayerListener.blockLevel = 0;
		}
		assertEquals(1, bob.getConnection().received.size());
		assertNull(channel.readOutbound());
		// fireTypedEvent is expected to return true for a plain Object once blockLevel is back at
		// 0.
		assertTrue(EventDispatcher.fireTypedEvent(bob, new Object()));
	}

	@Test
	public void movesKeepLastFivePositionsAndTeleportRecordsBlocks()
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		PlayerData data = PlayerDataManager.getData(bob);
		// A join alone already fills five positions.
		assertEquals(5, data.locations.size());
		turn(bob, 1.5f, 3, 4.5f, 6, 7.5f, 9);
		float[] yaws = new float[5];
		for (int i = 0; i < 5; i++)
			yaws[i] = data.locations.get(i).getYaw();
		// Six turns into a five-slot list: the 1.5 turn is pushed out and the rest stay oldest
		// first.
		assertTrue(Arrays.equals(new float[] { 3, 4.5f, 6, 7.5f, 9 }, yaws));
		// Stone below the feet, a ladder at them, nothing set at y 65 and water at y 66, all in
		// block column 5, 5, where the target 5.5, 64, 5.5 falls.
		server.world.setType(5, 63, 5, Material.STONE);
		server.world.setType(5, 64, 5, Material.LADDER);
		server.world.setType(5, 66, 5, Material.WATER);
		server.getPluginManager().callEvent(new PlayerTeleportEvent(bob, bob.getLocation(), at(5.5, 64, 5.5, 0)));
		MoveInfo info = data.lastMoveInfo;
		// A teleport records a move distance of 0, and the unset block at y 65 reads as AIR.
		assertEquals(0.0, info.distance, 0.0);
		assertEquals(Arrays.asList(Material.LADDER, Material.STONE, Material.AIR, Material.WATER), Arrays.asList(info.block, info.below, info.above, info.aboveTwo));
		// The teleport takes the oldest slot rather than growing the list, so it stays at five
		// with the target last.
		assertEquals(5, data.locations.size());
		assertEquals(5.5, data.locations.get(4).getX(), 0.0);

		// With both static flags raised, two turns and a teleport must still leave exactly five
		// positions.
		PlayerListener.active = true;
		PlayerListener.blockLevel = 1;
		try
		{
			turn(bob, 1, 2);
			server.getPluginManager().callEvent(new PlayerTeleportEvent(bob, bob.getLocation(), at(0, 64, 0, 0)));
		}
		finally
		{
			PlayerListener.active = false;
			PlayerListener.blockLevel = 0;
		}
		assertEquals(5, data.locations.size());
	}

	@Test
	public void strikesFallByOneEachSecond()
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		PlayerData.getAlertTarget(bob, CheckConfig.AURA);
		PlayerData.getAlertTarget(bob, CheckConfig.AURA);
		// Two strikes survive 19 ticks; the 20th tick takes one away.
		tick(19);
		assertEquals(2, PlayerDataManager.getData(bob).strikeCount);
		tick(1);
		assertEquals(1, PlayerDataManager.getData(bob).strikeCount);

		Player carol = server.join("carol", at(0, 64, 0, 0));
		PlayerData.getAlertTarget(carol, CheckConfig.AURA);
		// With active and blockLevel set, the single strike and the tick counter are both expected
		// back at 0 after 20 ticks.
		PlayerListener.active = true;
		PlayerListener.blockLevel = 1;
		try
		{
			tick(20);
		}
		finally
		{
			PlayerListener.active = false;
			PlayerListener.blockLevel = 0;
		}
		assertEquals(0, PlayerDataManager.getData(carol).strikeCount);
		assertEquals(0, PlayerDataManager.getData(carol).tickCounter);
	}

	@Test
	public void hitsOutsideTheViewAreFlaggedThenCancelled() throws Exception
	{
		// Yaw 0 looks along +z, since getDirection gives 0, 0, 1, so the zombie at z 3 is in view
		// for looking and behind away, which faces yaw 180.
		Zombie zombie = new Zombie(at(0, 64, 3, 0));
		Player looking = server.join("looking", at(0, 64, 0, 0));
		assertFalse(attack(looking, zombie));
		assertEquals(0, PlayerDataManager.getData(looking).strikeCount);

		Player away = server.join("away", at(0, 64, 0, 180));
		// The first two hits from behind each add a strike without cancelling; the third brings
		// the level to AlertTarget.CANCEL_LEVEL, 3, and is cancelled.
		assertFalse(attack(away, zombie));
		assertFalse(attack(away, zombie));
		assertEquals(2, PlayerDataManager.getData(away).strikeCount);
		assertTrue(attack(away, zombie));

		Player exempt = server.join("exempt", at(0, 64, 0, 180));
		// The combat check's exempt permission keeps both strikes and cancelling away over four
		// hits.
		exempt.addPermission(CheckConfig.combat.getPermission());
		for (int i = 0; i < 4; i++)
			assertFalse(attack(exempt, zombie));
		assertEquals(0, PlayerDataManager.getData(exempt).strikeCount);

		server = new Server();
		// Online before the plug-in loads, with active set during loading; its first hit from
		// behind is expected not to be cancelled.
		Player early = server.join("early", at(0, 64, 0, 180));
		PlayerListener.active = true;
		try
		{
			server.loadPlugin();
		}
		finally
		{
			PlayerListener.active = false;
		}
		assertFalse(attack(early, zombie));
	}

	@Test
	public void hitsCheckedForAura()
	{
		Player bob = server.join("bob", at(0, 64, 0, 180));
		Zombie zombie = new Zombie(at(0, 64, 3, 0));
		// The last turn before the hit snaps 180 degrees, from 180 to 0, and the alert's detail
		// shows that angle to two decimals, as NumberFormatter.format writes it.
		turn(bob, 180, 180, 0);
		attack(bob, zombie);
		assertTrue(staff.messages.get(0).startsWith(ChatColor.prefix + "bob failed AURA 180.00"));

		Player carol = server.join("carol", at(50, 64, 0, 180));
		staff.messages.clear();
		// z runs 2 to 6 and each z above 4 gets 2 added, so five different zombies stand at z 2,
		// 3, 4, 7 and 8.
		for (int z = 2; z < 7; z++)
			attack(carol, new Zombie(at(50, 64, z + (z > 4 ? 2 : 0), 0)));
		// Hits on five different zombies give exactly one alert, whose detail is 5.
		assertEquals(1, staff.messages.size());
		assertTrue(staff.messages.get(0).contains("carol failed AURA 5 ("));
	}

	@Test
	public void equalTurnsAlertAura()
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		// Three equal steps of 2.5 degrees raise nothing; the fourth equal step alerts with 2.50
		// as its detail.
		turn(bob, 2.5f, 5, 7.5f);
		assertTrue(staff.messages.isEmpty());
		turn(bob, 10);
		assertTrue(staff.messages.get(0).startsWith(ChatColor.prefix + "bob failed AURA 2.50"));
	}

	@Test
	public void wholeDegreeYawsAlertMovementPattern()
	{
		Player bob = server.join("bob", at(0, 64, 0, 0.5f));
		// From a start of 0.5, five yaws ending in .5 raise no alert.
		turn(bob, 10.5f, 20.5f, 35.5f, 50.5f, 60.5f);
		assertTrue(staff.messages.isEmpty());
		// Four whole-degree yaws in a row still raise nothing; the fifth, 60, alerts at level 1
		// with an empty detail, hence the two spaces before the bracket.
		turn(bob, 10, 20, 35, 50);
		assertTrue(staff.messages.isEmpty());
		turn(bob, 60);
		assertEquals(Arrays.asList(ChatColor.prefix + "bob failed MOVEMENT_PATTERN  (level 1)"), staff.messages);
	}

	@Test
	public void alertsReachOnlyPermittedPlayers()
	{
		Player bob = server.join("bob", at(0, 64, 0, 0));
		// Only staff holds the alert permission, so bob gets nothing; the line shows the level
		// passed in, 4, and neither -1 nor 1 appears.
		MessageSender.send(new Violation(CheckConfig.AURA, "bob", -1, "detail", 1), 4);
		assertEquals(Arrays.asList(ChatColor.prefix + "bob failed AURA detail (level 4)"), staff.messages);
		assertTrue(bob.messages.isEmpty());
	}

	@Test
	public void effectValuesSumAndClearAfterTheirDelay()
	{
		PlayerEffectTracker tracker = new PlayerEffectTracker(staff);
		// Values added at ticks 0 and 10 sum to 3, still read 3 at tick 29 and read 0 from tick 30
		// on.
		tracker.addValue("speed", 1);
		tick(10);
		tracker.addValue("speed", 2);
		assertEquals(3.0, tracker.getValue("speed"), 0.0);
		tick(19);
		assertEquals(3.0, tracker.getValue("speed"), 0.0);
		tick(1);
		assertEquals(0.0, tracker.getValue("speed"), 0.0);
		// Set at tick 30, a value of 7 stays for 139 ticks and is gone at the 140th.
		tracker.setValue("jump", 7);
		tick(139);
		assertEquals(7.0, tracker.getValue("jump"), 0.0);
		tick(1);
		assertEquals(0.0, tracker.getValue("jump"), 0.0);
	}

	/**
	 * Its field names are the lower-case keys of DataKeys SIZE, INDEX and PAYLOAD.
	 */
	static class State
	{
		private int size = 3;
		private int index = 7;
		private Object payload = "data";
	}

	@Test
	public void readStateFillsHolderInItsOrder() throws Exception
	{
		Holder holder = PlayerListener.readState(new State());
		assertEquals(7, holder.getIndex());
		// size is checked through DataHolder.read, which finds the field by name on Holder or one
		// of its superclasses.
		assertEquals(3, DataHolder.read(holder, "size"));
		assertEquals("data", holder.getPayload());
		// An object with none of these fields gives null.
		assertNull(PlayerListener.readState(new Object()));
	}

	static class Position
	{
		private double x = 1.5, y = 64, z = -2;
		private boolean flag = true;
	}

	/**
	 * Declares no fields, so DataHolder.read must climb to Position to find x and z.
	 */
	static class PositionPacket extends Position
	{
	}

	@Test
	public void wrapperReadsFieldsOfPacketSuperclass()
	{
		DoubleSetting setting = new DoubleSetting(new PositionPacket());
		assertEquals(1.5, setting.getXValue(), 0.0);
		assertEquals(-2, setting.getZValue(), 0.0);
	}
}
