/*
 * Keeps the given packet object through SettingBase and reads none of its fields.
 */
package anticheat;

public final class PotionEffectHandler extends SettingBase {
	public PotionEffectHandler(Object data) {
        super(data);
    }
}
