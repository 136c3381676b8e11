package anticheat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public final class PlayerDataManager
{
	/** Every player's data, for the repeating tasks. */
	static final List<PlayerData> dataList = new CopyOnWriteArrayList<>();
	private static final Map<Player, PlayerData> byPlayer = new ConcurrentHashMap<>();

	/**
	 * The player's data, made on first use.
	 */
	static PlayerData getData(Player player)
	{
		PlayerData data = byPlayer.get(player);
		if (data == null)
		{
			data = new PlayerData();
			byPlayer.put(player, data);
			dataList.add(data);
		}
		return data;
	}
}
