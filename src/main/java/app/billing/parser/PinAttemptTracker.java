package app.billing.parser;

/** The wrong PINs entered in a row; at the limit the PIN is locked and the user signs in on the web again. */
public class PinAttemptTracker {
    public static final int MAX_ATTEMPTS = 3;

    public int numberOfAttempts;

    public boolean isLimitReached() {
        return numberOfAttempts >= MAX_ATTEMPTS;
    }
}
