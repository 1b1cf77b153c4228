package dialog.flags;

/**
 * Enum of flag names, each carrying a string equal to its constant's name, exposed through
 * getStringValue.
 */
public enum ShownFlag {
    futureMinOSDialogShown("futureMinOSDialogShown"),
    rootedDialogShown("rootedDialogShown"),
    performed2SAUpgrade("performed2SAUpgrade");

    private final String value;

    private ShownFlag(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return this.value;
    }
}
