/*
 * Reads an int and an ordinal from setting data, and the shared PlayerListener state captured at
 * construction decides where the ordinal comes from. With blockLevel nonzero, the ordinal is cast
 * from the raw data itself when active is set, and stays zero otherwise. With blockLevel zero and
 * active false, the entry under valueKey is read, and either an enum constant (its ordinal) or an
 * int is accepted. The static block builds valueKey by XOR-ing each character with a key that
 * cycles with period seven.
 */
package anticheat;

public final class EnumSetting extends SettingBase {
    private int intValue;
    private int ordinalValue;

    public EnumSetting(Object data) {
        super(data);
        final int blockLevel = PlayerListener.blockLevel;
        final boolean active = PlayerListener.active;
        try {
        	intValue = (int) read(data, "");
            if (blockLevel != 0) {
                if (active) {
                    // Requires data itself to be an Integer; anything else throws, the exception
                    // is printed, and ordinalValue stays zero.
                    ordinalValue = (int) data;
                }
                return;
            }
            if (active) {
                return;
            }
            // Reached only when blockLevel is zero and active is false.
            Object type = read(data, valueKey);
            if (type instanceof Enum<?>) {
            	ordinalValue = ((Enum<?>) type).ordinal();
            } else {
            	ordinalValue = (int) type;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getIntValue() { return intValue; }
    
    private int getOrdinalValue() { return ordinalValue; }
    private static final String valueKey;

    // XOR-decodes the key string
    static {
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int index = 0;
        if (length > 0)
        do {
            final int key;
            // The key repeats every seven characters, so index 7 uses the same key as index 0.
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 12;
                    break;
                case 4:
                    key = 14;
                    break;
                case 5:
                    key = 10;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        // intern() returns the pooled canonical instance of the built string.
        valueKey = new String(chars).intern();
    }
}
