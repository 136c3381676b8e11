package anticheat;

public final class FloatSetting extends SettingBase {

    public FloatSetting(Object data) {
        super(data);
        try {
            xValue = (float) read(data, DataKeys.PITCH.getKey());
            yValue = (float) read(data, DataKeys.YAW.getKey());
            flag = (boolean) read(data, DataKeys.FLAG.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getXValue() { return xValue; }
    private float getYValue() { return yValue; }
    private boolean getFlag() { return flag; }

    private float xValue;
    private float yValue;
    
    private boolean flag;
}
