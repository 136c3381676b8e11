package anticheat;

/**
 * A box relative to an entity's feet.
 */
public final class BoundingBox
{
	final double minX, maxX, minY, maxY, minZ, maxZ;

	public BoundingBox(double minX, double maxX, double minY, double maxY, double minZ, double maxZ)
	{
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		this.minZ = minZ;
		this.maxZ = maxZ;
	}
}
