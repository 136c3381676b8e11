/*
 * A setting type that passes its data to SettingBase and adds nothing.
 */
package anticheat;

public final class DamageEffectHandler extends SettingBase {

    public DamageEffectHandler(Object data) {
        super(data);
    }

}
