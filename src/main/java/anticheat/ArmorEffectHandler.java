/*
 * A setting type that only forwards its raw data to SettingBase.
 */
package anticheat;

public final class ArmorEffectHandler extends SettingBase {
	public ArmorEffectHandler(Object data) {
        super(data);
    }
}
