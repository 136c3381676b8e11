/*
 * Reads pitch, yaw and a flag from setting data under the PITCH, YAW and FLAG keys into private
 * fields.
 */
package anticheat;

public final class FloatSetting extends SettingBase {

    public FloatSetting(Object data) {
        super(data);
        try {
            // Each read unboxes directly, so a non-Float value throws and is printed; fields read
            // earlier keep their values.
            pitchValue = (float) read(data, DataKeys.PITCH.getKey());
            yawValue = (float) read(data, DataKeys.YAW.getKey());
            flag = (boolean) read(data, DataKeys.FLAG.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getPitchValue() { return pitchValue; }
    private float getYawValue() { return yawValue; }
    private boolean getFlag() { return flag; }

    private float pitchValue;
    private float yawValue;
    
    private boolean flag;
}
