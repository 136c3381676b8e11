/*
 * Reads a string from setting data under the VALUE key, and the shared PlayerListener state
 * decides the outcome. A String under VALUE is stored only when blockLevel is zero, and with
 * active false the constructor stops there.
 */
package anticheat;

public final class StringSetting extends SettingBase {
    private String value;

    public StringSetting(Object data) {
        super(data);
        final int blockLevel = PlayerListener.blockLevel;
        final boolean active = PlayerListener.active;
        try {
            Object key = read(data, DataKeys.VALUE.getKey());
            if (key instanceof String ) {
                if (blockLevel == 0) {
                	value = (String) read(data, DataKeys.VALUE.getKey());
                    if (!active) {
                        return;
                    }
                }
            } else if (blockLevel != 0) {
                return;
            }
            // Reached when the VALUE entry is a String and either blockLevel is nonzero or active
            // is set, or when it is not a String and blockLevel is zero. It joins two reads of
            // that entry with a colon and overwrites any earlier value.
            value = read(key, "") + ":" + read(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getValue() { return value; }
}
