/*
 * Turns a tap on a disc settings row into an action. The row's stored ordinal is mapped back to a
 * SettingsItemType, and a few types record an analytics screen first. Rename opens a dialog
 * through the fragment's rename helper, and every other type navigates via navigateToSetting.
 */
package app.disc.ui;

import android.view.View;
import android.widget.AdapterView;

import app.analytics2.HubManager;
import app.ui.dialog.MenuItem2;
import app.disc.setup2.RenameDiscHelper;
import app.disc.ui.DiscSettingsFragment.SettingsItemType;
import app.log.MisLog;

/**
 * Handles click events for disc settings menu.
 */
public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final DiscSettingsFragment fragment;

    public SettingsItemClickListener(DiscSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is fetched from the list's current adapter at click time; taps on disabled rows
        // are then ignored.
        MenuItem2 details = (MenuItem2) fragment.menuList.getItemAtPosition(i);

        if (!view.isEnabled()) {
            return;
        }

        // The type ordinal was stored in the iconResId field when the row was built, so this
        // lookup depends on the enum's order.
        SettingsItemType type = SettingsItemType.values()[details.iconResId];

        switch (type) {
            case RENAME_DISC:
                HubManager.getInstance().recordScreen("RenameDiscDialog");
                MisLog.debug("RENAME_DISC_DIALOG_CALLED");
                // Built here if a row is tapped before onResume created the helper.
                if (fragment.renameController == null) {
                    fragment.renameController = new RenameDiscHelper(fragment.getContext(), fragment, fragment.disc, true);
                }
                fragment.renameController.showNameDialog(fragment, fragment.disc);
                break;

            case LIGHTS_MEANING:
                HubManager.getInstance().recordScreen("LightsMeaning");
                DiscSettingsFragment.navigateToSetting(fragment, type);
                break;

            case HELP:
                HubManager.getInstance().recordScreen("Help");
                DiscSettingsFragment.navigateToSetting(fragment, type);
                break;

            case DISC_DETAILS:
                HubManager.getInstance().recordScreen("DiscDetails");
                DiscSettingsFragment.navigateToSetting(fragment, type);
                break;

            // Other types navigate without recording a screen.
            default:
                DiscSettingsFragment.navigateToSetting(fragment, type);
                break;
        }
    }
}
