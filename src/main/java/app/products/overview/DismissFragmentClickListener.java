/*
 * Click handler that closes an AddNowDialogFragment through DialogFragment.dismiss, which removes
 * the fragment from its manager as well as closing the dialog.
 */
package app.products.overview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissFragmentClickListener implements View.OnClickListener {

    public final AddNowDialogFragment fragment;

    public DismissFragmentClickListener(AddNowDialogFragment addNowDialogFragment) {
        this.fragment = addNowDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment fragment = this.fragment;
        int i = AddNowDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
