/*
 * Forwards each list click's action string to the dialog's handleAction; the list item and the
 * integer argument are ignored.
 */
package app.ui.lightinfo;

import app.setup.lights.LightClickListener;
import app.setup.lights.LightListItem;

public class LightInfoItemListener implements LightClickListener {
    public final LightInfoDialog dialog;

    public LightInfoItemListener(LightInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLightClicked(LightListItem listItem, int currentlyPragged, String action) {
        dialog.handleAction(action);
    }
}
