/*
 * Wraps intercepted packet objects in typed holders and reports them to other plugins as
 * cancellable server events, so listeners can veto a packet before it goes further. Both fire
 * methods take the packet's simple class name, match it against names looked up through
 * decodeString, build the matching DataHolder, and pass it with the player and raw packet to the
 * Bukkit plugin manager. The answer is true when the packet may proceed and false when a listener
 * cancelled the event. The static initializer must fill the strings and cache tables before any
 * lookup, and decodeString stores each decoded name in cache so later calls return it without
 * work.
 */
package anticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Holds only static members; callers use the two fire methods, and the rest is the name table and
 * its lookup.
 */
public final class EventDispatcher {
    /**
     * Handles the two packet types that map to PlayerRecord or PotionEffectHandler by firing an
     * EffectApplyEvent; any other packet type fires nothing and is let through.
     */
    public static boolean fireCancellableEvent(Player player, Object packet) throws Exception {
        // Only the simple name is compared, so two packet classes in different packages with the
        // same simple name are treated alike.
        String name = packet.getClass().getSimpleName();
        DataHolder wrapper = null;
        // simple class names are matched by hash first, then against the decoded name
        switch (name.hashCode()) {
            // The hash narrows the candidates and equals confirms the match, since different names
            // can share a hash code; decodeString(-14420, ...) reads slot 0, because -14420 is
            // 0xFFFFC7AC and XOR with that mask gives 0.
            case 374103684:
                if (name.equals(decodeString(-14420, 28893))) {
                    wrapper = new PlayerRecord(packet);
                }
                break;
            case 853896409:
                // Id -14430 is 0xFFFFC7A2, and 0xA2 ^ 0xAC = 0x0E, so this name comes from slot
                // 14.
                if (name.equals(decodeString(-14430, -3686))) {
                    wrapper = new PotionEffectHandler(packet);
                }
                break;
        }
        // A packet whose name matched no case leaves wrapper null, so no event is built and the
        // method falls through to true.
        if (wrapper != null) {
            EffectApplyEvent applyEvent = new EffectApplyEvent(player, wrapper, packet);
            // callEvent runs every registered listener before it returns, so the cancelled flag
            // read next already reflects their decisions.
            Bukkit.getServer().getPluginManager().callEvent(applyEvent);

            // A cancelled event tells the caller to drop the packet by returning false.
            if (applyEvent.isCancelled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same dispatch scheme over a wider set of fifteen packet types, firing EffectCancelableEvent
     * instead; the result is true unless a listener cancels the event.
     */
    public static boolean fireTypedEvent(Player player, Object packet) throws Exception {
        String name = packet.getClass().getSimpleName();
        // While PlayerListener.active is set, the method returns true before any name matching, so
        // no event is fired and every packet passes.
        if (PlayerListener.active)  return true;
        DataHolder wrapper = null;
        // simple class names are matched by hash first, then against the decoded name
        switch (name.hashCode()) {
            case 294694985:
                // Id -14432 is 0xFFFFC7A0, and 0xA0 ^ 0xAC = 0x0C, so this name comes from slot
                // 12; each case in this switch reads a different slot.
                if (name.equals(decodeString(-14432, 9830))) {
                    wrapper = new BooleanSetting(packet);
                }
                break;
            case -1411520464:
                // Each id passed here differs from the mask only in its low byte, so the slot is
                // that byte XOR 0xAC; -14429 gives 0xA3 ^ 0xAC = 15.
                if (name.equals(decodeString(-14429, 28774))) {
                    wrapper = new DoubleSetting(packet);
                }
                break;
            case -272179172:
                if (name.equals(decodeString(-14419, 3647))) {
                    wrapper = new StringSetting(packet);
                }
                break;
            case -676422343:
                if (name.equals(decodeString(-14427, -2186))) {
                    wrapper = new IndexRecord(packet);
                }
                break;
            case -130486908:
                if (name.equals(decodeString(-14431, 25596))) {
                    wrapper = new VectorSetting(packet);
                }
                break;
            case -676147072:
                if (name.equals(decodeString(-14422, 6439))) {
                    wrapper = new FloatSetting(packet);
                }
                break;
            case 867777599:
                if (name.equals(decodeString(-14425, 14610))) {
                    wrapper = new OrdinalRecord(packet);
                }
                break;
            case 8557319:
                if (name.equals(decodeString(-14428, -10227))) {
                    wrapper = new EnumSetting(packet);
                }
                break;
            case 2086014729:
                if (name.equals(decodeString(-14417, 22762))) {
                    wrapper = new SessionWrapper(packet);
                }
                break;
            case 85344617:
                if (name.equals(decodeString(-14418, 16922))) {
                    wrapper = new NamedRecord(packet);
                }
                break;
            case -1715259667:
                if (name.equals(decodeString(-14426, 24949))) {
                    wrapper = new ExplosionEffectHandler(packet);
                }
                break;
            case -817313142:
                if (name.equals(decodeString(-14423, 6513))) {
                    wrapper = new BlockEffectHandler(packet);
                }
                break;
            case 2065240598:
                if (name.equals(decodeString(-14421, -27302))) {
                    wrapper = new DamageEffectHandler(packet);
                }
                break;
            case 464466138:
                if (name.equals(decodeString(-14424, -12436))) {
                    wrapper = new ArmorEffectHandler(packet);
                }
                break;
            case 1245438727:
                // Id -14404 is 0xFFFFC7BC, giving slot 0x10, which is 16, the last of the 17
                // slots.
                if (name.equals(decodeString(-14404, -31080))) {
                    wrapper = new StatusWrapper(packet);
                }
                break;
        }

        // Unmatched packet types get no event and are allowed.
        if (wrapper != null) {
            EffectCancelableEvent cancelableEvent = new EffectCancelableEvent(player, wrapper, packet);
            Bukkit.getServer().getPluginManager().callEvent(cancelableEvent);
            // The return value is the inverse of the cancelled flag, so a listener that calls
            // setCancelled(true) blocks the packet.
            return !cancelableEvent.isCancelled();
        }
        return true;
    }

    /**
     * Pieces produced by the static initializer, indexed by the slot number decodeString derives
     * from an id; decodeString still has to transform a piece before it is used.
     */
    private static final String[] strings;
    /**
     * Lazily filled results of decodeString, one per slot; a null entry means that slot has not
     * been decoded yet.
     */
    private static final String[] cache;

    // Decodes the encrypted string table: each chunk is split into length-prefixed parts,
    // and every part is XORed with a repeating 7-value key.
    static {
        // Seventeen slots, matching cache, and the seventeen distinct slot numbers 0 to 16 that
        // the ids in this class produce.
        String[] encryptedStrings = new String[17];
        int stringIndex = 0;
        String chunk = "";
        // offset is the end bound for cyclicIndex; once the read position reaches it, the current
        // chunk is used up.
        int offset = chunk.length();
        // c holds the length of the next piece to cut; the first piece of the first chunk uses 27,
        // and later pieces read their length from the chunk itself.
        char c = 27;
        // Starting at -1 lets the increment before each cut land on the first character of the
        // piece, at position 0 for the first piece.
        int cyclicIndex = -1;
        // The loop can only end through one of the branches that assign strings and cache, so both
        // final fields are definitely assigned on every exit path.
        outer:
        while (true) {
            if (chunk.isEmpty()) { strings = encryptedStrings; cache = new String[17]; break; }
            // stage stays -1 while the first chunk is read and becomes 0 once the second chunk
            // takes over, which selects the branch taken after each piece.
            int stage = -1;
            cyclicIndex++;
            // With c = 27 and cyclicIndex = 0 this cuts characters 0 to 26; the character at
            // position 27 then gives the next length, and the increment before the next cut skips
            // over it.
            String chunkToProcess = chunk.substring(cyclicIndex, cyclicIndex + c);

            while (true) {
                char[] chars = chunkToProcess.toCharArray();
                int i = 0;

                do {
                    int keyByte;

                    // The key is chosen by the character's position inside the piece, not inside
                    // the chunk; position 9 uses 9 % 7 = 2, which gives 88, and positions 2 and 6
                    // use the same value.
                    switch (i % 7) {
                        case 0:
                            keyByte = 35;
                            break;
                        case 1:
                            keyByte = 73;
                            break;
                        case 2:
                            keyByte = 88;
                            break;
                        case 3:
                            keyByte = 30;
                            break;
                        case 4:
                            keyByte = 86;
                            break;
                        case 5:
                            keyByte = 67;
                            break;
                        default:
                            keyByte = 88;
                    }

                    // XOR with a small key changes only the low bits, so characters outside the
                    // 8-bit range keep their upper bits.
                    chars[i] = (char) (chars[i] ^ keyByte);
                    i++;
                } while (i < chars.length);

                // Interning lets equal pieces share one String instance.
                String decrypted = new String(chars).intern();
                // stringIndex advances once per piece, so pieces fill slots in the order they
                // appear, first chunk before second.
                encryptedStrings[stringIndex++] = decrypted;

                // In the second chunk, running past its end finishes the table; otherwise the next
                // length character is read and the inner loop cuts the next piece.
                if (stage == 0) {
                    if ((cyclicIndex += c) >= offset) {
                        strings = encryptedStrings;
                        cache = new String[17];
                        break outer;
                    }
                    c = chunk.charAt(cyclicIndex);
                } else {
                    // In the first chunk, a length character that remains starts the next piece
                    // through the outer loop, which also resets stage to -1.
                    if ((cyclicIndex += c) < offset) {
                        c = chunk.charAt(cyclicIndex);
                        continue outer;
                    }
                    // switch over to the second chunk
                    chunk = "";
                    // The bounds are reset for the second chunk, and its first piece uses the
                    // fixed length 18 instead of a stored length character.
                    offset = chunk.length();
                    c = 18;
                    // As at the start, -1 plus the increment below puts the first cut at position
                    // 0.
                    cyclicIndex = -1;
                }

                // This increment skips the length character just read, or moves from -1 to 0 right
                // after the switch to the second chunk.
                cyclicIndex++;
                chunkToProcess = chunk.substring(cyclicIndex, cyclicIndex + c);
                // Setting stage to 0 makes every later pass of this inner loop take the
                // second-chunk branch.
                stage = 0;
            }
        }
    }

    /**
     * Returns the name for a slot, decoding it once with a key built from the slot's first
     * character and the seed, then serving it from cache on every later call with the same id.
     */
    private static String decodeString(int id, int seed) {
        // The mask reverses the XOR used to form ids; the & 0xFFFF keeps the slot non-negative,
        // and the ids here give 0 to 16.
        String str = cache[(id ^ 0xFFFFC7AC) & 0xFFFF];
        if (str == null) {
            // A slot with no stored piece yields an empty string and nothing is cached, so the
            // check repeats on every call for that slot.
            if (strings[(id ^ 0xFFFFC7AC) & 0xFFFF] == null) return "";

            char[] charArray = strings[(id ^ 0xFFFFC7AC) & 0xFFFF].toCharArray();

            // Only the low byte of the first stored character picks the base key k1, and that
            // character is itself decoded below as position 0.
            char c = charArray[0];
            int ki = c & 0xFF;

            // The table maps each byte value 0 to 254 to a fixed byte; value 255 falls to the
            // default.
            switch (ki) {
                case 0:
                    ki = 81;
                    break;
                case 1:
                    ki = 17;
                    break;
                case 2:
                    ki = 162;
                    break;
                case 3:
                    ki = 114;
                    break;
                case 4:
                    ki = 5;
                    break;
                case 5:
                    ki = 131;
                    break;
                case 6:
                    ki = 50;
                    break;
                case 7:
                    ki = 1;
                    break;
                case 8:
                    ki = 84;
                    break;
                case 9:
                    ki = 4;
                    break;
                case 10:
                    ki = 18;
                    break;
                case 11:
                    ki = 58;
                    break;
                case 12:
                    ki = 130;
                    break;
                case 13:
                    ki = 181;
                    break;
                case 14:
                    ki = 39;
                    break;
                case 15:
                    ki = 227;
                    break;
                case 16:
                    ki = 118;
                    break;
                case 17:
                    ki = 236;
                    break;
                case 18:
                    ki = 185;
                    break;
                case 19:
                    ki = 197;
                    break;
                case 20:
                    ki = 109;
                    break;
                case 21:
                    ki = 148;
                    break;
                case 22:
                    ki = 48;
                    break;
                case 23:
                    ki = 42;
                    break;
                case 24:
                    ki = 189;
                    break;
                case 25:
                    ki = 182;
                    break;
                case 26:
                    ki = 255;
                    break;
                case 27:
                    ki = 192;
                    break;
                case 28:
                    ki = 194;
                    break;
                case 29:
                    ki = 86;
                    break;
                case 30:
                    ki = 9;
                    break;
                case 31:
                    ki = 171;
                    break;
                case 32:
                    ki = 64;
                    break;
                case 33:
                    ki = 176;
                    break;
                case 34:
                    ki = 111;
                    break;
                case 35:
                    ki = 187;
                    break;
                case 36:
                    ki = 157;
                    break;
                case 37:
                    ki = 31;
                    break;
                case 38:
                    ki = 134;
                    break;
                case 39:
                    ki = 73;
                    break;
                case 40:
                    ki = 250;
                    break;
                case 41:
                    ki = 166;
                    break;
                case 42:
                    ki = 248;
                    break;
                case 43:
                    ki = 107;
                    break;
                case 44:
                    ki = 30;
                    break;
                case 45:
                    ki = 120;
                    break;
                case 46:
                    ki = 91;
                    break;
                case 47:
                    ki = 174;
                    break;
                case 48:
                    ki = 90;
                    break;
                case 49:
                    ki = 40;
                    break;
                case 50:
                    ki = 239;
                    break;
                case 51:
                    ki = 188;
                    break;
                case 52:
                    ki = 199;
                    break;
                case 53:
                    ki = 173;
                    break;
                case 54:
                    ki = 116;
                    break;
                case 55:
                    ki = 214;
                    break;
                case 56:
                    ki = 89;
                    break;
                case 57:
                    ki = 23;
                    break;
                case 58:
                    ki = 25;
                    break;
                case 59:
                    ki = 45;
                    break;
                case 60:
                    ki = 104;
                    break;
                case 61:
                    ki = 15;
                    break;
                case 62:
                    ki = 212;
                    break;
                case 63:
                    ki = 151;
                    break;
                case 64:
                    ki = 33;
                    break;
                case 65:
                    ki = 201;
                    break;
                case 66:
                    ki = 203;
                    break;
                case 67:
                    ki = 160;
                    break;
                case 68:
                    ki = 70;
                    break;
                case 69:
                    ki = 196;
                    break;
                case 70:
                    ki = 177;
                    break;
                case 71:
                    ki = 235;
                    break;
                case 72:
                    ki = 41;
                    break;
                case 73:
                    ki = 183;
                    break;
                case 74:
                    ki = 184;
                    break;
                case 75:
                    ki = 211;
                    break;
                case 76:
                    ki = 88;
                    break;
                case 77:
                    ki = 240;
                    break;
                case 78:
                    ki = 147;
                    break;
                case 79:
                    ki = 204;
                    break;
                case 80:
                    ki = 54;
                    break;
                case 81:
                    ki = 234;
                    break;
                case 82:
                    ki = 135;
                    break;
                case 83:
                    ki = 163;
                    break;
                case 84:
                    ki = 24;
                    break;
                case 85:
                    ki = 49;
                    break;
                case 86:
                    ki = 156;
                    break;
                case 87:
                    ki = 83;
                    break;
                case 88:
                    ki = 2;
                    break;
                case 89:
                    ki = 208;
                    break;
                case 90:
                    ki = 241;
                    break;
                case 91:
                    ki = 224;
                    break;
                case 92:
                    ki = 247;
                    break;
                case 93:
                    ki = 152;
                    break;
                case 94:
                    ki = 99;
                    break;
                case 95:
                    ki = 53;
                    break;
                case 96:
                    ki = 158;
                    break;
                case 97:
                    ki = 61;
                    break;
                case 98:
                    ki = 215;
                    break;
                case 99:
                    ki = 63;
                    break;
                case 100:
                    ki = 161;
                    break;
                case 101:
                    ki = 149;
                    break;
                case 102:
                    ki = 213;
                    break;
                case 103:
                    ki = 159;
                    break;
                case 104:
                    ki = 178;
                    break;
                case 105:
                    ki = 238;
                    break;
                case 106:
                    ki = 125;
                    break;
                case 107:
                    ki = 110;
                    break;
                case 108:
                    ki = 136;
                    break;
                case 109:
                    ki = 141;
                    break;
                case 110:
                    ki = 132;
                    break;
                case 111:
                    ki = 34;
                    break;
                case 112:
                    ki = 146;
                    break;
                case 113:
                    ki = 32;
                    break;
                case 114:
                    ki = 126;
                    break;
                case 115:
                    ki = 7;
                    break;
                case 116:
                    ki = 251;
                    break;
                case 117:
                    ki = 93;
                    break;
                case 118:
                    ki = 223;
                    break;
                case 119:
                    ki = 222;
                    break;
                case 120:
                    ki = 77;
                    break;
                case 121:
                    ki = 59;
                    break;
                case 122:
                    ki = 3;
                    break;
                case 123:
                    ki = 35;
                    break;
                case 124:
                    ki = 218;
                    break;
                case 125:
                    ki = 242;
                    break;
                case 126:
                    ki = 26;
                    break;
                case 127:
                    ki = 237;
                    break;
                case 128:
                    ki = 127;
                    break;
                case 129:
                    ki = 96;
                    break;
                case 130:
                    ki = 47;
                    break;
                case 131:
                    ki = 6;
                    break;
                case 132:
                    ki = 94;
                    break;
                case 133:
                    ki = 207;
                    break;
                case 134:
                    ki = 164;
                    break;
                case 135:
                    ki = 74;
                    break;
                case 136:
                    ki = 254;
                    break;
                case 137:
                    ki = 168;
                    break;
                case 138:
                    ki = 117;
                    break;
                case 139:
                    ki = 169;
                    break;
                case 140:
                    ki = 170;
                    break;
                case 141:
                    ki = 97;
                    break;
                case 142:
                    ki = 165;
                    break;
                case 143:
                    ki = 92;
                    break;
                case 144:
                    ki = 175;
                    break;
                case 145:
                    ki = 233;
                    break;
                case 146:
                    ki = 52;
                    break;
                case 147:
                    ki = 46;
                    break;
                case 148:
                    ki = 105;
                    break;
                case 149:
                    ki = 79;
                    break;
                case 150:
                    ki = 71;
                    break;
                case 151:
                    ki = 225;
                    break;
                case 152:
                    ki = 19;
                    break;
                case 153:
                    ki = 153;
                    break;
                case 154:
                    ki = 51;
                    break;
                case 155:
                    ki = 133;
                    break;
                case 156:
                    ki = 228;
                    break;
                case 157:
                    ki = 37;
                    break;
                case 158:
                    ki = 217;
                    break;
                case 159:
                    ki = 0;
                    break;
                case 160:
                    ki = 102;
                    break;
                case 161:
                    ki = 232;
                    break;
                case 162:
                    ki = 12;
                    break;
                case 163:
                    ki = 244;
                    break;
                case 164:
                    ki = 72;
                    break;
                case 165:
                    ki = 124;
                    break;
                case 166:
                    ki = 249;
                    break;
                case 167:
                    ki = 143;
                    break;
                case 168:
                    ki = 150;
                    break;
                case 169:
                    ki = 22;
                    break;
                case 170:
                    ki = 252;
                    break;
                case 171:
                    ki = 123;
                    break;
                case 172:
                    ki = 190;
                    break;
                case 173:
                    ki = 186;
                    break;
                case 174:
                    ki = 193;
                    break;
                case 175:
                    ki = 38;
                    break;
                case 176:
                    ki = 65;
                    break;
                case 177:
                    ki = 209;
                    break;
                case 178:
                    ki = 13;
                    break;
                case 179:
                    ki = 14;
                    break;
                case 180:
                    ki = 154;
                    break;
                case 181:
                    ki = 56;
                    break;
                case 182:
                    ki = 202;
                    break;
                case 183:
                    ki = 140;
                    break;
                case 184:
                    ki = 226;
                    break;
                case 185:
                    ki = 246;
                    break;
                case 186:
                    ki = 103;
                    break;
                case 187:
                    ki = 57;
                    break;
                case 188:
                    ki = 80;
                    break;
                case 189:
                    ki = 60;
                    break;
                case 190:
                    ki = 28;
                    break;
                case 191:
                    ki = 128;
                    break;
                case 192:
                    ki = 10;
                    break;
                case 193:
                    ki = 219;
                    break;
                case 194:
                    ki = 75;
                    break;
                case 195:
                    ki = 112;
                    break;
                case 196:
                    ki = 115;
                    break;
                case 197:
                    ki = 82;
                    break;
                case 198:
                    ki = 121;
                    break;
                case 199:
                    ki = 167;
                    break;
                case 200:
                    ki = 95;
                    break;
                case 201:
                    ki = 221;
                    break;
                case 202:
                    ki = 216;
                    break;
                case 203:
                    ki = 20;
                    break;
                case 204:
                    ki = 191;
                    break;
                case 205:
                    ki = 179;
                    break;
                case 206:
                    ki = 200;
                    break;
                case 207:
                    ki = 21;
                    break;
                case 208:
                    ki = 139;
                    break;
                case 209:
                    ki = 62;
                    break;
                case 210:
                    ki = 122;
                    break;
                case 211:
                    ki = 100;
                    break;
                case 212:
                    ki = 16;
                    break;
                case 213:
                    ki = 8;
                    break;
                case 214:
                    ki = 229;
                    break;
                case 215:
                    ki = 55;
                    break;
                case 216:
                    ki = 85;
                    break;
                case 217:
                    ki = 101;
                    break;
                case 218:
                    ki = 144;
                    break;
                case 219:
                    ki = 180;
                    break;
                case 220:
                    ki = 129;
                    break;
                case 221:
                    ki = 231;
                    break;
                case 222:
                    ki = 220;
                    break;
                case 223:
                    ki = 108;
                    break;
                case 224:
                    ki = 27;
                    break;
                case 225:
                    ki = 44;
                    break;
                case 226:
                    ki = 142;
                    break;
                case 227:
                    ki = 11;
                    break;
                case 228:
                    ki = 155;
                    break;
                case 229:
                    ki = 230;
                    break;
                case 230:
                    ki = 98;
                    break;
                case 231:
                    ki = 76;
                    break;
                case 232:
                    ki = 66;
                    break;
                case 233:
                    ki = 113;
                    break;
                case 234:
                    ki = 172;
                    break;
                case 235:
                    ki = 243;
                    break;
                case 236:
                    ki = 195;
                    break;
                case 237:
                    ki = 138;
                    break;
                case 238:
                    ki = 68;
                    break;
                case 239:
                    ki = 43;
                    break;
                case 240:
                    ki = 245;
                    break;
                case 241:
                    ki = 67;
                    break;
                case 242:
                    ki = 205;
                    break;
                case 243:
                    ki = 206;
                    break;
                case 244:
                    ki = 253;
                    break;
                case 245:
                    ki = 87;
                    break;
                case 246:
                    ki = 69;
                    break;
                case 247:
                    ki = 78;
                    break;
                case 248:
                    ki = 119;
                    break;
                case 249:
                    ki = 137;
                    break;
                case 250:
                    ki = 198;
                    break;
                case 251:
                    ki = 36;
                    break;
                case 252:
                    ki = 29;
                    break;
                case 253:
                    ki = 210;
                    break;
                case 254:
                    ki = 145;
                    break;
                default:
                    // Only 255 reaches this default, since c & 0xFF ranges from 0 to 255 and every
                    // other value has its own case.
                    ki = 106;
            }
            int k1 = ki;

            // The seed's low byte feeds the even-position key; for seed 28893, which is 0x70DD,
            // that byte is 0xDD = 221, so k2 = 221 - k1.
            int k2 = (seed & 0xFF) - k1;

            // Subtracting k1 can go negative; adding 256 wraps it back into 0..255, so k1 = 240
            // with a low byte of 221 gives -19 + 256 = 237.
            if (k2 < 0) {
                k2 += 256;
            }

            // Masking to 16 bits before the shift keeps the high byte in 0..255 even for negative
            // seeds; -3686 is 0xFFFFF19A, so the odd-position key starts from 0xF1 = 241 minus k1.
            int k3 = ((seed & 0xFFFF) >>> 8) - k1;

            if (k3 < 0) {
                k3 += 256;
            }

            int index = 0;

            // even and odd positions use separate rolling keys, each fed by the decoded char
            while (true) {
                // An empty stored piece never reaches this loop, because reading charArray[0]
                // above would already have thrown.
                if (index >= charArray.length) {
                    break;
                }
                char c2 = charArray[index];

                if (index % 2 == 0) {
                    // Characters at positions 0, 2, 4 and so on are XORed with k2.
                    charArray[index] = (char) (c2 ^ k2);
                    // k2 is rotated right by 3 bits within a byte and mixed with the character
                    // just decoded, so each character depends on every earlier even-position
                    // character; for k2 = 1 the rotation gives 32 before the XOR.
                    k2 = ((k2 >>> 3 | k2 << 5) ^ charArray[index]) & 0xFF;
                } else {
                    // Characters at positions 1, 3, 5 and so on use k3, which evolves on its own
                    // the same way, so the two halves of the string never affect each other's
                    // keys.
                    charArray[index] = (char) (c2 ^ k3);
                    k3 = ((k3 >>> 3 | k3 << 5) ^ charArray[index]) & 0xFF;
                }
                index++;
            }
            // The result is stored by slot and interned, so later calls return the same instance
            // and the equals checks in the fire methods compare against a stable string.
            cache[(id ^ 0xFFFFC7AC) & 0xFFFF] = new String(charArray).intern();
            str = cache[(id ^ 0xFFFFC7AC) & 0xFFFF];
        }
        return str;
    }
}
