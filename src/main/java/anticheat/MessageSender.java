package anticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

final class MessageSender
{
	/** Staff holding it receive the alerts. */
	static final String ALERT_PERMISSION = "anticheat.alerts";

	/**
	 * Sends one alert line to every online player with the alert permission, and to the console.
	 */
	static void send(Violation violation, int level)
	{
		String line = ChatColor.prefix + violation.player + " failed " + violation.check.name() + " " + violation.detail + " (level " + level + ")";
		for (Player player : Bukkit.getOnlinePlayers())
		{
			if (player.hasPermission(ALERT_PERMISSION))
				player.sendMessage(line);
		}
		Bukkit.getConsoleSender().sendMessage(line);
	}
}
