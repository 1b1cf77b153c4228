package bt.com.advancedauthentication.dialogs;

import android.util.SparseArray;

/**
 * Identifies the authentication dialogs, giving each a numeric code and a string tag. A code can
 * be mapped back to its constant through a lookup table that is filled once, when the enum loads.
 */
public enum DialogIdentifier {

    ExitAuthenticationDialog(100, "exitAuthenticationDialog"),
    RestartAuthenticationDialog(110, "restartAuthenticationDialog"),
    NoNetworkDialog(120, "noNetworkDialog"),
    ErrorRetryDialog(130, "errorRetryDialog"),
    ErrorCloseDialog(140, "errorCloseDialog");

    private final int value;
    private final String tag;

    DialogIdentifier(int value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Filled from values() in the static block below. Each code is distinct, so no entry
     * overwrites another.
     */
    private static final SparseArray<DialogIdentifier> map = new SparseArray<>();

    static {
        for (DialogIdentifier type : DialogIdentifier.values()) {
            map.put(type.value, type);
        }
    }

    /**
     * Returns null for a code with no constant. For example, valueOf(150) gives null, while
     * valueOf(130) gives ErrorRetryDialog.
     */
    public static DialogIdentifier valueOf(int value) {
        return map.get(value);
    }
}
