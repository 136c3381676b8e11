/*
 * Stores a mutable player position made of x, y, z, yaw, pitch and world, with a getter and setter
 * for each. getDirection turns yaw and pitch, given in degrees, into a unit facing vector.
 */
package anticheat;

import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Represents a position and orientation of a player.
 */
public final class PlayerLocation
{
  private double x;
  private double y;
  private double z;
  /**
   * Unlike the other fields, yaw has package access, so code in anticheat can change it without
   * setYaw.
   */
  float yaw;
  private float pitch;
  private World world;

  public PlayerLocation(double x, double y, double z, float yaw, float pitch,
      World world)
  {
    this.x = x;
    this.y = y;
    this.z = z;
    this.yaw = yaw;
    this.pitch = pitch;
    this.world = world;
  }

  public final double getX()
  {
    return x;
  }

  public final void setX(double value)
  {
    x = value;
  }

  public final double getY()
  {
    return y;
  }

  public final void setY(double value)
  {
    y = value;
  }

  public final double getZ()
  {
    return z;
  }

  public final void setZ(double value)
  {
    z = value;
  }

  public final float getYaw()
  {
    return yaw;
  }

  public final void setYaw(float value)
  {
    yaw = value;
  }

  public final float getPitch()
  {
    return pitch;
  }

  public final void setPitch(float value)
  {
    pitch = value;
  }

  public final World getWorld()
  {
    return world;
  }

  public final void setWorld(World value)
  {
    world = value;
  }

  /**
   * The horizontal part is scaled by h = cos(pitch), so x² + y² + z² = 1. With yaw 0 and pitch 0,
   * the result is (0, 0, 1). Yaw 90 gives (-1, 0, ~0), and pitch 90 gives (~0, -1, ~0), which
   * points straight down.
   */
  public final Vector getDirection()
  {
    Vector v = new Vector();
    // The float angles are widened to double before the trig calls.
    double pitch = this.pitch;
    double yaw = this.yaw;
    double h = Math.cos(Math.toRadians(pitch));
    v.setY(-Math.sin(Math.toRadians(pitch)));
    v.setX(-h * Math.sin(Math.toRadians(yaw)));
    v.setZ(h * Math.cos(Math.toRadians(yaw)));
    return v;
  }
}
