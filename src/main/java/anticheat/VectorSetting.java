/*
 * Reads a full position-and-facing record from setting data: x, y, z, pitch, yaw and a flag, each
 * under its DataKeys entry. Only the coordinates have public getters.
 */
package anticheat;

public final class VectorSetting extends SettingBase {

    public VectorSetting(Object data) {
        super(data);
        try {
            // The reads run in order inside one try: if pitch fails its cast, x, y and z stay set,
            // while pitch, yaw and flag remain at 0.0 and false.
            xValue = (double) read(data, DataKeys.X.getKey());
            yValue = (double) read(data, DataKeys.Y.getKey());
            zValue = (double) read(data, DataKeys.Z.getKey());
            pitchValue = (float) read(data, DataKeys.PITCH.getKey());
            yawValue = (float) read(data, DataKeys.YAW.getKey());
            flag = (boolean) read(data, DataKeys.FLAG.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final double getXValue() { return xValue; }
    public final double getYValue() { return yValue; }
    public final double getZValue() { return zValue; }
    private float getPitchValue() { return pitchValue; }
    private float getYawValue() { return yawValue; }
    private boolean getFlag() { return flag; }

    private double xValue;
    private double yValue;
    private double zValue;
    private float pitchValue;
    private float yawValue;
    private boolean flag;
}
