/*
 * Keeps the given packet object through SettingBase and reads none of its fields.
 */
package anticheat;

public final class ExplosionEffectHandler extends SettingBase {
	public ExplosionEffectHandler(Object data) {
        super(data);
    }
}
