/*
 * Checks melee hits by players who lack the combat permission. For each hit on a player, zombie or
 * creeper, it tests the damager's three newest recorded positions against a shared hitbox through
 * DamageCheck. Against players it also pairs the damager's newest position with the victim's
 * third-newest. Any passing test lets the hit stand. If every test fails, the event is cancelled
 * only when the alert target says so. Hits within one block, and damagers or victims with fewer
 * than three recorded positions, are not checked.
 */
package anticheat;

import java.util.ArrayList;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public final class CombatListener extends PlayerListener {
	
	public CombatListener() {
		super(CheckConfig.combat);
	}

	/**
	 * Offsets around the target: one block wide on x and z (-0.5 to 0.5) and two high on y. The
	 * field is public and not final, so setting it to null turns off checking through the null
	 * test below.
	 */
	public static BoundingBox hitBox = new BoundingBox(-0.5, 0.5, 0, 2, -0.5, 0.5);

	@Override
	public final void onDamage(final EntityDamageByEntityEvent event) {
		if (CheckConfig.combat.isEnabled() && event.getDamager() instanceof Player) {
			if (!((Player) event.getDamager()).hasPermission(CheckConfig.combat.getPermission())) {
				// Point-blank hits skip the check, e.g. a distance of 0.8 returns here.
				if (((Player) event.getDamager()).getLocation().distance(event.getEntity().getLocation()) <= 1)
					return;

				PlayerData data = PlayerDataManager.getData((Player) event.getDamager());
				// Three entries are needed so that index size - 3 below is valid; with two entries
				// it would be -1.
				if (data.locations.size() <= 2)
					return;
				
				// Try the damager's last three recorded positions
				final PlayerLocation current = data.locations.get(data.locations.size() - 1);
				final PlayerLocation previous = data.locations.get(data.locations.size() - 2);
				final PlayerLocation prePrevious = data.locations.get(data.locations.size() - 3);
				final Entity entity = event.getEntity();
				final BoundingBox box = CombatListener.hitBox;
				if (box == null) {
					return;
				}
				if (entity instanceof Player) {
					// data is reused for the victim, so from here on it no longer refers to the
					// damager.
					data = PlayerDataManager.getData((Player) event.getEntity());
					if (data.locations.size() <= 2)
						return;
					final PlayerLocation victim = data.locations.get(data.locations.size() - 3);
					// Tests run newest position first, and the first pass returns with the event
					// untouched.
					if (DamageCheck.check((Player) event.getDamager(), current, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), previous, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), prePrevious, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), current, entity, victim, box)) {
						return;
					}
					// Reached only when all four tests fail.
					if (PlayerData.getAlertTarget((Player) event.getDamager(), CheckConfig.combat).shouldCancel()) {
						event.setCancelled(true);
					}
					return;
				}
				if (entity instanceof Zombie) {
					if (DamageCheck.check((Player) event.getDamager(), current, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), previous, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), prePrevious, entity, box)) {
						return;
					}
					if (PlayerData.getAlertTarget((Player) event.getDamager(), CheckConfig.combat).shouldCancel()) {
						event.setCancelled(true);
					}
					return;
				}
				// Same steps as the zombie branch; hits on any other entity type are never
				// checked.
				if (entity instanceof Creeper) {
					if (DamageCheck.check((Player) event.getDamager(), current, event.getEntity(), box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), previous, entity, box)) {
						return;
					}
					if (DamageCheck.check((Player) event.getDamager(), prePrevious, entity, box)) {
						return;
					}
					if (PlayerData.getAlertTarget((Player) event.getDamager(), CheckConfig.combat).shouldCancel()) {
						event.setCancelled(true);
					}
					return;
				}
				
			}
		}
	}
}
