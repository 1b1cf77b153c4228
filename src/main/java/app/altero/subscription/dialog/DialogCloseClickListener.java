/*
 * Closes the subscription dialog when its close control is tapped, but only if the fragment has a
 * dialog that is currently showing; otherwise the click does nothing. After dismissing, it clears
 * the static analyticsEnabled flag, strips the Errordetail entry from the shared static
 * eventParams map and reports a close action and a dismissed state with that map.
 */
package app.altero.subscription.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.Map;

import app.tracking.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DialogFragment fragment = this.dialogFragment;
        Map<String, String> params = AlteRoDialogFragment.eventParams;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getDialog() != null) {
            Dialog dialog = fragment.getDialog();
            if (dialog != null && dialog.isShowing()) {
                Dialog shownDialog = fragment.getDialog();
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                // Clearing the flag means the next toggle in AutoRenewToggleListener shows the
                // active or inactive header again instead of the error text.
                BTServiceApp.analyticsEnabled = false;
                Map<String, String> map = AlteRoDialogFragment.eventParams;
                // eventParams is a static map, so this removal lasts for every later event that
                // uses it; both tracking calls below send the map without the error detail.
                map.remove("Errordetail");
                AnalyticsTracker.Tracker tracker2 = AnalyticsTracker.Tracker;
                tracker2.trackConfiguredAction("yourproducts:gaming:altero:xbox:popup:close", map);
                tracker2.trackConfiguredState("mybtapp:yourproducts:gaming:altero:xbox:popup:dismissed", map);
            }
        }
    }

    public final AlteRoDialogFragment dialogFragment;

    public DialogCloseClickListener(AlteRoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

}
