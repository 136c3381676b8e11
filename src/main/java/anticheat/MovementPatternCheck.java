/*
 * Raises movement-pattern alerts when a player's recent yaw values look too regular. Once the
 * player's stored location history holds at least five entries, onPlayerMove reads entries 0 to 3.
 * It first tests whether those four distinct yaws are all whole numbers; only if that test did not
 * alert, it tests whether the three yaw steps between them are exactly equal and at least one
 * degree. Alerts go to MessageSender as Violation objects, at the level of the player's alert
 * target for this check. After 30 yaw samples are collected, the flagged share is sent to the
 * player and the sample buffer is emptied; message text comes from decryptString, which reads the
 * table built by the static initializer.
 */
package anticheat;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Registered under CheckConfig.MOVEMENT_PATTERN through the PlayerListener constructor; the class
 * has no instance fields, so all per-player state is read from and written to PlayerData.
 */
public final class MovementPatternCheck extends PlayerListener {

    public MovementPatternCheck() {
        super(CheckConfig.MOVEMENT_PATTERN);
    }

    /**
     * Returns true after sending one alert when the four yaws at history indexes 0 to 3 are
     * pairwise distinct and the three gaps between neighbours are exactly equal and at least one
     * degree. For example, yaws 30, 28, 26, 24 give gaps of 2, 2, 2 and alert, while 10, 10.5, 11,
     * 11.5 give gaps of 0.5 and do not. onPlayerMove repeats this logic inline rather than calling
     * it.
     */
    private static boolean checkUniformSteps(PlayerMoveEvent event) {
        final Player player;
        final PlayerData data = PlayerDataManager.getData(player = event.getPlayer());

        // The history must hold at least five entries even though only indexes 0 to 3 are read;
        // with four or fewer the method returns false at once.
        if (data.locations.size() >= 5) {
            // The entries are chained as index 0, 1, 2, 3, and each gap below is taken between
            // neighbours in that chain.
            final PlayerLocation location4 = data.locations.get(0);
            final PlayerLocation location3 = data.locations.get(1);
            final PlayerLocation location2 = data.locations.get(2);
            final PlayerLocation location1 = data.locations.get(3);

            // The six inequalities cover every pair of the four yaws, so any repeated angle,
            // including a player who did not turn, skips the step test.
            if (location4.yaw != location3.yaw && location3.yaw != location2.yaw &&
                    location2.yaw != location1.yaw && location4.yaw != location1.yaw &&
                    location4.yaw != location2.yaw && location3.yaw != location1.yaw) {

                // Gaps are absolute, but together with pairwise distinct yaws, equal gaps force
                // every step to turn the same way: after 10 and 13, an equal gap back to 10 would
                // repeat a yaw.
                final double delta1 = Math.abs(location3.yaw - location4.yaw);
                final double delta2 = Math.abs(location2.yaw - location3.yaw);
                final double delta3 = Math.abs(location1.yaw - location2.yaw);

                // The comparison is exact floating-point equality, and because all three gaps must
                // equal delta1, the rule delta1 >= 1 keeps any step under one degree from
                // alerting.
                if (delta1 >= 1 && delta1 != 0.0 && delta2 != 0.0 && delta3 != 0.0 && delta1 == delta2 && delta2 == delta3) {
                    // The Violation carries the check key, the player's name and the text from the
                    // string table; the level is read from the player's alert target for this
                    // check.
                    MessageSender.send(new Violation(CheckConfig.MOVEMENT_PATTERN, player.getName(), -1, decryptString(-24324, -1096), 1), PlayerData.getAlertTarget(player, CheckConfig.MOVEMENT_PATTERN).getLevel());
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Returns true after sending one alert when the four yaws at history indexes 0 to 3 are
     * pairwise distinct and each has no fractional part. For example, 90.0, 45.0, 12.0 and -7.0
     * alert, while 90.0, 45.5, 12.0 and -7.0 do not.
     */
    private static boolean checkRoundedSteps(PlayerMoveEvent event) {
        final Player player;
        final PlayerData data = PlayerDataManager.getData(player = event.getPlayer());

        if (data.locations.size() >= 5) {
            final PlayerLocation location4 = data.locations.get(0);
            final PlayerLocation location3 = data.locations.get(1);
            final PlayerLocation location2 = data.locations.get(2);
            final PlayerLocation location1 = data.locations.get(3);
            // Math.round on a float gives an int, and the test below widens it back to float, so a
            // yaw equals its rounded value only when it is already whole; -12.5, for example,
            // rounds to -12 and fails.
            final int rounded4 = Math.round(location4.yaw);
            final int rounded3 = Math.round(location3.yaw);
            final int rounded2 = Math.round(location2.yaw);
            final int rounded1 = Math.round(location1.yaw);

            if (location4.yaw == rounded4 && location3.yaw == rounded3 &&
                    location2.yaw == rounded2 && location1.yaw == rounded1 &&
                    location4.yaw != location3.yaw && location3.yaw != location2.yaw &&
                    location2.yaw != location1.yaw && location4.yaw != location1.yaw &&
                    location4.yaw != location2.yaw && location3.yaw != location1.yaw) {

                MessageSender.send(new Violation(CheckConfig.MOVEMENT_PATTERN, player.getName(), -1, decryptString(-24322, 4193), 1), PlayerData.getAlertTarget(player, CheckConfig.MOVEMENT_PATTERN).getLevel());
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing until at least 30 yaw samples are stored. Then it counts the flagged samples,
     * walks the yaws in order, sends the player the flagged percentage followed by the last
     * sample's yaw, and empties the sample list. It always returns false.
     */
    private boolean reportAngleSum(PlayerMoveEvent playerMoveEvent) {
        final Player player = playerMoveEvent.getPlayer();
        final PlayerData playerData = PlayerDataManager.getData(player);

        float current = 0.0f;
        float start = 0.0f;

        for (Entity entity : player.getNearbyEntities(4.0D, 4.0D, 4.0D)) {

        }

        // Emptying the list after each report means every report covers a fresh batch of at least
        // 30 samples.
        if (playerData.yawSamples.size() >= 30) {
            int flagged = 0;

            for (final YawSample sample : playerData.yawSamples) {
                if (sample.flag) flagged++;

                // A start of 0.0 marks that no earlier yaw exists yet. A sample whose yaw is
                // exactly 0.0 leaves start at 0.0, so the next sample is again taken as the
                // starting point instead of producing a difference.
                if (start == 0.0F) {
                    start = sample.yaw;
                } else {
                    // angleDifference returns start minus the sample, wrapped into the range -180
                    // to 180; start 170 and sample -170 give 340, which wraps to -20.
                    current += angleDifference(sample.yaw, start);
                    start = sample.yaw;
                }
            }

            // The integer division truncates: 7 flagged out of 30 gives 700 / 30 = 23. The size is
            // at least 30 here, so it is never zero.
            int percent = (flagged * 100) / playerData.yawSamples.size();

            // Both branches above set start to the current yaw, so after the loop start holds the
            // last sample's yaw.
            player.sendMessage(decryptString(-24327, -31149) + percent + decryptString(-24323, 30993) + start);

            playerData.yawSamples.clear();
        }

        return false;
    }

    /**
     * The instanceof test skips damagers that are not players, such as mobs or projectiles; for a
     * player damager, only the getData lookup runs.
     */
    @Override
    public final void onDamage(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player)
            PlayerDataManager.getData((Player) event.getDamager());
    }

    /**
     * Runs the whole-number test, then the equal-step test only if no alert was sent, then the
     * sample summary. The two pattern tests repeat checkRoundedSteps and checkUniformSteps inline,
     * so a change to one copy does not reach the other.
     */
    @Override
    public final void onPlayerMove(PlayerMoveEvent event) {
        // Set when the whole-number test alerts, so a single move event produces at most one of
        // the two pattern alerts.
        boolean alerted = false;
        final Player player;
        final PlayerData data = PlayerDataManager.getData(player = event.getPlayer());

        // Same five-entry gate as in the helper methods; with a shorter history, both pattern
        // tests are skipped.
        if (data.locations.size() >= 5) {
            final PlayerLocation location4 = data.locations.get(0);
            final PlayerLocation location3 = data.locations.get(1);
            final PlayerLocation location2 = data.locations.get(2);
            final PlayerLocation location1 = data.locations.get(3);
            final int rounded4 = Math.round(location4.yaw);
            final int rounded3 = Math.round(location3.yaw);
            final int rounded2 = Math.round(location2.yaw);
            final int rounded1 = Math.round(location1.yaw);

            // Every yaw must be whole and every pair must differ, the same condition used in
            // checkRoundedSteps.
            if (location4.yaw == rounded4 && location3.yaw == rounded3 &&
                    location2.yaw == rounded2 && location1.yaw == rounded1 &&
                    location4.yaw != location3.yaw && location3.yaw != location2.yaw &&
                    location2.yaw != location1.yaw && location4.yaw != location1.yaw &&
                    location4.yaw != location2.yaw && location3.yaw != location1.yaw) {

                MessageSender.send(new Violation(CheckConfig.MOVEMENT_PATTERN, player.getName(), -1, decryptString(-24324, -1096), 1), PlayerData.getAlertTarget(player, CheckConfig.MOVEMENT_PATTERN).getLevel());
                alerted = true;
            }
        }

        // The uniform step check only runs when the rounded step check did not alert
        if (!alerted) {
            final Player player1;
            final PlayerData data1 = PlayerDataManager.getData(player1 = event.getPlayer());

            if (data1.locations.size() >= 5) {
                final PlayerLocation location4 = data1.locations.get(0);
                final PlayerLocation location3 = data1.locations.get(1);
                final PlayerLocation location2 = data1.locations.get(2);
                final PlayerLocation location1 = data1.locations.get(3);

                // Pairwise distinct yaws are required first, as in checkUniformSteps, so a player
                // who did not turn never reaches the gap comparison.
                if (location4.yaw != location3.yaw && location3.yaw != location2.yaw &&
                        location2.yaw != location1.yaw && location4.yaw != location1.yaw &&
                        location4.yaw != location2.yaw && location3.yaw != location1.yaw) {

                    final double delta1 = Math.abs(location3.yaw - location4.yaw);
                    final double delta2 = Math.abs(location2.yaw - location3.yaw);
                    final double delta3 = Math.abs(location1.yaw - location2.yaw);

                    // The gaps must be exactly equal and at least one degree; unlike the
                    // whole-number branch, no flag is set here, because nothing after it depends
                    // on this alert.
                    if (delta1 >= 1 && delta1 != 0.0 && delta2 != 0.0 && delta3 != 0.0 && delta1 == delta2 && delta2 == delta3) {
                        MessageSender.send(new Violation(CheckConfig.MOVEMENT_PATTERN, player1.getName(), -1, decryptString(-24324, -1096), 1), PlayerData.getAlertTarget(player1, CheckConfig.MOVEMENT_PATTERN).getLevel());
                    }
                }
            }
        }

        // Repeats the sample summary of reportAngleSum on every move, with its own message parts
        // from the string table.
        float current = 0.0f;
        float start = 0.0f;
        final Player player2;
        final PlayerData data2 = PlayerDataManager.getData(player2 = event.getPlayer());

        for (Entity entity : player2.getNearbyEntities(4.0D, 4.0D, 4.0D)) {

        }

        // Below 30 samples this block is skipped; at 30 or more it reports once and then empties
        // the list.
        if (data2.yawSamples.size() >= 30) {
            int flagged = 0;

            for (final YawSample sample : data2.yawSamples) {
                if (sample.flag) flagged++;

                if (start == 0.0F) {
                    start = sample.yaw;
                } else {
                    current += angleDifference(sample.yaw, start);
                    start = sample.yaw;
                }
            }

            // Truncating integer percentage, for example 15 flagged of 40 gives 1500 / 40 = 37.
            int percent = (flagged * 100) / data2.yawSamples.size();

            // After the loop, start holds the yaw of the last sample in the list.
            player2.sendMessage(decryptString(-24321, -13336) + percent + decryptString(-24328, -5265) + start);

            // Emptying the list starts the next batch of 30 samples.
            data2.yawSamples.clear();
        }
    }

    /**
     * Returns b minus a, wrapped into the range -180 to 180 by repeatedly adding or subtracting
     * 360. For a = 350 and b = 10, the raw -340 becomes 20; for a = 10 and b = 350, the raw 340
     * becomes -20. Exactly 180 and -180 are kept as they are, and a NaN input returns NaN because
     * neither loop runs.
     */
    static float angleDifference(float a, float b) {
        float difference = b - a;
        while (difference > 180.0F)
            difference -= 360.0F;
        while (difference < -180.0F)
            difference += 360.0F;
        return difference;
    }

    /**
     * Gives the horizontal yaw from one entity toward another. atan2 of the z and x offsets,
     * converted to degrees, minus 90, gives 0 toward +z, -90 toward +x and 90 toward -x. The
     * result lies between -270 and 90 and is not wrapped, so values such as -180 toward -z can be
     * passed through angleDifference.
     */
    private static float getYawTo(Entity from, Entity to) {
        double xDistance = to.getLocation().getX() - from.getLocation().getX();
        from.getLocation().getY();
        double zDistance = to.getLocation().getZ() - from.getLocation().getZ();
        Math.sqrt(xDistance * xDistance + zDistance * zDistance);
        return (float) (Math.atan2(zDistance, xDistance) * 180.0D / Math.PI) - 90.0F;
    }

    /**
     * Filled once by the static initializer; decryptString indexes into it and treats a null entry
     * as having no text.
     */
    private static final String[] strings;

    // Decodes the string table, stored as two length-prefixed parts
    static {
        // Holds six entries, the same size as stringCache, which uses the same indexes.
        final String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int length = data.length();
        // Length of the first chunk; every later chunk's length is read from the character that
        // comes right before it.
        char partLength = 20;
        int index = -1;
        boolean lastPart = false;
        while (true) {
            if (data.isEmpty()) break;
            // index starts at -1, so this increment puts the first chunk at position 0. On later
            // rounds index sits on the length character, and the increment steps past it.
            index++;
            final char[] chars = data.substring(index, index + partLength).toCharArray();

            int i = 0;
            do {
                int key;
                // The XOR key repeats every seven characters within a chunk and restarts at
                // position 0 for each chunk.
                switch (i % 7) {
                    case 0:
                        key = 8;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 6;
                        break;
                    case 4:
                        key = 39;
                        break;
                    case 5:
                        key = 102;
                        break;
                    default:
                        key = 5;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);

            // Chunks fill the table in the order they are read; a seventh chunk would overflow the
            // six-entry array.
            decoded[count++] = (new String(chars)).intern();
            // If more source text follows this chunk, the character at index gives the next
            // chunk's length.
            if ((index += partLength) < length) {
                partLength = data.charAt(index);
                continue;
            }
            // After the first source text runs out, decoding switches once to a second source
            // whose first chunk length is 6; lastPart ends the loop when that source also runs
            // out.
            if (lastPart) break;
            data = "";
            length = data.length();
            partLength = 6;
            index = -1;
            lastPart = true;
        }

        strings = decoded;
    }

    /**
     * Caches each decoded result under its table index, so each entry is decoded at most once.
     */
    private static final String[] stringCache = new String[6];

    /**
     * Maps s to a table index by XOR with a fixed mask, keeping the low 16 bits, and uses the low
     * and second bytes of k as two starting keys. The index must fall within 0 to 5, or the array
     * access throws.
     */
    private static String decryptString(int s, int k) {
        // The cache is checked before k is used, so a later call with the same s returns the first
        // result whatever k it passes.
        if (stringCache[(s = (s ^ 0xFFFFA0FC) & 0xFFFF)] != null) return stringCache[s];
        // A null table entry gives an empty string that is not cached, so later calls with the
        // same s check the table again.
        if (strings[s] == null) return "";

        final char[] chars = strings[s].toCharArray();
        // The low byte of the first character picks a seed through a 256-way substitution; the
        // values 0 to 254 have their own cases and 255 falls to the default.
        int seed = chars[0] & 0xFF;
        switch (seed) {
            case 0: seed = 58; break;
            case 1: seed = 227; break;
            case 2: seed = 199; break;
            case 3: seed = 160; break;
            case 4: seed = 75; break;
            case 5: seed = 246; break;
            case 6: seed = 40; break;
            case 7: seed = 30; break;
            case 8: seed = 213; break;
            case 9: seed = 113; break;
            case 10: seed = 237; break;
            case 11: seed = 192; break;
            case 12: seed = 226; break;
            case 13: seed = 130; break;
            case 14: seed = 255; break;
            case 15: seed = 8; break;
            case 16: seed = 72; break;
            case 17: seed = 63; break;
            case 18: seed = 244; break;
            case 19: seed = 73; break;
            case 20: seed = 43; break;
            case 21: seed = 83; break;
            case 22: seed = 49; break;
            case 23: seed = 203; break;
            case 24: seed = 78; break;
            case 25: seed = 99; break;
            case 26: seed = 236; break;
            case 27: seed = 33; break;
            case 28: seed = 117; break;
            case 29: seed = 212; break;
            case 30: seed = 174; break;
            case 31: seed = 104; break;
            case 32: seed = 164; break;
            case 33: seed = 74; break;
            case 34: seed = 28; break;
            case 35: seed = 127; break;
            case 36: seed = 185; break;
            case 37: seed = 109; break;
            case 38: seed = 9; break;
            case 39: seed = 194; break;
            case 40: seed = 105; break;
            case 41: seed = 205; break;
            case 42: seed = 211; break;
            case 43: seed = 253; break;
            case 44: seed = 89; break;
            case 45: seed = 77; break;
            case 46: seed = 163; break;
            case 47: seed = 222; break;
            case 48: seed = 22; break;
            case 49: seed = 152; break;
            case 50: seed = 218; break;
            case 51: seed = 182; break;
            case 52: seed = 80; break;
            case 53: seed = 128; break;
            case 54: seed = 27; break;
            case 55: seed = 231; break;
            case 56: seed = 53; break;
            case 57: seed = 207; break;
            case 58: seed = 242; break;
            case 59: seed = 247; break;
            case 60: seed = 116; break;
            case 61: seed = 158; break;
            case 62: seed = 93; break;
            case 63: seed = 3; break;
            case 64: seed = 56; break;
            case 65: seed = 180; break;
            case 66: seed = 172; break;
            case 67: seed = 214; break;
            case 68: seed = 204; break;
            case 69: seed = 232; break;
            case 70: seed = 239; break;
            case 71: seed = 177; break;
            case 72: seed = 112; break;
            case 73: seed = 145; break;
            case 74: seed = 137; break;
            case 75: seed = 101; break;
            case 76: seed = 157; break;
            case 77: seed = 10; break;
            case 78: seed = 107; break;
            case 79: seed = 132; break;
            case 80: seed = 175; break;
            case 81: seed = 55; break;
            case 82: seed = 125; break;
            case 83: seed = 250; break;
            case 84: seed = 249; break;
            case 85: seed = 76; break;
            case 86: seed = 143; break;
            case 87: seed = 24; break;
            case 88: seed = 66; break;
            case 89: seed = 67; break;
            case 90: seed = 225; break;
            case 91: seed = 46; break;
            case 92: seed = 168; break;
            case 93: seed = 206; break;
            case 94: seed = 139; break;
            case 95: seed = 87; break;
            case 96: seed = 191; break;
            case 97: seed = 149; break;
            case 98: seed = 94; break;
            case 99: seed = 88; break;
            case 100: seed = 129; break;
            case 101: seed = 147; break;
            case 102: seed = 121; break;
            case 103: seed = 71; break;
            case 104: seed = 1; break;
            case 105: seed = 34; break;
            case 106: seed = 124; break;
            case 107: seed = 201; break;
            case 108: seed = 120; break;
            case 109: seed = 95; break;
            case 110: seed = 188; break;
            case 111: seed = 126; break;
            case 112: seed = 142; break;
            case 113: seed = 196; break;
            case 114: seed = 108; break;
            case 115: seed = 21; break;
            case 116: seed = 230; break;
            case 117: seed = 235; break;
            case 118: seed = 202; break;
            case 119: seed = 166; break;
            case 120: seed = 141; break;
            case 121: seed = 84; break;
            case 122: seed = 54; break;
            case 123: seed = 38; break;
            case 124: seed = 186; break;
            case 125: seed = 65; break;
            case 126: seed = 96; break;
            case 127: seed = 14; break;
            case 128: seed = 217; break;
            case 129: seed = 159; break;
            case 130: seed = 52; break;
            case 131: seed = 176; break;
            case 132: seed = 151; break;
            case 133: seed = 86; break;
            case 134: seed = 187; break;
            case 135: seed = 103; break;
            case 136: seed = 136; break;
            case 137: seed = 26; break;
            case 138: seed = 243; break;
            case 139: seed = 190; break;
            case 140: seed = 233; break;
            case 141: seed = 115; break;
            case 142: seed = 119; break;
            case 143: seed = 0; break;
            case 144: seed = 106; break;
            case 145: seed = 254; break;
            case 146: seed = 82; break;
            case 147: seed = 31; break;
            case 148: seed = 183; break;
            case 149: seed = 165; break;
            case 150: seed = 44; break;
            case 151: seed = 148; break;
            case 152: seed = 193; break;
            case 153: seed = 60; break;
            case 154: seed = 50; break;
            case 155: seed = 13; break;
            case 156: seed = 47; break;
            case 157: seed = 98; break;
            case 158: seed = 118; break;
            case 159: seed = 57; break;
            case 160: seed = 210; break;
            case 161: seed = 138; break;
            case 162: seed = 228; break;
            case 163: seed = 221; break;
            case 164: seed = 59; break;
            case 165: seed = 37; break;
            case 166: seed = 173; break;
            case 167: seed = 220; break;
            case 168: seed = 111; break;
            case 169: seed = 100; break;
            case 170: seed = 2; break;
            case 171: seed = 167; break;
            case 172: seed = 154; break;
            case 173: seed = 229; break;
            case 174: seed = 169; break;
            case 175: seed = 29; break;
            case 176: seed = 245; break;
            case 177: seed = 110; break;
            case 178: seed = 123; break;
            case 179: seed = 223; break;
            case 180: seed = 61; break;
            case 181: seed = 20; break;
            case 182: seed = 19; break;
            case 183: seed = 32; break;
            case 184: seed = 122; break;
            case 185: seed = 18; break;
            case 186: seed = 45; break;
            case 187: seed = 68; break;
            case 188: seed = 156; break;
            case 189: seed = 51; break;
            case 190: seed = 238; break;
            case 191: seed = 208; break;
            case 192: seed = 23; break;
            case 193: seed = 155; break;
            case 194: seed = 219; break;
            case 195: seed = 248; break;
            case 196: seed = 97; break;
            case 197: seed = 240; break;
            case 198: seed = 140; break;
            case 199: seed = 6; break;
            case 200: seed = 39; break;
            case 201: seed = 170; break;
            case 202: seed = 64; break;
            case 203: seed = 12; break;
            case 204: seed = 16; break;
            case 205: seed = 198; break;
            case 206: seed = 179; break;
            case 207: seed = 114; break;
            case 208: seed = 17; break;
            case 209: seed = 70; break;
            case 210: seed = 134; break;
            case 211: seed = 209; break;
            case 212: seed = 91; break;
            case 213: seed = 216; break;
            case 214: seed = 135; break;
            case 215: seed = 144; break;
            case 216: seed = 90; break;
            case 217: seed = 234; break;
            case 218: seed = 4; break;
            case 219: seed = 215; break;
            case 220: seed = 69; break;
            case 221: seed = 131; break;
            case 222: seed = 85; break;
            case 223: seed = 171; break;
            case 224: seed = 35; break;
            case 225: seed = 200; break;
            case 226: seed = 81; break;
            case 227: seed = 5; break;
            case 228: seed = 153; break;
            case 229: seed = 15; break;
            case 230: seed = 241; break;
            case 231: seed = 36; break;
            case 232: seed = 146; break;
            case 233: seed = 7; break;
            case 234: seed = 48; break;
            case 235: seed = 197; break;
            case 236: seed = 79; break;
            case 237: seed = 62; break;
            case 238: seed = 178; break;
            case 239: seed = 42; break;
            case 240: seed = 181; break;
            case 241: seed = 102; break;
            case 242: seed = 133; break;
            case 243: seed = 41; break;
            case 244: seed = 251; break;
            case 245: seed = 195; break;
            case 246: seed = 92; break;
            case 247: seed = 11; break;
            case 248: seed = 25; break;
            case 249: seed = 224; break;
            case 250: seed = 252; break;
            case 251: seed = 150; break;
            case 252: seed = 189; break;
            case 253: seed = 184; break;
            case 254: seed = 162; break;
            default: seed = 161; break;
        }
        // Each key byte is the matching byte of k minus the seed, modulo 256. If the low byte of k
        // is 16 and the seed is 30, then 16 - 30 = -14, which wraps to 242.
        int a = (k & 0xFF) - seed;
        if (a < 0) a += 256;
        int b = ((k & 0xFFFF) >>> 8) - seed;
        if (b < 0) b += 256;

        int n = chars.length;

        // Even positions use key a and odd positions use key b. After each character, that key is
        // rotated left by 5 bits within a byte and XORed with the character just decoded, so every
        // character depends on those before it and decoding must run from left to right. For
        // example, a = 1 becomes 32, and XOR with a decoded 65 gives 97.
        for (int i = 0; i < n; i++) {
            if (i % 2 == 0) {
                chars[i] ^= a;
                a = (a << 5 | a >>> 3) ^ chars[i];
                a &= 0xFF;
            } else {
                chars[i] ^= b;
                b = (b << 5 | b >>> 3) ^ chars[i];
                b &= 0xFF;
            }
        }

        // Interning and caching the result means later calls with the same index return the same
        // String instance.
        stringCache[s] = (new String(chars)).intern();
        return stringCache[s];
    }
}
