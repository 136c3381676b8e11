package anticheat;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public final class CheatDetectListener extends PlayerListener
{
	private static final String[] decodedStrings;
	private static final String[] stringCache;

	static
	{
		String[] strings      = new String[20];
		int      count        = 0;
		String   packed       = "";
		int      packedLength = packed.length();
		int      chunkLength  = '\u0013';
		int      index        = 0;
		boolean  secondBlock  = false;

		while (true)
		{
			if (packed.isEmpty()) break;
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				int key;

				switch (i % 7) {
				case 0:  key = 19;  break;
				case 1:  key = 122; break;
				case 2:  key = 29;  break;
				case 3:  key = 42;  break;
				case 4:  key = 89;  break;
				case 5:  key = 102; break;
				default: key = 110; break;
				}

				chars[i] = (char)(chars[i] ^ key);
			}

			strings[count++] = new String(chars).intern();
			index += chunkLength;

			// each further chunk is prefixed by its length
			if (index < packedLength)
			{
				chunkLength = packed.charAt(index);
				index++;
				continue;
			}

			if (secondBlock)
			{
				break;
			}

			secondBlock  = true;
			packed       = "";
			packedLength = packed.length();
			chunkLength  = '\u0007';
			index        = 0;
		}

		decodedStrings = strings;
		stringCache    = new String[20];
	}

	public CheatDetectListener()
	{
		super(CheckConfig.AURA);
	}

	@Override
	public final void onEffectCancel(EffectCancelableEvent event)
	{
		if (event.getHandler() instanceof SessionWrapper)
		{
			PlayerDataManager.getData(event.getPlayer());

			return;
		}

		if (event.getHandler() instanceof BlockEffectHandler)
		{
			BlockEffectHandler handler = (BlockEffectHandler)event.getHandler();
			PlayerData         data    = PlayerDataManager.getData(event.getPlayer());

			if (handler.getStatus() == 1)
			{
				data.lastUseTime = System.currentTimeMillis();

				return;
			}

			if ((handler.getStatus() == 0) || (handler.getStatus() == 2))
			{
				data.statusReceived = true;
				data.useCount--;

				if (data.useCount < 0)
				{
					data.useCount = 0;
				}
			}
		}
	}

	@Override
	public final void onInteract(PlayerInteractEvent event)
	{
		if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) ||
			(event.getAction() == Action.RIGHT_CLICK_AIR))
		{
			PlayerData data = PlayerDataManager.getData(event.getPlayer());

			if ((data.lastUseTime + 100L > System.currentTimeMillis()) &&
				(!data.statusReceived))
			{
				data.useCount++;

				if (data.useCount >= 5)
				{
					data.useCount = 5;
				}

				if (data.useCount == 5)
				{
					Player      player = event.getPlayer();
					AlertTarget target = PlayerData.getAlertTarget(player, CheckConfig.AURA);

					if (target.shouldCancel())
					{
						event.setCancelled(true);
					}

					Violation violation = new Violation(CheckConfig.AURA, player.getName(), -1, decryptString(-5455, -7637), 1);

					MessageSender.send(violation, target.getLevel());
				}
			}
			else
			{
				data.statusReceived = false;
			}
		}
	}

	@Override
	public final void onDamage(EntityDamageByEntityEvent event)
	{
		if (!CheckConfig.AURA.isEnabled())
		{
			return;
		}

		if ((event.getDamager() instanceof Player) &&
			(((Player)event.getDamager()).hasPermission(CheckConfig.AURA.getPermission())))
		{
			return;
		}

		if (event.getDamager() instanceof Player)
		{
			PlayerData data = PlayerDataManager.getData((Player)event.getDamager());

			if (data.locations.size() > 1 && DamageCheck.check((Player)event.getDamager(), data.locations.get(data.locations.size() - 2), event.getEntity(), CombatListener.hitBox))
			{
				return;
			}
		}

		// sudden turn right after the view stood still
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D)
			{
				PlayerData data = PlayerDataManager.getData(damager);

				if (data.locations.size() > 3)
				{
					PlayerLocation current  = data.locations.get(data.locations.size() - 1);
					PlayerLocation previous = data.locations.get(data.locations.size() - 2);
					PlayerLocation older    = data.locations.get(data.locations.size() - 3);
					PlayerLocation oldest   = data.locations.get(data.locations.size() - 4);
					float          lastTurn   = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
					float          middleTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));
					float          firstTurn  = Math.abs(DamageCheck.angleDifference(older.yaw, oldest.yaw));

					if ((middleTurn == 0.0F) && (firstTurn == 0.0F) && (lastTurn > 10.0F))
					{
						AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

						if (target.shouldCancel())
						{
							event.setCancelled(true);
						}

						Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5451, -18242)).append(NumberFormatter.format(lastTurn)).append(decryptString(-5448, 31212)).toString(), 1);

						MessageSender.send(violation, target.getLevel());
					}
				}
			}
		}

		if (event.getDamager().getNearbyEntities(4.0D, 4.0D, 4.0D).size() > 4)
		{
			return;
		}

		checkAttackFrequency(event);

		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D)
			{
				PlayerData data = PlayerDataManager.getData(damager);

				if (data.locations.size() > 3)
				{
					PlayerLocation current  = data.locations.get(data.locations.size() - 1);
					PlayerLocation previous = data.locations.get(data.locations.size() - 2);
					PlayerLocation older    = data.locations.get(data.locations.size() - 3);
					float          lastTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
					float          totalTurn = Math.abs(DamageCheck.angleDifference(current.getYaw(), older.yaw));
					float          priorTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));

					if ((lastTurn > totalTurn) && (priorTurn > 5.0F))
					{
						AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

						if (target.shouldCancel())
						{
							event.setCancelled(true);
						}

						Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5452, -10774)).append(NumberFormatter.format(lastTurn)).append("").append(NumberFormatter.format(totalTurn)).append("").toString(), 1);

						MessageSender.send(violation, target.getLevel());
					}
				}
			}
		}

		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D)
			{
				PlayerData data = PlayerDataManager.getData(damager);

				if (data.locations.size() > 2)
				{
					PlayerLocation current  = data.locations.get(data.locations.size() - 1);
					PlayerLocation previous = data.locations.get(data.locations.size() - 2);
					PlayerLocation older    = data.locations.get(data.locations.size() - 3);
					float          lastTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.getYaw()));
					float          priorTurn = Math.abs(DamageCheck.angleDifference(older.getYaw(), previous.getYaw()));

					if ((priorTurn < 6.0F) && (lastTurn > 30.0F))
					{
						AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

						if (target.shouldCancel())
						{
							event.setCancelled(true);
						}

						Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5441, 26908)).append(NumberFormatter.formatShort(priorTurn)).append(decryptString(-5444, -9353)).append(NumberFormatter.formatShort(lastTurn)).append("").toString(), 1);

						MessageSender.send(violation, target.getLevel());
					}
				}
			}
		}

		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D)
			{
				PlayerData data = PlayerDataManager.getData(damager);

				if (data.locations.size() > 3)
				{
					PlayerLocation current  = data.locations.get(data.locations.size() - 1);
					PlayerLocation previous = data.locations.get(data.locations.size() - 2);
					PlayerLocation older    = data.locations.get(data.locations.size() - 3);
					PlayerLocation oldest   = data.locations.get(data.locations.size() - 4);
					float          lastTurn   = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
					float          totalTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), older.yaw));
					float          middleTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));
					float          firstTurn  = Math.abs(DamageCheck.angleDifference(older.yaw, oldest.yaw));

					if ((lastTurn > 15.0F) &&
						(totalTurn > 15.0F) &&
						(middleTurn < 12.0F) &&
						(firstTurn < 10.0F) &&
						(middleTurn - firstTurn < 2.0F))
					{
						float       average = (lastTurn + totalTurn) / 2.0F;
						AlertTarget target  = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

						if (target.shouldCancel())
						{
							event.setCancelled(true);
						}

						Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5463, 23557)).append(NumberFormatter.format(average)).append(decryptString(-5462, -4600)).append(NumberFormatter.format(middleTurn)).append(decryptString(-5449, 25356)).append(NumberFormatter.format(firstTurn)).append("").toString(), 1);

						MessageSender.send(violation, target.getLevel());
					}
				}
			}
		}
	}

	@Override
	public final void onPlayerMove(PlayerMoveEvent event)
	{
		if (CheckConfig.AURA.isEnabled())
		{
			if (!event.getPlayer().hasPermission(CheckConfig.AURA.getPermission()))
			{
				Player     player = event.getPlayer();
				PlayerData data   = PlayerDataManager.getData(player);

				if (data.locations.size() >= 5)
				{
					PlayerLocation first  = data.locations.get(data.locations.size() - 1);
					PlayerLocation second = data.locations.get(data.locations.size() - 2);
					PlayerLocation third  = data.locations.get(data.locations.size() - 3);
					PlayerLocation fourth = data.locations.get(data.locations.size() - 4);
					PlayerLocation fifth  = data.locations.get(data.locations.size() - 5);
					double         turn1  = Math.abs(DamageCheck.angleDifference(first.yaw, second.yaw));
					double         turn2  = Math.abs(DamageCheck.angleDifference(second.yaw, third.yaw));
					double         turn3  = Math.abs(DamageCheck.angleDifference(third.yaw, fourth.yaw));
					double         turn4  = Math.abs(DamageCheck.angleDifference(fourth.yaw, fifth.yaw));

					// identical non-zero turns over several moves
					if ((turn1 != 0.0D) && (turn2 != 0.0D) && (turn3 != 0.0D) && (turn4 != 0.0D) &&
						(turn1 == turn2) && (turn2 == turn3) && (turn3 == turn4) && (turn1 > 2.0D))
					{
						AlertTarget target = PlayerData.getAlertTarget(player, CheckConfig.AURA);

						if (target.shouldCancel())
						{
							event.setCancelled(true);
						}

						Violation violation = new Violation(CheckConfig.AURA, player.getName(), -1, new StringBuilder(decryptString(-5446, 12317)).append(NumberFormatter.format(turn1)).append("").toString(), 1);

						MessageSender.send(violation, target.getLevel());
					}
				}
			}
		}
	}

	private static void checkAttackFrequency(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (!(damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D))
				return;
		}
		else
		{
			return;
		}

		Player     damager = (Player)event.getDamager();
		PlayerData data    = PlayerDataManager.getData(damager);

		if (!data.attackedEntities.containsKey(event.getEntity().getEntityId()))
		{
			data.attackedEntities.put(event.getEntity().getEntityId(), System.currentTimeMillis());
		}

		ArrayList<Integer> expired = new ArrayList<>();
		int                active  = 0;

		// entities hit within the last second count as active targets
		for (Object object : data.attackedEntities.entrySet())
		{
			Map.Entry entry    = (Map.Entry)object;
			int       entityId = ((Integer)entry.getKey()).intValue();
			long      hitTime  = ((Long)entry.getValue()).longValue();

			if (hitTime + 1000L < System.currentTimeMillis())
			{
				expired.add(Integer.valueOf(entityId));
			}
			else
			{
				active++;
			}
		}

		for (Integer entityId : expired)
		{
			data.attackedEntities.remove(entityId);
		}

		if (active > 4)
		{
			AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

			if (target.shouldCancel())
			{
				event.setCancelled(true);
			}

			Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5450, -5225)).append(active).append("").toString(), 1);

			MessageSender.send(violation, target.getLevel());
		}
	}

	private static void checkSwingAngle(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (!(damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D))
				return;
		}
		else
		{
			return;
		}

		Player     damager = (Player)event.getDamager();
		PlayerData data    = PlayerDataManager.getData(damager);

		if (data.locations.size() <= 2)
			return;

		PlayerLocation current  = data.locations.get(data.locations.size() - 1);
		PlayerLocation previous = data.locations.get(data.locations.size() - 2);
		PlayerLocation older    = data.locations.get(data.locations.size() - 3);
		float          lastTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.getYaw()));
		float          priorTurn = Math.abs(DamageCheck.angleDifference(older.getYaw(), previous.getYaw()));

		if ((priorTurn < 6.0F) && (lastTurn > 30.0F))
		{
			AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

			if (target.shouldCancel())
			{
				event.setCancelled(true);
			}

			Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5447, 24327)).append(NumberFormatter.formatShort(priorTurn)).append(decryptString(-5464, -4669)).append(NumberFormatter.formatShort(lastTurn)).append("").toString(), 1);

			MessageSender.send(violation, target.getLevel());
		}
	}

	private static void checkConstantMovement(PlayerMoveEvent event)
	{
		Player     player = event.getPlayer();
		PlayerData data   = PlayerDataManager.getData(player);

		if (data.locations.size() < 5) return;

		PlayerLocation first  = data.locations.get(data.locations.size() - 1);
		PlayerLocation second = data.locations.get(data.locations.size() - 2);
		PlayerLocation third  = data.locations.get(data.locations.size() - 3);
		PlayerLocation fourth = data.locations.get(data.locations.size() - 4);
		PlayerLocation fifth  = data.locations.get(data.locations.size() - 5);
		double         turn1  = Math.abs(DamageCheck.angleDifference(first.yaw, second.yaw));
		double         turn2  = Math.abs(DamageCheck.angleDifference(second.yaw, third.yaw));
		double         turn3  = Math.abs(DamageCheck.angleDifference(third.yaw, fourth.yaw));
		double         turn4  = Math.abs(DamageCheck.angleDifference(fourth.yaw, fifth.yaw));

		if (turn1 == 0.0D || turn2 == 0.0D || turn3 == 0.0D || turn4 == 0.0D)
			return;

		if (turn1 == turn2 && turn2 == turn3 && turn3 == turn4 && turn1 > 2.0D)
		{
			AlertTarget target = PlayerData.getAlertTarget(player, CheckConfig.AURA);

			if (target.shouldCancel())
			{
				event.setCancelled(true);
			}

			Violation violation = new Violation(CheckConfig.AURA, player.getName(), -1, new StringBuilder(decryptString(-5442, 1298)).append(NumberFormatter.format(turn1)).append("").toString(), 1);

			MessageSender.send(violation, target.getLevel());
		}
	}

	private static void checkZigzagAttack(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (!(damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D))
				return;
		}
		else {
			return;
		}
		Player     damager = (Player)event.getDamager();
		PlayerData data    = PlayerDataManager.getData(damager);

		if (data.locations.size() <= 3) return;

			PlayerLocation current  = data.locations.get(data.locations.size() - 1);
			PlayerLocation previous = data.locations.get(data.locations.size() - 2);
			PlayerLocation older    = data.locations.get(data.locations.size() - 3);
			PlayerLocation oldest   = data.locations.get(data.locations.size() - 4);
			float          lastTurn   = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
			float          totalTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), older.yaw));
			float          middleTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));
			float          firstTurn  = Math.abs(DamageCheck.angleDifference(older.yaw, oldest.yaw));

			if ((lastTurn > 15.0F) &&
				(totalTurn > 15.0F) &&
				(middleTurn < 12.0F) &&
				(firstTurn < 10.0F) &&
				(middleTurn - firstTurn < 2.0F))
			{
				float       average = (lastTurn + totalTurn) / 2.0F;
				AlertTarget target  = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

				if (target.shouldCancel())
				{
					event.setCancelled(true);
				}

				Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5445, -18193)).append(NumberFormatter.format(average)).append(decryptString(-5456, -31287)).append(NumberFormatter.format(middleTurn)).append(decryptString(-5443, -14596)).append(NumberFormatter.format(firstTurn)).append("").toString(), 1);

				MessageSender.send(violation, target.getLevel());
			}

	}

	private static void checkReachAngle(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (!(damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D))
				return;
		}
		else {
			return;
		}
		Player     damager = (Player)event.getDamager();
		PlayerData data    = PlayerDataManager.getData(damager);

		if (data.locations.size() <= 3) return;

			PlayerLocation current  = data.locations.get(data.locations.size() - 1);
			PlayerLocation previous = data.locations.get(data.locations.size() - 2);
			PlayerLocation older    = data.locations.get(data.locations.size() - 3);
			PlayerLocation oldest   = data.locations.get(data.locations.size() - 4);
			float          lastTurn   = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
			float          middleTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));
			float          firstTurn  = Math.abs(DamageCheck.angleDifference(older.yaw, oldest.yaw));

			if ((middleTurn == 0.0F) &&
				(firstTurn == 0.0F) &&
				(lastTurn > 10.0F))
			{
				AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

				if (target.shouldCancel())
				{
					event.setCancelled(true);
				}

				Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5453, -5988)).append(NumberFormatter.format(lastTurn)).append(decryptString(-5454, -12897)).toString(), 1);

				MessageSender.send(violation, target.getLevel());
			}

	}

	private static void checkDiagonalAttack(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player damager = (Player)event.getDamager();

			if (!(damager.getLocation().distance(event.getEntity().getLocation()) > 1.0D))
				return;
		}
		else {
			return;
		}
		Player     damager = (Player)event.getDamager();
		PlayerData data    = PlayerDataManager.getData(damager);

		if (data.locations.size() <= 3) return;

			PlayerLocation current  = data.locations.get(data.locations.size() - 1);
			PlayerLocation previous = data.locations.get(data.locations.size() - 2);
			PlayerLocation older    = data.locations.get(data.locations.size() - 3);
			float          lastTurn  = Math.abs(DamageCheck.angleDifference(current.getYaw(), previous.yaw));
			float          totalTurn = Math.abs(DamageCheck.angleDifference(current.getYaw(), older.yaw));
			float          priorTurn = Math.abs(DamageCheck.angleDifference(previous.yaw, older.yaw));

			if ((lastTurn > totalTurn) &&
				(priorTurn > 5.0F))
			{
				AlertTarget target = PlayerData.getAlertTarget(damager, CheckConfig.AURA);

				if (target.shouldCancel())
				{
					event.setCancelled(true);
				}

				Violation violation = new Violation(CheckConfig.AURA, damager.getName(), -1, new StringBuilder(decryptString(-5461, 27411)).append(NumberFormatter.format(lastTurn)).append("").append(NumberFormatter.format(totalTurn)).append("").toString(), 1);

				MessageSender.send(violation, target.getLevel());
			}

	}

  private static String decryptString(int id, int seed)
  {
    int    index = (id ^ 0xFFFFEABA) & 0xFFFF;
    String result;
    if (decodedStrings[index] == null) return "";

    if ((result = stringCache[index]) == null)
    {
      char[] chars = decodedStrings[index].toCharArray();
      int    key;

      switch (chars[0] & 0xFF) {
      case 0:  key = 216; break;
      case 1:  key = 8;   break;
      case 2:  key = 6;   break;
      case 3:  key = 0;   break;
      case 4:  key = 120; break;
      case 5:  key = 137; break;
      case 6:  key = 119; break;
      case 7:  key = 126; break;
      case 8:  key = 29;  break;
      case 9:  key = 19;  break;
      case 10: key = 215; break;
      case 11: key = 194; break;
      case 12: key = 45;  break;
      case 13: key = 252; break;
      case 14: key = 248; break;
      case 15: key = 58;  break;
      case 16: key = 187; break;
      case 17: key = 138; break;
      case 18: key = 121; break;
      case 19: key = 1;   break;
      case 20: key = 174; break;
      case 21: key = 39;  break;
      case 22: key = 18;  break;
      case 23: key = 48;  break;
      case 24: key = 56;  break;
      case 25: key = 170; break;
      case 26: key = 201; break;
      case 27: key = 160; break;
      case 28: key = 86;  break;
      case 29: key = 156; break;
      case 30: key = 69;  break;
      case 31: key = 51;  break;
      case 32: key = 140; break;
      case 33: key = 20;  break;
      case 34: key = 65;  break;
      case 35: key = 116; break;
      case 36: key = 52;  break;
      case 37: key = 175; break;
      case 38: key = 221; break;
      case 39: key = 139; break;
      case 40: key = 130; break;
      case 41: key = 104; break;
      case 42: key = 103; break;
      case 43: key = 180; break;
      case 44: key = 148; break;
      case 45: key = 209; break;
      case 46: key = 197; break;
      case 47: key = 189; break;
      case 48: key = 78;  break;
      case 49: key = 214; break;
      case 50: key = 75;  break;
      case 51: key = 99;  break;
      case 52: key = 233; break;
      case 53: key = 198; break;
      case 54: key = 225; break;
      case 55: key = 253; break;
      case 56: key = 205; break;
      case 57: key = 150; break;
      case 58: key = 235; break;
      case 59: key = 44;  break;
      case 60: key = 243; break;
      case 61: key = 17;  break;
      case 62: key = 246; break;
      case 63: key = 5;   break;
      case 64: key = 60;  break;
      case 65: key = 204; break;
      case 66: key = 23;  break;
      case 67: key = 144; break;
      case 68: key = 163; break;
      case 69: key = 200; break;
      case 70: key = 152; break;
      case 71: key = 101; break;
      case 72: key = 16;  break;
      case 73: key = 15;  break;
      case 74: key = 13;  break;
      case 75: key = 186; break;
      case 76: key = 73;  break;
      case 77: key = 111; break;
      case 78: key = 90;  break;
      case 79: key = 190; break;
      case 80: key = 4;   break;
      case 81: key = 146; break;
      case 82: key = 195; break;
      case 83: key = 155; break;
      case 84: key = 28;  break;
      case 85: key = 206; break;
      case 86: key = 55;  break;
      case 87: key = 133; break;
      case 88: key = 191; break;
      case 89: key = 63;  break;
      case 90: key = 213; break;
      case 91: key = 210; break;
      case 92: key = 145; break;
      case 93: key = 154; break;
      case 94: key = 57;  break;
      case 95: key = 161; break;
      case 96: key = 196; break;
      case 97: key = 178; break;
      case 98: key = 46;  break;
      case 99: key = 226; break;
      case 100:key = 36;  break;
      case 101:key = 54;  break;
      case 102:key = 245; break;
      case 103:key = 168; break;
      case 104:key = 192; break;
      case 105:key = 208; break;
      case 106:key = 237; break;
      case 107:key = 61;  break;
      case 108:key = 244; break;
      case 109:key = 24;  break;
      case 110:key = 159; break;
      case 111:key = 123; break;
      case 112:key = 110; break;
      case 113:key = 162; break;
      case 114:key = 242; break;
      case 115:key = 117; break;
      case 116:key = 25;  break;
      case 117:key = 30;  break;
      case 118:key = 66;  break;
      case 119:key = 27;  break;
      case 120:key = 141; break;
      case 121:key = 91;  break;
      case 122:key = 47;  break;
      case 123:key = 149; break;
      case 124:key = 95;  break;
      case 125:key = 102; break;
      case 126:key = 70;  break;
      case 127:key = 74;  break;
      case 128:key = 62;  break;
      case 129:key = 177; break;
      case 130:key = 118; break;
      case 131:key = 88;  break;
      case 132:key = 10;  break;
      case 133:key = 81;  break;
      case 134:key = 50;  break;
      case 135:key = 167; break;
      case 136:key = 199; break;
      case 137:key = 228; break;
      case 138:key = 21;  break;
      case 139:key = 151; break;
      case 140:key = 229; break;
      case 141:key = 124; break;
      case 142:key = 223; break;
      case 143:key = 100; break;
      case 144:key = 114; break;
      case 145:key = 109; break;
      case 146:key = 182; break;
      case 147:key = 219; break;
      case 148:key = 31;  break;
      case 149:key = 202; break;
      case 150:key = 97;  break;
      case 151:key = 254; break;
      case 152:key = 41;  break;
      case 153:key = 239; break;
      case 154:key = 176; break;
      case 155:key = 12;  break;
      case 156:key = 76;  break;
      case 157:key = 165; break;
      case 158:key = 255; break;
      case 159:key = 92;  break;
      case 160:key = 188; break;
      case 161:key = 83;  break;
      case 162:key = 135; break;
      case 163:key = 231; break;
      case 164:key = 43;  break;
      case 165:key = 11;  break;
      case 166:key = 238; break;
      case 167:key = 71;  break;
      case 168:key = 142; break;
      case 169:key = 230; break;
      case 170:key = 22;  break;
      case 171:key = 222; break;
      case 172:key = 33;  break;
      case 173:key = 87;  break;
      case 174:key = 212; break;
      case 175:key = 89;  break;
      case 176:key = 251; break;
      case 177:key = 7;   break;
      case 178:key = 128; break;
      case 179:key = 227; break;
      case 180:key = 250; break;
      case 181:key = 147; break;
      case 182:key = 241; break;
      case 183:key = 115; break;
      case 184:key = 171; break;
      case 185:key = 232; break;
      case 186:key = 40;  break;
      case 187:key = 207; break;
      case 188:key = 85;  break;
      case 189:key = 164; break;
      case 190:key = 157; break;
      case 191:key = 96;  break;
      case 192:key = 224; break;
      case 193:key = 220; break;
      case 194:key = 134; break;
      case 195:key = 184; break;
      case 196:key = 179; break;
      case 197:key = 240; break;
      case 198:key = 9;   break;
      case 199:key = 169; break;
      case 200:key = 193; break;
      case 201:key = 153; break;
      case 202:key = 217; break;
      case 203:key = 93;  break;
      case 204:key = 166; break;
      case 205:key = 32;  break;
      case 206:key = 249; break;
      case 207:key = 79;  break;
      case 208:key = 84;  break;
      case 209:key = 129; break;
      case 210:key = 108; break;
      case 211:key = 94;  break;
      case 212:key = 112; break;
      case 213:key = 67;  break;
      case 214:key = 68;  break;
      case 215:key = 2;   break;
      case 216:key = 203; break;
      case 217:key = 181; break;
      case 218:key = 105; break;
      case 219:key = 42;  break;
      case 220:key = 34;  break;
      case 221:key = 211; break;
      case 222:key = 64;  break;
      case 223:key = 38;  break;
      case 224:key = 247; break;
      case 225:key = 132; break;
      case 226:key = 49;  break;
      case 227:key = 53;  break;
      case 228:key = 143; break;
      case 229:key = 14;  break;
      case 230:key = 131; break;
      case 231:key = 136; break;
      case 232:key = 35;  break;
      case 233:key = 113; break;
      case 234:key = 122; break;
      case 235:key = 158; break;
      case 236:key = 107; break;
      case 237:key = 26;  break;
      case 238:key = 185; break;
      case 239:key = 172; break;
      case 240:key = 183; break;
      case 241:key = 59;  break;
      case 242:key = 72;  break;
      case 243:key = 37;  break;
      case 244:key = 80;  break;
      case 245:key = 236; break;
      case 246:key = 127; break;
      case 247:key = 106; break;
      case 248:key = 98;  break;
      case 249:key = 234; break;
      case 250:key = 82;  break;
      case 251:key = 77;  break;
      case 252:key = 3;   break;
      case 253:key = 125; break;
      case 254:key = 173; break;
      default: key = 218; break;
      }

      int evenKey = (seed & 0xFF) - key;

      if (evenKey < 0) evenKey += 256;

      int oddKey = ((seed & 0xFFFF) >>> 8) - key;

      if (oddKey < 0) oddKey += 256;

      // even and odd positions each use their own rolling key
      for (int i = 0; i < chars.length; i++)
      {
        if (i % 2 == 0)
        {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        }
        else
        {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }

      result = stringCache[index] = new String(chars).intern();
    }
    return result;
  }
}
