/*
 * Holds one boolean read from the setting data under the FLAG key.
 */
package anticheat;

public final class BooleanSetting extends SettingBase {
    private boolean value;

    public BooleanSetting(Object data) {
        super(data);
        try {
            // A null or non-Boolean result fails the unboxing cast; the exception is printed and
            // value stays false.
            value = (boolean) read(data, DataKeys.FLAG.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean getValue() { return value; }
}
