/*
 * Routes taps in the LTE disc settings list. It reads the tapped MenuItem2, ignores disabled rows,
 * decodes the item's iconResId as a MenuAction ordinal, records an analytics screen name for that
 * action and passes the action to LteSettingsFragment.navigateWithAction.
 */
package app.disc.ui;

import android.view.View;
import android.widget.AdapterView;

import app.analytics2.HubManager;
import app.ui.dialog.MenuItem2;

/**
 * Click listener for LTE disc settings list
 */
public class LteSettingsClickListener implements AdapterView.OnItemClickListener {
    public final LteSettingsFragment settingsFragment;

    public LteSettingsClickListener(LteSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the fragment's ListView instead of the parent argument, so the
        // listener is only valid for that fragment's list.
        MenuItem2 menuItem = (MenuItem2) settingsFragment.menuList.getItemAtPosition(position);

        if (!view.isEnabled()) {
            return;
        }

        // iconResId must hold a MenuAction ordinal from 0 to 4, e.g. 3 decodes to
        // LTE_DISC_DETAILS.
        LteSettingsFragment.MenuAction action = LteSettingsFragment.MenuAction.values()[menuItem.iconResId];
        switch (action) {
            // Each case records only its screen name; the navigation call is the same for every
            // action.
            case LTE_CHANGE_LOCATION:
                HubManager.getInstance().recordScreen("changeLocation");
                LteSettingsFragment.navigateWithAction(settingsFragment, action);
                return;
            case LTE_UPDATE_LED:
                HubManager.getInstance().recordScreen("UpdateLed");
                LteSettingsFragment.navigateWithAction(settingsFragment, action);
                return;
            case LTE_LIGHTS_MEANING:
                HubManager.getInstance().recordScreen("LightsMeaning");
                LteSettingsFragment.navigateWithAction(settingsFragment, action);
                return;
            case LTE_DISC_DETAILS:
                HubManager.getInstance().recordScreen("DiscDetails");
                LteSettingsFragment.navigateWithAction(settingsFragment, action);
                return;
            case REMOVE_LTE_DISC:
                HubManager.getInstance().recordScreen("Remove");
                LteSettingsFragment.navigateWithAction(settingsFragment, action);
                return;
        }
    }

}
