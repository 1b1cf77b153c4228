/*
 * Click listener that dismisses the LightInfoDialog it was built with; that dialog attaches it to
 * its back button and close icon.
 */
package app.ui.lightinfo;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final LightInfoDialog dialog;

    public DismissClickListener(LightInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
