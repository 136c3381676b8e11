package anticheat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * What the listeners and MovementTasks keep for one player; the fields are updated directly.
 */
public final class PlayerData
{
	List<PlayerLocation> locations = new ArrayList<>();
	MoveInfo lastMoveInfo;
	int pendingCount;
	int lastPendingCount;
	int moveCount;
	int lastMoveCount;
	int tickCounter;
	int strikeCount;
	int useCount;
	long lastUseTime;
	boolean statusReceived;
	/** Entity id to the time it was first hit. */
	HashMap<Integer, Long> attackedEntities = new HashMap<>();
	ArrayList<YawSample> yawSamples = new ArrayList<>();

	/**
	 * Records one violation by raising the player's strike count (MovementTasks lowers it by one each
	 * second) and returns the new level.
	 */
	static AlertTarget getAlertTarget(Player player, CheckConfig check)
	{
		return new AlertTarget(++PlayerDataManager.getData(player).strikeCount);
	}
}
