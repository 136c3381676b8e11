/*
 * Keeps per-player named numeric totals and turns event objects into typed wrappers that are
 * announced through the Bukkit plugin manager. A tracker holds one Player and a map from names to
 * Double values, and each addValue or setValue call cancels the task this tracker last scheduled
 * before scheduling a fresh async task built around the tracker. The two static call methods pick
 * a DataHolder subclass from the simple class name of an object, wrap the object, fire a
 * cancellable event and turn the event's cancel state into a boolean. Their name checks go through
 * decodeString, which unscrambles entries of the string table built once in the static initializer
 * and caches each result.
 */
package anticheat;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Instance state is the player, a raw name-to-Double map and the id of the one task this tracker
 * last scheduled, while both string arrays are static and shared by every instance.
 */
public class PlayerEffectTracker {
	
	
	/**
	 * Set only by the Player constructor; it stays null for an instance built with the no-arg
	 * constructor.
	 */
	private Player player;
	
	/**
	 * Raw map whose values are put as boxed doubles by addValue and setValue; getValue and
	 * addValue cast entries back to Double.
	 */
	private HashMap values;
	
	/**
	 * Id of the last task scheduled by addValue or setValue; it is 0 before the first write and is
	 * what the next write passes to cancelTask.
	 */
	private int taskId;
	
	/**
	 * Scrambled table entries filled by the static initializer, indexed 0 to 16 in the order their
	 * chunks appear.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache with the same indices as encodedStrings; a slot stays null until decodeString first
	 * unscrambles that entry.
	 */
	private static final String[] decodedStrings;
	
	// The string table is stored in two blobs of length-prefixed chunks, each chunk XOR-scrambled.
	static {
		// Seventeen slots, matching the size of decodedStrings and the index range decodeString
		// can reach.
		String[] strings = new String[17];
		int count = 0;
		String blob = "";
		int length = blob.length();
		// Length of the first chunk of the first blob; each later chunk length is read from the
		// character just before that chunk.
		char chunkLength = '\u0017';
		boolean secondBlob = false;
		// pos starts at -1 because each pass increments it before cutting a chunk, so the first
		// chunk begins at 0.
		int pos = -1;
		while (true) {
			// Stops before any substring is cut when the current blob has no characters.
			if (blob.isEmpty()) break;
			pos++;
			// Trace: with chunkLength 23, pos moves from -1 to 0 and this cuts characters 0 to 22;
			// pos then becomes 23, the character there gives the next length n, and the next pass
			// increments pos to 24 and cuts characters 24 to 24 + n - 1.
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int key;
				// Each character is XORed with a key picked by its position modulo 7, so j = 9
				// uses case 2 and key 12, and the seven keys repeat along the chunk.
				switch (j % 7) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 19;
					break;
				case 4:
					key = 88;
					break;
				case 5:
					key = 22;
					break;
				default:
					key = 57;
					break;
				}
				chars[j] = (char) (chars[j] ^ key);
				j++;
			} while (j < chars.length);
			// Chunks fill the table in order across both blobs; more than 17 chunks in total would
			// overrun the array with an ArrayIndexOutOfBoundsException.
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			// If characters remain, the one right after the chunk is the next chunk's length, and
			// continue skips the blob switch below.
			if (pos < length) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			// Both blobs have been read, so the table is complete.
			if (secondBlob) {
				break;
			}
			// Switches to the second blob with its own first chunk length of 21 and resets pos so
			// that chunk starts at 0.
			secondBlob = true;
			blob = "";
			length = blob.length();
			chunkLength = '\u0015';
			pos = -1;
		}
		encodedStrings = strings;
		// Every slot starts null; decodeString fills slots on demand.
		decodedStrings = new String[17];
	}
	
	/**
	 * The map is created only here, so addValue, setValue and getValue need an instance built
	 * through this constructor.
	 */
	public PlayerEffectTracker(Player p) {
		values = new HashMap();
		 
		player = p;
	}
	
	public final Player getPlayer() {
		return player;
	}
	
	/**
	 * Adds d to the total stored under str, starting from zero when the name is absent; for
	 * example adding 1.5 and then 2.0 under the same name stores 3.5.
	 */
	public final void addValue(String str, double d) {
		// Cancelling the previous task first means repeated writes keep pushing the timer back
		// instead of stacking several tasks for this tracker.
		Bukkit.getScheduler().cancelTask(taskId);
		
		if (values.containsKey(str)) {
			values.put(str, (Double)values.get(str) + d);
		}else {
			values.put(str, d);
		}
		
		// Async repeating task with a 20 tick delay and a 1 tick period; the returned id
		// overwrites taskId so the next write cancels this task.
		taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getInstance(), new CacheClearTask(this), 20L, 1L);
	}
	
	/**
	 * Replaces the stored value instead of adding to it, and schedules a different task type with
	 * a longer 140 tick delay.
	 */
	public final void setValue(String str, double d) {
		 Bukkit.getScheduler().cancelTask(taskId);
		 
		 // d is autoboxed to a Double, which keeps the cast in getValue valid.
		 values.put(str, d);
		  
		 taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getInstance(), new TaskCanceller(this), 140L, 1L);
	}
	
	/**
	 * Absent names read as 0.0, so callers cannot tell a missing name from a stored zero.
	 */
	public final double getValue(String str) {
		 if (!values.containsKey(str)) {
		       return 0.0D;
		      }
		      return ((Double)values.get(str)).doubleValue(); 
	}
	
	/**
	 * Returns the instance's own map, so changes made through it are seen by getValue and
	 * addValue.
	 */
	static HashMap getValues(PlayerEffectTracker playerEffectTracker) {
		return playerEffectTracker.values;
	}
	
	/**
	 * Exposes the id of the last scheduled task to code holding a tracker.
	 */
	static int getTaskId(PlayerEffectTracker playerEffectTracker) {
		return playerEffectTracker.taskId;
	}
	
	/**
	 * Sets nothing: player and values stay null and taskId stays 0.
	 */
	public PlayerEffectTracker() {
	}
	 
	 /**
	  * Returns true when the class name matches neither table entry or when the fired event is not
	  * cancelled, and false when a listener cancels it.
	  */
	 public static boolean callSimpleEvent(Player player, Object object) throws Exception {
		 String str = object.getClass().getSimpleName();
		 DataHolder wrapper = null;
		 
		 // The hash switch narrows the candidates and the equals check inside each case rejects
		 // another name that happens to share the same hash.
		 switch (str.hashCode()) {
		 case 853896409:
		  // The index argument is mapped inside decodeString: 9089 XOR 0x2385 gives 4, so this
		  // compares with table entry 4, and 9092 below gives entry 1.
		  if (str.equals(decodeString(9089, -8588)))
		   wrapper = new PotionEffectHandler(object); 
		  break;
		 case 374103684:
		  if (str.equals(decodeString(9092, -20266)))
		   wrapper = new PlayerRecord(object); 
		  break;
		 } 
		 // A class with no matching wrapper fires no event at all.
		 if (wrapper == null)
		  return true; 
		 // The event carries the player, the typed wrapper and the original object together.
		 EffectApplyEvent effectEvent = new EffectApplyEvent(player, wrapper, object);
		 Bukkit.getServer().getPluginManager().callEvent(effectEvent);
		 if (effectEvent.isCancelled())
		  return false; 
		 return true;
		}
	 
	  /**
	   * Maps fifteen class names to wrapper types and fires a cancellable event for a matched
	   * object, returning true when nothing matches.
	   */
	  public static boolean callMappedEvent(Player player, Object object) throws Exception {
		  String str = object.getClass().getSimpleName();
		  // The flag is read once, so the selector path and the final return use the same value
		  // even if the field changes during the call.
		  boolean active = PlayerListener.active;
		  // While the flag is set, the raw hash code is used as the selector.
		  int selector = str.hashCode();
	      // With the flag clear, selector becomes -1 and is replaced by 0 to 14 only when the name
	      // equals the table entry for its hash case; a hash with no case keeps -1 and reaches the
	      // default branch.
	      if (!active) {
	          int hash = selector;
	          selector = -1;
	          switch (hash) {
	            // 9098 XOR 0x2385 gives table index 15, and 9109 further down gives 16, the last
	            // slot.
	            case 1245438727: if (str.equals(decodeString(9098, 13440))) {
	                selector = 0;
	            }
	                break;
	            case -1411520464: if (str.equals(decodeString(9091, -21450))) {
	                selector = 1;
	            }
	                break;
	            case -676147072: if (str.equals(decodeString(9095, 12732))) {
	                selector = 2;
	            }
	                break;
	            case -817313142: if (str.equals(decodeString(9100, 10698))) {
	                selector = 3;
	            }
	                break;
	            case 294694985: if (str.equals(decodeString(9109, 7814))) {
	                selector = 4;
	            }
	                break;
	            case -130486908: if (str.equals(decodeString(9099, 30596))) {
	                selector = 5;
	            }
	                break;
	            case 867777599: if (str.equals(decodeString(9090, 32104))) {
	                selector = 6;
	            }
	                break;
	            case -272179172: if (str.equals(decodeString(9096, -12028))) {
	                selector = 7;
	            }
	                break;
	            case -1715259667: if (str.equals(decodeString(9094, -7843))) {
	                selector = 8;
	            }
	                break;
	            case 464466138: if (str.equals(decodeString(9103, 5519))) {
	                selector = 9;
	            }
	                break;
	            case 8557319: if (str.equals(decodeString(9093, -888))) {
	                selector = 10;
	            }
	                break;
	            case -676422343: if (str.equals(decodeString(9097, -12922))) {
	                selector = 11;
	            }
	                break;
	            case 85344617: if (str.equals(decodeString(9088, -30527))) {
	                selector = 12;
	            }
	                break;
	            case 2086014729: if (str.equals(decodeString(9101, 66))) {
	                selector = 13;
	            }
	                break;
	            case 2065240598: if (str.equals(decodeString(9102, -16012))) {
	                selector = 14;
	            }
	                break;
	          } 
	      } 
	      DataHolder wrapper;
	      // With the flag set, the raw hash code reaches this switch directly, so only a name
	      // whose hash is exactly 0 to 14 gets a wrapper.
	      switch (selector) {
	        case 0:
	            wrapper = new SessionWrapper(object);
	            break;
	        case 1:
	            wrapper = new DamageEffectHandler(object);
	            break;
	        case 2:
	            wrapper = new NamedRecord(object);
	            break;
	        case 3:
	            wrapper = new EnumSetting(object);
	            break;
	        case 4:
	            wrapper = new IndexRecord(object);
	            break;
	        case 5:
	            wrapper = new ArmorEffectHandler(object);
	            break;
	        case 6:
	            wrapper = new FloatSetting(object);
	            break;
	        case 7:
	            wrapper = new BooleanSetting(object);
	            break;
	        case 8:
	            wrapper = new StringSetting(object);
	            break;
	        case 9:
	            wrapper = new DoubleSetting(object);
	            break;
	        case 10:
	            wrapper = new VectorSetting(object);
	            break;
	        case 11:
	            wrapper = new StatusWrapper(object);
	            break;
	        case 12:
	            wrapper = new ExplosionEffectHandler(object);
	            break;
	        case 13:
	            wrapper = new OrdinalRecord(object);
	            break;
	        case 14:
	            wrapper = new BlockEffectHandler(object);
	            break;
	        // Selector -1, or any hash outside 0 to 14 when the flag is set, leaves no wrapper.
	        default:
	            wrapper = null;
	            break;
	      }
	      if (wrapper != null) {
	          EffectCancelableEvent effectEvent = new EffectCancelableEvent(player, wrapper, object);
	          Bukkit.getServer().getPluginManager().callEvent(effectEvent);
	          // With the flag clear the result is true when the event is not cancelled; with it
	          // set the result is the cancel state itself, so the meaning of true flips with the
	          // flag.
	          return active ? effectEvent.isCancelled() : (!effectEvent.isCancelled());
	      } 
	      return true;
	    }
	  
	  /**
	   * Maps the index, unscrambles that table entry with the key and caches the result, so each
	   * entry is decoded at most once on this path.
	   */
	  private static String decodeString(int index, int key) {
	    int binaryMask = PlayerListener.blockLevel;
	    // XOR with 0x2385 keeps the low 16 bits; callers pass 9088 to 9103 and 9109, which map
	    // into 0 to 16, for example 9088 to 5 and 9103 to 10.
	    index = (index ^ 0x2385) & 0xFFFF;
	    // When PlayerListener.blockLevel is nonzero the cached slot is returned as is, null if it
	    // was never filled; otherwise a filled slot skips the decode.
	    if (binaryMask != 0 || decodedStrings[index] != null)
	      return decodedStrings[index]; 
	    // An empty table slot yields an empty string without caching anything, so a later call
	    // checks the slot again.
	    if (encodedStrings[index] == null) return "";
	    char[] chars = encodedStrings[index].toCharArray();
	    int xor_value;
	    // The low byte of the scrambled first character picks one value from a 256-way lookup,
	    // with cases 0 to 254 and the default for 255; that value offsets both key halves below.
	    switch (chars[0] & 0xFF) {
	      case 0:
	        xor_value = 244;
	        break;
	      case 1:
	        xor_value = 183;
	        break;
	      case 2:
	        xor_value = 97;
	        break;
	      case 3:
	        xor_value = 54;
	        break;
	      case 4:
	        xor_value = 56;
	        break;
	      case 5:
	        xor_value = 76;
	        break;
	      case 6:
	        xor_value = 51;
	        break;
	      case 7:
	        xor_value = 228;
	        break;
	      case 8:
	        xor_value = 94;
	        break;
	      case 9:
	        xor_value = 48;
	        break;
	      case 10:
	        xor_value = 92;
	        break;
	      case 11:
	        xor_value = 232;
	        break;
	      case 12:
	        xor_value = 91;
	        break;
	      case 13:
	        xor_value = 132;
	        break;
	      case 14:
	        xor_value = 207;
	        break;
	      case 15:
	        xor_value = 105;
	        break;
	      case 16:
	        xor_value = 127;
	        break;
	      case 17:
	        xor_value = 144;
	        break;
	      case 18:
	        xor_value = 109;
	        break;
	      case 19:
	        xor_value = 243;
	        break;
	      case 20:
	        xor_value = 85;
	        break;
	      case 21:
	        xor_value = 158;
	        break;
	      case 22:
	        xor_value = 63;
	        break;
	      case 23:
	        xor_value = 194;
	        break;
	      case 24:
	        xor_value = 233;
	        break;
	      case 25:
	        xor_value = 74;
	        break;
	      case 26:
	        xor_value = 138;
	        break;
	      case 27:
	        xor_value = 159;
	        break;
	      case 28:
	        xor_value = 146;
	        break;
	      case 29:
	        xor_value = 47;
	        break;
	      case 30:
	        xor_value = 179;
	        break;
	      case 31:
	        xor_value = 118;
	        break;
	      case 32:
	        xor_value = 106;
	        break;
	      case 33:
	        xor_value = 216;
	        break;
	      case 34:
	        xor_value = 29;
	        break;
	      case 35:
	        xor_value = 203;
	        break;
	      case 36:
	        xor_value = 120;
	        break;
	      case 37:
	        xor_value = 38;
	        break;
	      case 38:
	        xor_value = 192;
	        break;
	      case 39:
	        xor_value = 83;
	        break;
	      case 40:
	        xor_value = 177;
	        break;
	      case 41:
	        xor_value = 155;
	        break;
	      case 42:
	        xor_value = 149;
	        break;
	      case 43:
	        xor_value = 168;
	        break;
	      case 44:
	        xor_value = 156;
	        break;
	      case 45:
	        xor_value = 8;
	        break;
	      case 46:
	        xor_value = 64;
	        break;
	      case 47:
	        xor_value = 115;
	        break;
	      case 48:
	        xor_value = 134;
	        break;
	      case 49:
	        xor_value = 123;
	        break;
	      case 50:
	        xor_value = 201;
	        break;
	      case 51:
	        xor_value = 180;
	        break;
	      case 52:
	        xor_value = 219;
	        break;
	      case 53:
	        xor_value = 3;
	        break;
	      case 54:
	        xor_value = 68;
	        break;
	      case 55:
	        xor_value = 50;
	        break;
	      case 56:
	        xor_value = 247;
	        break;
	      case 57:
	        xor_value = 174;
	        break;
	      case 58:
	        xor_value = 90;
	        break;
	      case 59:
	        xor_value = 214;
	        break;
	      case 60:
	        xor_value = 78;
	        break;
	      case 61:
	        xor_value = 34;
	        break;
	      case 62:
	        xor_value = 142;
	        break;
	      case 63:
	        xor_value = 108;
	        break;
	      case 64:
	        xor_value = 98;
	        break;
	      case 65:
	        xor_value = 104;
	        break;
	      case 66:
	        xor_value = 30;
	        break;
	      case 67:
	        xor_value = 254;
	        break;
	      case 68:
	        xor_value = 15;
	        break;
	      case 69:
	        xor_value = 95;
	        break;
	      case 70:
	        xor_value = 169;
	        break;
	      case 71:
	        xor_value = 62;
	        break;
	      case 72:
	        xor_value = 42;
	        break;
	      case 73:
	        xor_value = 17;
	        break;
	      case 74:
	        xor_value = 199;
	        break;
	      case 75:
	        xor_value = 188;
	        break;
	      case 76:
	        xor_value = 88;
	        break;
	      case 77:
	        xor_value = 84;
	        break;
	      case 78:
	        xor_value = 4;
	        break;
	      case 79:
	        xor_value = 246;
	        break;
	      case 80:
	        xor_value = 212;
	        break;
	      case 81:
	        xor_value = 185;
	        break;
	      case 82:
	        xor_value = 130;
	        break;
	      case 83:
	        xor_value = 148;
	        break;
	      case 84:
	        xor_value = 220;
	        break;
	      case 85:
	        xor_value = 237;
	        break;
	      case 86:
	        xor_value = 5;
	        break;
	      case 87:
	        xor_value = 35;
	        break;
	      case 88:
	        xor_value = 75;
	        break;
	      case 89:
	        xor_value = 152;
	        break;
	      case 90:
	        xor_value = 251;
	        break;
	      case 91:
	        xor_value = 96;
	        break;
	      case 92:
	        xor_value = 67;
	        break;
	      case 93:
	        xor_value = 41;
	        break;
	      case 94:
	        xor_value = 13;
	        break;
	      case 95:
	        xor_value = 250;
	        break;
	      case 96:
	        xor_value = 245;
	        break;
	      case 97:
	        xor_value = 44;
	        break;
	      case 98:
	        xor_value = 66;
	        break;
	      case 99:
	        xor_value = 163;
	        break;
	      case 100:
	        xor_value = 167;
	        break;
	      case 101:
	        xor_value = 10;
	        break;
	      case 102:
	        xor_value = 65;
	        break;
	      case 103:
	        xor_value = 53;
	        break;
	      case 104:
	        xor_value = 79;
	        break;
	      case 105:
	        xor_value = 173;
	        break;
	      case 106:
	        xor_value = 117;
	        break;
	      case 107:
	        xor_value = 198;
	        break;
	      case 108:
	        xor_value = 166;
	        break;
	      case 109:
	        xor_value = 221;
	        break;
	      case 110:
	        xor_value = 36;
	        break;
	      case 111:
	        xor_value = 253;
	        break;
	      case 112:
	        xor_value = 102;
	        break;
	      case 113:
	        xor_value = 9;
	        break;
	      case 114:
	        xor_value = 238;
	        break;
	      case 115:
	        xor_value = 70;
	        break;
	      case 116:
	        xor_value = 235;
	        break;
	      case 117:
	        xor_value = 165;
	        break;
	      case 118:
	        xor_value = 14;
	        break;
	      case 119:
	        xor_value = 205;
	        break;
	      case 120:
	        xor_value = 255;
	        break;
	      case 121:
	        xor_value = 249;
	        break;
	      case 122:
	        xor_value = 28;
	        break;
	      case 123:
	        xor_value = 49;
	        break;
	      case 124:
	        xor_value = 202;
	        break;
	      case 125:
	        xor_value = 89;
	        break;
	      case 126:
	        xor_value = 139;
	        break;
	      case 127:
	        xor_value = 2;
	        break;
	      case 128:
	        xor_value = 187;
	        break;
	      case 129:
	        xor_value = 110;
	        break;
	      case 130:
	        xor_value = 147;
	        break;
	      case 131:
	        xor_value = 234;
	        break;
	      case 132:
	        xor_value = 133;
	        break;
	      case 133:
	        xor_value = 59;
	        break;
	      case 134:
	        xor_value = 217;
	        break;
	      case 135:
	        xor_value = 33;
	        break;
	      case 136:
	        xor_value = 52;
	        break;
	      case 137:
	        xor_value = 190;
	        break;
	      case 138:
	        xor_value = 112;
	        break;
	      case 139:
	        xor_value = 86;
	        break;
	      case 140:
	        xor_value = 191;
	        break;
	      case 141:
	        xor_value = 175;
	        break;
	      case 142:
	        xor_value = 239;
	        break;
	      case 143:
	        xor_value = 101;
	        break;
	      case 144:
	        xor_value = 140;
	        break;
	      case 145:
	        xor_value = 45;
	        break;
	      case 146:
	        xor_value = 135;
	        break;
	      case 147:
	        xor_value = 154;
	        break;
	      case 148:
	        xor_value = 182;
	        break;
	      case 149:
	        xor_value = 184;
	        break;
	      case 150:
	        xor_value = 151;
	        break;
	      case 151:
	        xor_value = 193;
	        break;
	      case 152:
	        xor_value = 186;
	        break;
	      case 153:
	        xor_value = 208;
	        break;
	      case 154:
	        xor_value = 215;
	        break;
	      case 155:
	        xor_value = 0;
	        break;
	      case 156:
	        xor_value = 213;
	        break;
	      case 157:
	        xor_value = 196;
	        break;
	      case 158:
	        xor_value = 77;
	        break;
	      case 159:
	        xor_value = 12;
	        break;
	      case 160:
	        xor_value = 125;
	        break;
	      case 161:
	        xor_value = 211;
	        break;
	      case 162:
	        xor_value = 22;
	        break;
	      case 163:
	        xor_value = 206;
	        break;
	      case 164:
	        xor_value = 209;
	        break;
	      case 165:
	        xor_value = 129;
	        break;
	      case 166:
	        xor_value = 103;
	        break;
	      case 167:
	        xor_value = 181;
	        break;
	      case 168:
	        xor_value = 23;
	        break;
	      case 169:
	        xor_value = 176;
	        break;
	      case 170:
	        xor_value = 229;
	        break;
	      case 171:
	        xor_value = 100;
	        break;
	      case 172:
	        xor_value = 226;
	        break;
	      case 173:
	        xor_value = 26;
	        break;
	      case 174:
	        xor_value = 136;
	        break;
	      case 175:
	        xor_value = 171;
	        break;
	      case 176:
	        xor_value = 189;
	        break;
	      case 177:
	        xor_value = 124;
	        break;
	      case 178:
	        xor_value = 195;
	        break;
	      case 179:
	        xor_value = 242;
	        break;
	      case 180:
	        xor_value = 145;
	        break;
	      case 181:
	        xor_value = 6;
	        break;
	      case 182:
	        xor_value = 231;
	        break;
	      case 183:
	        xor_value = 143;
	        break;
	      case 184:
	        xor_value = 43;
	        break;
	      case 185:
	        xor_value = 161;
	        break;
	      case 186:
	        xor_value = 32;
	        break;
	      case 187:
	        xor_value = 116;
	        break;
	      case 188:
	        xor_value = 227;
	        break;
	      case 189:
	        xor_value = 11;
	        break;
	      case 190:
	        xor_value = 21;
	        break;
	      case 191:
	        xor_value = 16;
	        break;
	      case 192:
	        xor_value = 153;
	        break;
	      case 193:
	        xor_value = 93;
	        break;
	      case 194:
	        xor_value = 162;
	        break;
	      case 195:
	        xor_value = 55;
	        break;
	      case 196:
	        xor_value = 37;
	        break;
	      case 197:
	        xor_value = 39;
	        break;
	      case 198:
	        xor_value = 150;
	        break;
	      case 199:
	        xor_value = 111;
	        break;
	      case 200:
	        xor_value = 222;
	        break;
	      case 201:
	        xor_value = 40;
	        break;
	      case 202:
	        xor_value = 121;
	        break;
	      case 203:
	        xor_value = 157;
	        break;
	      case 204:
	        xor_value = 240;
	        break;
	      case 205:
	        xor_value = 204;
	        break;
	      case 206:
	        xor_value = 126;
	        break;
	      case 207:
	        xor_value = 160;
	        break;
	      case 208:
	        xor_value = 218;
	        break;
	      case 209:
	        xor_value = 25;
	        break;
	      case 210:
	        xor_value = 230;
	        break;
	      case 211:
	        xor_value = 31;
	        break;
	      case 212:
	        xor_value = 164;
	        break;
	      case 213:
	        xor_value = 119;
	        break;
	      case 214:
	        xor_value = 248;
	        break;
	      case 215:
	        xor_value = 241;
	        break;
	      case 216:
	        xor_value = 210;
	        break;
	      case 217:
	        xor_value = 122;
	        break;
	      case 218:
	        xor_value = 60;
	        break;
	      case 219:
	        xor_value = 224;
	        break;
	      case 220:
	        xor_value = 178;
	        break;
	      case 221:
	        xor_value = 57;
	        break;
	      case 222:
	        xor_value = 87;
	        break;
	      case 223:
	        xor_value = 69;
	        break;
	      case 224:
	        xor_value = 27;
	        break;
	      case 225:
	        xor_value = 137;
	        break;
	      case 226:
	        xor_value = 170;
	        break;
	      case 227:
	        xor_value = 24;
	        break;
	      case 228:
	        xor_value = 46;
	        break;
	      case 229:
	        xor_value = 223;
	        break;
	      case 230:
	        xor_value = 113;
	        break;
	      case 231:
	        xor_value = 80;
	        break;
	      case 232:
	        xor_value = 18;
	        break;
	      case 233:
	        xor_value = 20;
	        break;
	      case 234:
	        xor_value = 236;
	        break;
	      case 235:
	        xor_value = 197;
	        break;
	      case 236:
	        xor_value = 72;
	        break;
	      case 237:
	        xor_value = 58;
	        break;
	      case 238:
	        xor_value = 107;
	        break;
	      case 239:
	        xor_value = 200;
	        break;
	      case 240:
	        xor_value = 141;
	        break;
	      case 241:
	        xor_value = 61;
	        break;
	      case 242:
	        xor_value = 71;
	        break;
	      case 243:
	        xor_value = 225;
	        break;
	      case 244:
	        xor_value = 1;
	        break;
	      case 245:
	        xor_value = 81;
	        break;
	      case 246:
	        xor_value = 252;
	        break;
	      case 247:
	        xor_value = 73;
	        break;
	      case 248:
	        xor_value = 131;
	        break;
	      case 249:
	        xor_value = 19;
	        break;
	      case 250:
	        xor_value = 128;
	        break;
	      case 251:
	        xor_value = 82;
	        break;
	      case 252:
	        xor_value = 114;
	        break;
	      case 253:
	        xor_value = 99;
	        break;
	      case 254:
	        xor_value = 172;
	        break;
	      default:
	        xor_value = 7;
	        break;
	    } 
	    int global_xor = xor_value;
	    // The low byte of key minus the table value, wrapped into 0 to 255; key -8588 is 0xDE74 in
	    // 16 bits, so its low byte is 116, and with a table value of 200 the mask is 116 - 200 +
	    // 256 = 172.
	    int mask = (key & 0xFF) - global_xor;
	    if (mask < 0)
	      mask += 256; 
	    // The same offset applied to the key's high byte; in that example 222 - 200 gives 22 with
	    // no wrap.
	    int high_mask = ((key & 0xFFFF) >>> 8) - global_xor;
	    if (high_mask < 0)
	      high_mask += 256; 
	    int tmp = 0;
	    // Even positions are unscrambled with mask and odd positions with high_mask, so each half
	    // of the string carries its own running key.
	    while (tmp < chars.length) {
	      if (tmp % 2 == 0) {
	        int b = chars[tmp] ^ mask;
	        chars[tmp] = (char)b; 
	        // Rotates the 8-bit mask right by 3 and XORs in the character just produced, so each
	        // output depends on the one before it in the same half; for example 172 rotates to 149
	        // before the XOR.
	        mask = (mask >>> 3 | mask << 5) ^ chars[tmp];
	        // Trimming back to 8 bits is needed because the left shift by 5 and a character above
	        // 255 would carry bits beyond the byte.
	        mask &= 255;
	      } else {
	        char c = (char)(chars[tmp] ^ high_mask);
	        chars[tmp] = c; 
	        // Odd positions chain the same way through high_mask, independent of the even chain.
	        high_mask = (high_mask >>> 3 | high_mask << 5) ^ chars[tmp];
	        high_mask &= 255;
	      } 
	      tmp++;
	    } 
	    // The interned result is stored so that the next call for this index returns it through
	    // the cache check above.
	    decodedStrings[index] = (new String(chars)).intern();
	    return decodedStrings[index];
	  }
}
