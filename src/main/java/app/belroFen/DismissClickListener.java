/*
 * Click handler that closes the owning dialog fragment's dialog when a view is tapped.
 */
package app.belroFen;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
  public final TravelDataPassDialogFragment owner;

  @Override
  public final void onClick(View it) {
    TravelDataPassDialogFragment this$0 = owner;
    // A null owner fails here with an exception before any dialog lookup.
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Dialog alertDialog = this$0.getDialog();
    if (alertDialog != null) {
      alertDialog.dismiss();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
      throw null;
    }
  }

  public DismissClickListener(TravelDataPassDialogFragment owner) {
    this.owner = owner;
  }
}
