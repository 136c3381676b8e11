/*
 * Holds a scale and a negate flag, and only this class can construct one.
 */
package anticheat;

public final class SpeedSetting
{	
	private float scale;
    private boolean flipped;
	
	private SpeedSetting(float scalar, boolean negate)
    {
        scale = scalar;
        flipped = negate;
    }
}
