package app.dialogs;

/**
 * Speed test error kinds, each carrying an integer code returned by getType.
 */
public enum SpeedTestErrorType {
    /**
     * The only negative code; the rest run 1 to 7.
     */
    TYPE_TROUBLE_SHOOTER(-1),
    TYPE_TRY_AGAIN(1),
    TYPE_REBOOT(2),
    TYPE_INCOMPATIBLE_HUB(3),
    TYPE_UNSUPPORTED_HUB(4),
    TYPE_OTHER(5),
    TYPE_NOT_AT_HOME(6),
    TYPE_FTTP_NOT_AT_HOME(7);

    private int type;

    private SpeedTestErrorType(int i) {
        this.type = i;
    }

    public int getType() {
        return this.type;
    }
}
