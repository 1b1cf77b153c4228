package app.dialogs;

/**
 * Names the kinds of speed test completion as enum values.
 */
public interface SpeedTestCompletionEvents {
    public enum CompletionType {
        CUSTOMER_AT_HOME_COMPLETE,
        HUB_SPEED_TEST_COMPLETE_,
        DEVICE_SPEED_TEST_COMPLETE,
        FTTP_DEVICE_SPEED_TEST_COMPLETE
    }
}
