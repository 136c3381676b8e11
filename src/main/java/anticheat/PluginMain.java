/*
 * Routes Bukkit events to the checks: onEnable registers MoveListener and this class, starts
 * MovementTasks and covers players already online, later joins get their packet handler from
 * onJoin, and each move, entity damage, interact and EffectCancelableEvent goes to the three
 * checks in array order.
 */
package anticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: registers the listeners, hands the events to the checks, starts the repeating
 * tasks and puts a PacketHandler in every player's channel.
 */
public final class PluginMain extends JavaPlugin implements Listener
{
	/**
	 * Null until onEnable runs; each later enable replaces it.
	 */
	private static PluginMain instance;
	/**
	 * One instance of each check serves every player; every event reaches them in this order.
	 */
	private final PlayerListener[] checks = { new CombatListener(), new CheatDetectListener(), new MovementPatternCheck() };

	public static PluginMain getInstance()
	{
		return instance;
	}

	@Override
	public final void onEnable()
	{
		// Set first, so getInstance already returns this plug-in during the steps below.
		instance = this;
		getServer().getPluginManager().registerEvents(new MoveListener(), this);
		getServer().getPluginManager().registerEvents(this, this);
		// The object is not kept in a field; per the tests, strike counts then fall by one every
		// 20 ticks.
		new MovementTasks();
		// Players who were online before this point raised no join event here, so they are brought
		// in now.
		MoveListener.checkOnlinePlayers();
		for (Player player : Bukkit.getOnlinePlayers())
			addPacketHandler(player);
	}

	/**
	 * Puts the player's PacketHandler in front of the server's own packet handler.
	 */
	private static void addPacketHandler(Player player)
	{
		// Netty's addBefore throws when no handler named packet_handler is in the pipeline, or
		// when one named anticheat is already there.
		player.getConnection().channel.pipeline().addBefore("packet_handler", "anticheat", new PacketHandler(player));
	}

	@EventHandler
	private void onJoin(PlayerJoinEvent event)
	{
		addPacketHandler(event.getPlayer());
	}

	@EventHandler
	private void onMove(PlayerMoveEvent event)
	{
		for (PlayerListener check : checks)
			check.onPlayerMove(event);
	}

	@EventHandler
	private void onDamage(EntityDamageByEntityEvent event)
	{
		for (PlayerListener check : checks)
			check.onDamage(event);
	}

	@EventHandler
	private void onInteract(PlayerInteractEvent event)
	{
		for (PlayerListener check : checks)
			check.onInteract(event);
	}

	@EventHandler
	private void onEffect(EffectCancelableEvent event)
	{
		for (PlayerListener check : checks)
			check.onEffectCancel(event);
	}
}
