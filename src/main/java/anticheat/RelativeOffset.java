/*
 * Records where a player stands relative to an entity, as player minus entity on each axis,
 * together with the player's own yaw and pitch. The constructor and capture take the same
 * snapshot, and capture refreshes it from the current locations. toLocation packs the stored
 * offsets and angles into a Location in the player's current world.
 */
package anticheat;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

final class RelativeOffset
{
	private TrackingSession owner;
	private Player player;
	private Entity entity;
	private double dx;
	private double dy;
	private double dz;
	private float yaw;
	private float pitch;

	RelativeOffset(TrackingSession owner, Player player, Entity entity)
	{
		this.owner = owner;
		this.player = player;
		this.entity = entity;

		// Example: a player at x 10.5 and an entity at x 8.0 give dx 2.5, and a negative value
		// means the player is on the lower side of that axis.
		this.dx = this.player.getLocation().getX() - this.entity.getLocation().getX();
		this.dy = this.player.getLocation().getY() - this.entity.getLocation().getY();
		this.dz = this.player.getLocation().getZ() - this.entity.getLocation().getZ();
		// These angles are where the player is facing, not the direction toward the entity.
		this.yaw = this.player.getLocation().getYaw();
		this.pitch = this.player.getLocation().getPitch();
	}

	@SuppressWarnings("unused")
	private void capture()
	{
		this.dx = this.player.getLocation().getX() - this.entity.getLocation().getX();
		this.dy = this.player.getLocation().getY() - this.entity.getLocation().getY();
		this.dz = this.player.getLocation().getZ() - this.entity.getLocation().getZ();
		this.yaw = this.player.getLocation().getYaw();
		this.pitch = this.player.getLocation().getPitch();
	}

	@SuppressWarnings("unused")
	private Player getPlayer()
	{
		return this.player;
	}

	@SuppressWarnings("unused")
	private Entity getEntity()
	{
		return this.entity;
	}

	@SuppressWarnings("unused")
	private double getDx()
	{
		return this.dx;
	}

	@SuppressWarnings("unused")
	private double getDy()
	{
		return this.dy;
	}

	@SuppressWarnings("unused")
	private double getDz()
	{
		return this.dz;
	}

	public final float getYaw()
	{
		return this.yaw;
	}

	public final float getPitch()
	{
		return this.pitch;
	}

	public final Location toLocation()
	{
		// The world is read from the player at call time, so it can differ from the world at the
		// time of capture.
		return new Location(this.player.getWorld(), this.dx, this.dy, this.dz, this.yaw, this.pitch);
	}
}
