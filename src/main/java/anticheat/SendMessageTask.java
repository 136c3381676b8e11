/*
 * When run, sends the sender the ChatColor prefix and then a fixed message, which decode builds
 * once when the class loads.
 */
package anticheat;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

final class SendMessageTask implements Runnable {
	
	private CommandSender sender;
	private Plugin plugin;
	
	SendMessageTask(final Plugin plugin, final CommandSender sender) {
		this.plugin = plugin;
		this.sender = sender;
	}

	@Override
	public final void run() {
		this.sender.sendMessage(ChatColor.prefix + message);
	}
	
	private static final String message = decode("");

	// XORs each character with a repeating seven-value key
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is picked by position modulo 7, so the pattern repeats every seven
			// characters. XOR-ing again with the same key gives back the input, and the length
			// never changes.
			switch (i % 7) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 68;
					break;
				case 4:
					key = 44;
					break;
				case 5:
					key = 25;
					break;
				default:
					key = 120;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded text share one String instance.
		return new String(chars).intern();
	}
}
