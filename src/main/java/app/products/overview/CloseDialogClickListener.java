/*
 * Click handler that closes the dialog owned by a BroadbandServiceDialogFragment by dismissing the
 * Dialog object directly.
 */
package app.products.overview;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final BroadbandServiceDialogFragment fragment;

    public CloseDialogClickListener(BroadbandServiceDialogFragment true2dialogFragment) {
        this.fragment = true2dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment dialogFragment = this.fragment;
        int i = BroadbandServiceDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        // getDialog returns null when the fragment has no dialog created yet. In that case the
        // click does nothing instead of throwing.
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
