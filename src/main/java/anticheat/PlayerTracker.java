/*
 * Per-player record of movement, combat and chat fields, which the constructor sets to zero,
 * false, empty or null. Only speed and its timestamp are exposed: setSpeed and addSpeed stamp
 * lastUpdate with the wall-clock time, while reduceSpeed changes speed without touching it. The
 * constructor also changes the shared PlayerListener state, so creating a tracker has effects
 * beyond this object.
 */
package anticheat;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public final class PlayerTracker {

    private Player player;

    private boolean initialized = false;

    private boolean airborne;

    private long lastActionTime;

    private int lastState;

    private Location lastLocation;

    private int hitCount;
    private int violations;

    private int count;

    private int streak;

    private long startTime;

    private double totalDistance;

    private double distance;

    private double lastDistance;

    private int stage;

    private boolean moving;

    private boolean flying;

    private int jumps;

    private double deltaX;

    private double deltaZ;

    private boolean onGround;

    private long lastJump;

    private long lastSprint;

    private int attempts;

    private int warnings;

    private int ticksAlive;

    private int level;

    private double lastVelocity;

    private long lastChat;

    private String lastCommand;

    private double pitchSum;

    private Vector velocity;

    private long lastHit;

    /**
     * Gets last update.
     *
     * @return the last update
     */
    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * Gets speed.
     *
     * @return the speed
     */
    public final double getSpeed() {
        return this.speed;
    }

    /**
     * Instantiates a new Player tracker.
     *
     * @param player the player
     */
    public PlayerTracker(final Player player) {
        // blockLevel and active are captured before any field is set, and the updates at the end
        // use these snapshots, not the current values.
        final int blockLevel = PlayerListener.blockLevel;
        this.airborne = false;
        this.lastActionTime = 0L;
        boolean active = PlayerListener.active;
        this.lastState = 0;
        this.lastLocation = null;
        this.hitCount = 0;
        this.violations = 0;
        this.count = 0;
        this.streak = 0;
        this.startTime = 0L;
        this.totalDistance = 0.0;
        this.distance = 0.0;
        this.lastDistance = 0.0;
        this.stage = 0;
        this.moving = false;
        this.flying = false;
        this.jumps = 0;
        this.deltaX = 0.0;
        this.deltaZ = 0.0;
        this.onGround = false;
        this.lastJump = 0L;
        this.lastSprint = 0L;
        this.lastVelocity = 0.0;
        this.lastChat = 0L;
        this.lastCommand = "";
        this.pitchSum = 0.0;
        this.velocity = new Vector(0, 0, 0);
        this.lastHit = 0L;
        this.speed = 0.0;
        this.lastUpdate = 0L;
        this.lastSwing = 0L;
        // multiplier starts at 1, while the other numeric fields start at zero.
        this.multiplier = 1;
        this.data = new HashMap();
        this.history = new ArrayList();
        this.pending = new ArrayList<>();
        this.player = player;
        // updates the shared listener state from the block level and the base level
        final int baseLevel = SettingBase.level;
        // Cases: a nonzero blockLevel sets active to whether SettingBase.level is zero; a zero
        // blockLevel with a nonzero base level flips active; when both are zero, active is left
        // unchanged.
        if (blockLevel != 0) {
            PlayerListener.active = baseLevel == 0;
        } else if (baseLevel != 0) {
            PlayerListener.active = !active;
        }
        // Each construction with SettingBase.enabled set raises blockLevel by one from the
        // snapshot, e.g. from 0 to 1, so later trackers take the first branch above.
        if (SettingBase.enabled) PlayerListener.blockLevel = blockLevel + 1;
    }

    private double speed;

    private long lastUpdate;

    private long lastSwing;

    private int multiplier;

    /**
     * Sets speed.
     *
     * @param speed the speed
     */
    public final void setSpeed(final double speed) {
        this.speed = speed;
        // currentTimeMillis gives milliseconds since the epoch, so the time since the last speed
        // change is the current time minus getLastUpdate.
        this.lastUpdate = System.currentTimeMillis();
    }

    /**
     * Add speed.
     *
     * @param amount the amount
     */
    public final void addSpeed(final double amount) {
        this.speed += amount;
        this.lastUpdate = System.currentTimeMillis();
    }

    /**
     * Reduce speed.
     *
     * @param amount the amount
     */
    public final void reduceSpeed(final double amount) {
        // lastUpdate is left unchanged, so getLastUpdate reflects the last set or add, not
        // reductions.
        this.speed -= amount;
    }

    private HashMap data;

    private MoveInfo moveInfo;

    private ArrayList history;

    private ArrayList pending;

}
