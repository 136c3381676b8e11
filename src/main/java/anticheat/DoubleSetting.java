package anticheat;

public final class DoubleSetting extends SettingBase {

    public DoubleSetting(Object data) {
        super(data);
        try {
            xValue = (double) fetch(data, DataKeys.X.getKey());
            yValue = (double) fetch(data, DataKeys.Y.getKey());
            zValue = (double) fetch(data, DataKeys.Z.getKey());
            flag = (boolean) fetch(data, DataKeys.FLAG.getKey());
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
