// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// One server: a world, its players, the listeners of one plug-in, and tasks run on tick().
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<>();
	private final CommandSender console = message -> System.out.println("[console] " + message);
	public final World world = new World();

	public Server()
	{
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers()
	{
		return Collections.unmodifiableList(players);
	}

	public CommandSender getConsoleSender()
	{
		return console;
	}

	/** Creates and enables the class that plugin.yml on the class path names as main. */
	public JavaPlugin loadPlugin() throws Exception
	{
		String main = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8")))
		{
			for (String line; (line = reader.readLine()) != null; )
				if (line.startsWith("main:"))
					main = line.substring(5).trim();
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, Location at)
	{
		Player player = new Player(name, at);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public Player getPlayer(String name)
	{
		for (Player player : players)
			if (player.getName().equals(name))
				return player;
		return null;
	}

	public void tick()
	{
		scheduler.tick();
	}
}
