package device.signals;

/**
 * The Class SignalSource.
 */
public abstract class SignalSource {

    /**
     * The Enum SourceMode.
     */
    static public enum SourceMode {

        DEFAULT,

        SERVER,

        CUSTOM,

        SDK
    }

}
