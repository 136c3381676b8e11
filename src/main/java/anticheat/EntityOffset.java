/*
 * Captures, at construction, where a player stands relative to an entity, together with the
 * player's facing. refresh() stores the player's coordinates minus the entity's on each axis, plus
 * the player's yaw and pitch, and the shown code calls it only from the constructor. toLocation()
 * packs the stored differences and angles into a Location in the player's world.
 */
package anticheat;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

final class EntityOffset
{
    private Player player;
    private Entity entity;
    private double dx;
    private double dy;
    private double dz;
    private float yaw;
    private float pitch;
    private EffectOwner owner;

    private void refresh() {
        // Example: a player at x=10 and an entity at x=7 give dx=3; a player at a lower x than the
        // entity gives a negative value.
        this.dx = this.player.getLocation().getX() - this.entity.getLocation().getX();
        this.dy = this.player.getLocation().getY() - this.entity.getLocation().getY();
        this.dz = this.player.getLocation().getZ() - this.entity.getLocation().getZ();
        this.yaw = this.player.getLocation().getYaw();
        this.pitch = this.player.getLocation().getPitch();
    }
    
    private Player getPlayer() {
        return this.player;
    }
    
    private Entity getEntity() {
        return this.entity;
    }
    
    private double getDx() {
        return this.dx;
    }
    
    private double getDy() {
        return this.dy;
    }
    
    private double getDz() {
        return this.dz;
    }
    
    public final float getYaw() {
        return this.yaw;
    }
    
    public final float getPitch() {
        return this.pitch;
    }
    
    /**
     * The x, y and z of the result are the stored differences, not a world position.
     */
    public final Location toLocation() {
        return new Location(this.player.getWorld(), this.dx, this.dy, this.dz, this.yaw, this.pitch);
    }
    
    EntityOffset(final EffectOwner effectOwner, final Player player, final Entity entity) {
        this.owner = effectOwner;
        this.player = player;
        this.entity = entity;
        this.refresh();
    }
}
