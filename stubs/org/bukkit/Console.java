// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// The server's console: enables the plug-in that plugin.yml names, then runs one command a line
// from standard input through the server and prints what results.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public final class Console
{
	private static final String USAGE = "usage: join NAME X Y Z [YAW PITCH] | spawn zombie|creeper X Y Z | move NAME X Y Z YAW PITCH"
			+ " | teleport NAME X Y Z [YAW PITCH] | attack NAME TARGET | click NAME air|block | perm NAME PERMISSION"
			+ " | block X Y Z MATERIAL | packet NAME in|out | tick [N]";

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		server.loadPlugin();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = input.readLine()) != null; )
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try
			{
				run(server, line.split("\\s+"));
			}
			catch (IllegalArgumentException | IndexOutOfBoundsException e)
			{
				System.out.println(USAGE);
			}
		}
	}

	private static void run(Server server, String[] words)
	{
		switch (words[0])
		{
		case "join":
			server.join(words[1], location(server, words, 2, null));
			break;
		case "spawn":
			Location at = location(server, words, 2, null);
			if (!words[1].equals("zombie") && !words[1].equals("creeper"))
				throw new IllegalArgumentException(words[1]);
			Entity entity = words[1].equals("zombie") ? new Zombie(at) : new Creeper(at);
			System.out.println("spawned " + words[1] + " " + entity.getEntityId());
			break;
		case "move":
		case "teleport":
			Player player = player(server, words[1]);
			Location to = location(server, words, 2, player.getLocation());
			PlayerMoveEvent move = words[0].equals("move") ? new PlayerMoveEvent(player, player.getLocation(), to)
					: new PlayerTeleportEvent(player, player.getLocation(), to);
			// On a real server, the game raises this event itself whenever a client moves or is
			// teleported; here, only this command raises it.
			server.getPluginManager().callEvent(move);
			if (!move.isCancelled())
				player.setLocation(to);
			System.out.println(words[0] + (move.isCancelled() ? " cancelled" : " done"));
			break;
		case "attack":
			Entity target = server.getPlayer(words[2]);
			for (Entity other : server.world.entities)
				if (target == null && String.valueOf(other.getEntityId()).equals(words[2]))
					target = other;
			if (target == null)
				throw new IllegalArgumentException(words[2]);
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player(server, words[1]), target);
			server.getPluginManager().callEvent(hit);
			System.out.println("hit " + (hit.isCancelled() ? "cancelled" : "done"));
			break;
		case "click":
			Action action = Action.valueOf("RIGHT_CLICK_" + words[2].toUpperCase(Locale.ROOT));
			PlayerInteractEvent click = new PlayerInteractEvent(player(server, words[1]), action);
			server.getPluginManager().callEvent(click);
			System.out.println("click " + (click.isCancelled() ? "cancelled" : "done"));
			break;
		case "perm":
			player(server, words[1]).addPermission(words[2]);
			break;
		case "block":
			server.world.setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					Material.valueOf(words[4].toUpperCase(Locale.ROOT)));
			break;
		case "packet":
			packet(player(server, words[1]), words[2]);
			break;
		case "tick":
			// A real server advances about twenty ticks a second on its own; here, the scheduler
			// runs only as many ticks as the command asks for, or one when no count is given.
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
				server.tick();
			break;
		default:
			throw new IllegalArgumentException(words[0]);
		}
	}

	/** Writes a packet into the player's channel, from the client (in) or to it (out). */
	private static void packet(Player player, String direction)
	{
		boolean delivered;
		if (direction.equals("in"))
		{
			int before = player.getConnection().received.size();
			player.getConnection().channel.writeInbound("packet");
			delivered = player.getConnection().received.size() > before;
		}
		else if (direction.equals("out"))
		{
			player.getConnection().channel.writeOutbound("packet");
			delivered = player.getConnection().channel.readOutbound() != null;
		}
		else
			throw new IllegalArgumentException(direction);
		System.out.println("packet " + direction + (delivered ? " delivered" : " dropped"));
	}

	private static Player player(Server server, String name)
	{
		Player player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name);
		return player;
	}

	/** X Y Z and, where given, YAW PITCH from words[first] on; without them, the angles of keep (or 0). */
	private static Location location(Server server, String[] words, int first, Location keep)
	{
		boolean angles = words.length > first + 3;
		return new Location(server.world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]),
				Double.parseDouble(words[first + 2]), angles ? Float.parseFloat(words[first + 3]) : keep == null ? 0 : keep.getYaw(),
				angles ? Float.parseFloat(words[first + 4]) : keep == null ? 0 : keep.getPitch());
	}
}
