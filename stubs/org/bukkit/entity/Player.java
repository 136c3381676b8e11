// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender
{
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerConnection connection = new PlayerConnection();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location)
	{
		super(location);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}

	public void addPermission(String permission)
	{
		permissions.add(permission);
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** The server side of this player's network connection. */
	public PlayerConnection getConnection()
	{
		return connection;
	}
}
