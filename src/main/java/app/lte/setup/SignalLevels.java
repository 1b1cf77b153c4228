/*
 * Turns a pair of SignalStrength readings, one for 4G and one for the hub's Wi-Fi, into internal
 * five-step levels, and from those into string and drawable resource ids for display. The
 * constructor maps each reading by ordinal, falls back to the lowest level on null, and records
 * both readings as analytics screens. The getters are plain switches over the two stored levels.
 * The exception is getCompositeSignalDrawable, which asks the hub manager's device status for the
 * picture of the matching setup step.
 */
package app.lte.setup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.SignalStrength;

import java.io.Serializable;

import app.analytics2.HubManager;
import app.hub.setup.SetupStep;
import app.hub.setup.SmartHubResources;

public class SignalLevels implements Serializable {

    /**
     * Both levels are set on every constructor path, and the getters switch on them directly.
     */
    public LteLevel lteLevel;
    public HubLevel hubLevel;

    public SignalLevels(SignalStrength ss4G, SignalStrength ssWifi) {
        if (ss4G == null) {
            lteLevel = LteLevel.NO_4G_SIGNAL;
        } else {
            // Maps by position: LteLevel and HubLevel each have five constants, so a
            // SignalStrength ordinal of 0 to 4 picks the constant at that index, and any higher
            // ordinal throws ArrayIndexOutOfBoundsException. For example, an ordinal of 2 gives
            // GOOD_4G_SIGNAL.
            lteLevel = LteLevel.values()[ss4G.ordinal()];
        }

        if (ssWifi == null) {
            hubLevel = HubLevel.NO_HUB_SIGNAL;
        } else {
            hubLevel = HubLevel.values()[ssWifi.ordinal()];
        }

        // Both label arrays are indexed by the same ordinal as the level mapping and hold the same
        // five names, so ordinal 3 is reported as VERY_GOOD.
        String[] sysLabels = { "NOSIGNAL", "POOR",  "GOOD", "VERY_GOOD", "EXCELLENT"};
        String[] labels    = { "NOSIGNAL", "POOR",  "GOOD", "VERY_GOOD", "EXCELLENT"};

        if (ss4G != null) {
            String signal = sysLabels[ss4G.ordinal()];
            HubManager.getInstance().recordScreen("LteSignal:" + signal);
        } else {
            // A null 4G reading is reported with the literal text null, whereas a null Wi-Fi
            // reading below is reported with nothing after the colon.
            HubManager.getInstance().recordScreen("LteSignal:null");
        }
        if (ssWifi != null) {
            String signal = labels[ssWifi.ordinal()];
            HubManager.getInstance().recordScreen("WifiSignal:" + signal);
        } else {
            HubManager.getInstance().recordScreen("WifiSignal:");
        }
    }

    @DrawableRes
    public final int getSignalDrawable(@NonNull SetupStep screen) {
        final int drawable;
        // Requires HubManager's deviceStatus to be a SmartHubResources. A non-null status of
        // another type makes the cast throw ClassCastException, and a null one fails on the method
        // call.
        drawable = ((SmartHubResources) HubManager.getInstance().deviceStatus).getDrawableForScreen(screen);
        return drawable;
    }

    /**
     * The constructor picks constants by SignalStrength ordinal, so their order decides the
     * mapping, and reordering or adding constants changes which level each reading gets.
     */
    public enum HubLevel {
        NO_HUB_SIGNAL,
        OK_HUB_SIGNAL,
        GOOD_HUB_SIGNAL,
        VERY_GOOD_HUB_SIGNAL,
        GREAT_HUB_SIGNAL
    }

    /**
     * The same positional rule as HubLevel applies here.
     */
    public enum LteLevel {
        NO_4G_SIGNAL,
        OK_4G_SIGNAL,
        GOOD_4G_SIGNAL,
        VERY_GOOD_4G_SIGNAL,
        GREAT_4G_SIGNAL
    }

    public
    @DrawableRes
    int getCompositeSignalDrawable() {
        @DrawableRes int result;

        // The hub level picks the outer branch and the 4G level the inner one, with GOOD and
        // VERY_GOOD merged on both axes, so the 25 level pairs map to 16 setup-step pictures. For
        // example, hub VERY_GOOD with 4G GREAT gives LTE_GOOD_HUB_SIGNAL_GREAT_4G_SIGNAL.
        switch (hubLevel) {
            case GOOD_HUB_SIGNAL:
            case VERY_GOOD_HUB_SIGNAL:
                switch (lteLevel) {
                    case GOOD_4G_SIGNAL:
                    case VERY_GOOD_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GOOD_HUB_SIGNAL_GOOD_4G_SIGNAL);
                        break;
                    case GREAT_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GOOD_HUB_SIGNAL_GREAT_4G_SIGNAL);
                        break;
                    case OK_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GOOD_HUB_SIGNAL_OK_4G_SIGNAL);
                        break;
                    case NO_4G_SIGNAL:
                    default:
                        result = getSignalDrawable(SetupStep.LTE_GOOD_HUB_SIGNAL_NO_4G_SIGNAL);
                }
                break;
            case OK_HUB_SIGNAL:
                switch (lteLevel) {
                    case GOOD_4G_SIGNAL:
                    case VERY_GOOD_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_OK_HUB_SIGNAL_GOOD_4G_SIGNAL);
                        break;
                    case GREAT_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_OK_HUB_SIGNAL_GREAT_4G_SIGNAL);
                        break;
                    case OK_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_OK_HUB_SIGNAL_OK_4G_SIGNAL);
                        break;
                    case NO_4G_SIGNAL:
                    default:
                        result = getSignalDrawable(SetupStep.LTE_OK_HUB_SIGNAL_NO_4G_SIGNAL);
                }
                break;
            case GREAT_HUB_SIGNAL:
                switch (lteLevel) {
                    case GOOD_4G_SIGNAL:
                    case VERY_GOOD_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GREAT_HUB_SIGNAL_GOOD_4G_SIGNAL);
                        break;
                    case GREAT_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GREAT_HUB_SIGNAL_GREAT_4G_SIGNAL);
                        break;
                    case OK_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_GREAT_HUB_SIGNAL_OK_4G_SIGNAL);
                        break;
                    case NO_4G_SIGNAL:
                    default:
                        result = getSignalDrawable(SetupStep.LTE_GREAT_HUB_SIGNAL_NO_4G_SIGNAL);
                }
                break;
            // NO_HUB_SIGNAL shares the default branch, and each inner switch likewise sends
            // NO_4G_SIGNAL through its default.
            case NO_HUB_SIGNAL:
            default:
                switch (lteLevel) {
                    case GOOD_4G_SIGNAL:
                    case VERY_GOOD_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_NO_HUB_SIGNAL_GOOD_4G_SIGNAL);
                        break;
                    case GREAT_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_NO_HUB_SIGNAL_GREAT_4G_SIGNAL);
                        break;
                    case OK_4G_SIGNAL:
                        result = getSignalDrawable(SetupStep.LTE_NO_HUB_SIGNAL_OK_4G_SIGNAL);
                        break;
                    case NO_4G_SIGNAL:
                    default:
                        result = getSignalDrawable(SetupStep.LTE_NO_HUB_SIGNAL_NO_4G_SIGNAL);
                }
                break;
        }

        return result;
    }

    public
    @DrawableRes
    int getLteSignalStrengthDrawable() {
        @DrawableRes int result;
        // GOOD and VERY_GOOD share one icon, and only GREAT gets the great icon.
        switch (lteLevel) {
            case GREAT_4G_SIGNAL:
                result = R.drawable.ic_4g_signal_great;
                break;
            case VERY_GOOD_4G_SIGNAL:
            case GOOD_4G_SIGNAL:
                result = R.drawable.ic_4g_signal_good;
                break;
            case OK_4G_SIGNAL:
                result = R.drawable.ic_4g_signal_ok;
                break;
            case NO_4G_SIGNAL:
            default:
                result = R.drawable.ic_4g_signal_no_connection;
        }
        return result;
    }

    public int getHubSignalStrengthDrawable() {
        int signalDrawable;
        // Uses the same grouping as the 4G icon, with GOOD and VERY_GOOD sharing the good
        // connection icon.
        switch (hubLevel) {
            case VERY_GOOD_HUB_SIGNAL:
            case GOOD_HUB_SIGNAL:
                signalDrawable = R.drawable.ic_hub_connection_good;
                break;
            case GREAT_HUB_SIGNAL:
                signalDrawable = R.drawable.ic_hub_signal_great;
                break;
            case OK_HUB_SIGNAL:
                signalDrawable = R.drawable.ic_hub_connection_ok;
                break;
            case NO_HUB_SIGNAL:
                default:
                signalDrawable = R.drawable.ic_hub_no_connection;
        }
        return signalDrawable;
    }

    public int getLte4gSignalStrengthString() {
        @StringRes int result;
        switch (lteLevel) {
            case GREAT_4G_SIGNAL:
                result = R.string.btb_4g_signal_great;
                break;
            case VERY_GOOD_4G_SIGNAL:
            case GOOD_4G_SIGNAL:
                result = R.string.btb_4g_signal_good;
                break;
            case OK_4G_SIGNAL:
                // An OK-level 4G signal is shown with the weak wording.
                result = R.string.btb_4g_signal_weak;
                break;
            case NO_4G_SIGNAL:
            default:
                result = R.string.lte_signal_no_connection;
                break;
        }
        return result;
    }

    public int getHubSignalStrengthString() {
        int stringId;
        switch (hubLevel) {
            case VERY_GOOD_HUB_SIGNAL:
            case GOOD_HUB_SIGNAL:
                stringId = R.string.btb_hub_signal_good;
                break;
            case OK_HUB_SIGNAL:
                // An OK-level hub Wi-Fi signal is shown with the poor wording, while the same
                // level for 4G uses the weak wording.
                stringId = R.string.btb_hub_signal_poor;
                break;
            case GREAT_HUB_SIGNAL:
                stringId = R.string.btb_hub_signal_great;
                break;
            case NO_HUB_SIGNAL:
            default:
                stringId = R.string.btb_hub_signal_no_signal;
                break;
        }
        return stringId;
    }
}
