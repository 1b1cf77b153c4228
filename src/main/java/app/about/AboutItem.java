/*
 * Enum whose labels are the same string resources the fragment lists, so a tapped row's text can
 * be mapped back to an item.
 */
package app.about;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

public enum AboutItem {

    /**
     * Each label is resolved from the application context once, when the enum class is
     * initialised.
     */
    HOW_TO_USE_MY_BT(BTServiceApp.getAppContext().getString(R.string.how_to_use_my_bt)),
    WI_FI_CONTROLS(BTServiceApp.getAppContext().getString(R.string.access_control)),
    BT_MOBILE_WALK_THROUGH(BTServiceApp.getAppContext().getString(R.string.bt_mobile_walkthrough));

    private String type;

    AboutItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
