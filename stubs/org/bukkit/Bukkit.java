// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	static void setServer(Server running)
	{
		server = running;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static CommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}
}
