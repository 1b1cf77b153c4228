/*
 * Names the four outcomes of a signal check and maps each one to the resources the result page
 * shows. Every static getter switches on the value, and NO_SIGNAL reaches the error-style title,
 * icon, description and red picture through the default branch. A null argument throws
 * NullPointerException at the switch. Fragments pass the value between them as a Serializable in a
 * Bundle.
 */
package app.soltavio;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

import java.io.Serializable;

public enum SoltaVioResult implements Serializable {

    /**
     * Ordered from best to worst. CheckingSignalFragment folds the VERY_GOOD and EXCELLENT
     * strengths into EXCELLENT_SIGNAL.
     */
    EXCELLENT_SIGNAL,
    GOOD_SIGNAL,
    POOR_SIGNAL,
    NO_SIGNAL;

    @StringRes
    public static int getTitleBasedOnCheckSignalResult(SoltaVioResult checkSignalResult) {
        switch (checkSignalResult) {
            case EXCELLENT_SIGNAL:
                return R.string.cw_check_signal_test_excellent_title;
            case GOOD_SIGNAL:
                return R.string.cw_check_signal_test_good_title;
            case POOR_SIGNAL:
                return R.string.cw_check_signal_test_poor_title;
            default:
                return R.string.cw_check_signal_test_nosignal_title;
        }
    }

    /**
     * POOR_SIGNAL gets a neutral info icon rather than a tick, and only NO_SIGNAL reaches the red
     * error icon.
     */
    @DrawableRes
    public static int getToolTipIconBasedOnCheckSignalResult(SoltaVioResult checkSignalResult) {
        switch (checkSignalResult) {
            case EXCELLENT_SIGNAL:
                return R.drawable.ic_btb_connection_excellent_tick_blue_dashboard;
            case GOOD_SIGNAL:
                return R.drawable.ic_btb_connection_good_tick_green_dashboard;
            case POOR_SIGNAL:
                return R.drawable.ic_info_outline_dark_grey;
            default:
                return R.drawable.ic_btb_connection_error_info_red_dashboard;
        }
    }

    @StringRes
    public static int getToolTipDescriptionBasedOnCheckSignalResult(SoltaVioResult result) {
        switch (result) {
            case EXCELLENT_SIGNAL:
                return R.string.cw_check_signal_test_excellent_desc;
            case GOOD_SIGNAL:
                return R.string.cw_check_signal_test_good_desc;
            case POOR_SIGNAL:
                return R.string.cw_check_signal_test_poor_desc;
            default:
                return R.string.cw_check_signal_test_nosignal_desc;
        }
    }

    /**
     * Returns only two labels. CheckSignalResultFragment compares the shown label with the
     * test-another-location string to pick its click action, so changing which results get which
     * label also changes navigation.
     */
    @StringRes
    public static int getSecondaryButtonTextBasedOnCheckSignalResult(SoltaVioResult result) {
        switch (result) {
            case EXCELLENT_SIGNAL:
            case GOOD_SIGNAL:
                return R.string.myh_check_signal_test_another_location_button_title;
            default:
                return R.string.myh_check_signal_troubleshooter_button_title;
        }
    }

    /**
     * Each of the four results gets its own picture colour, with NO_SIGNAL on red through the
     * default branch.
     */
    @DrawableRes
    public static int getSignalImageBasedOnCheckSignalResult(SoltaVioResult result) {
        switch (result) {
            case EXCELLENT_SIGNAL:
                return R.drawable.cw_wifi_signal_blue;
            case GOOD_SIGNAL:
                return R.drawable.cw_wifi_signal_green;
            case POOR_SIGNAL:
                return R.drawable.cw_wifi_signal_yellow;
            default:
                return R.drawable.cw_wifi_signal_red;
        }
    }
}
