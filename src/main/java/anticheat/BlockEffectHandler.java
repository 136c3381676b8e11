package anticheat;

public final class BlockEffectHandler extends SettingBase {
    private int status;

    public BlockEffectHandler(Object data) {
        super(data);
        try {
            // The status field holds an enum; any failure leaves status at 0.
            status = ((Enum<?>) read(data, "status")).ordinal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getStatus() { return status; }
}
