/*
 * Reads three coordinates and a flag from setting data under the X, Y, Z and FLAG keys; only the
 * coordinates have public getters.
 */
package anticheat;

public final class DoubleSetting extends SettingBase {

    public DoubleSetting(Object data) {
        super(data);
        try {
            // The reads run in order inside one try, so a failed cast stops the rest: fields
            // already set keep their values and later ones stay at zero or false.
            xValue = (double) read(data, DataKeys.X.getKey());
            yValue = (double) read(data, DataKeys.Y.getKey());
            zValue = (double) read(data, DataKeys.Z.getKey());
            flag = (boolean) read(data, DataKeys.FLAG.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final double getXValue() { return xValue; }
    public final double getYValue() { return yValue; }
    public final double getZValue() { return zValue; }
    private boolean getFlag() { return flag; }

    private double xValue;
    private double yValue;
    private double zValue;
    private boolean flag;
}
