package app.belroFen;

import android.app.AlertDialog;
import android.view.View;

import l.v.c.j_2;

public final class DismissClickListener implements View.OnClickListener {
  public final TravelDataPassDialogFragment owner;

  @Override
  public final void onClick(View it) {
    TravelDataPassDialogFragment this$0 = owner;
    int i = TravelDataPassDialogFragment.defaultCode;
    j_2.f(this$0, "this$0");
    AlertDialog alertDialog = this$0.dialog;
    if (alertDialog != null) {
      alertDialog.dismiss();
    } else {
      j_2.n("alertDialog");
      throw null;
    }
  }

  public DismissClickListener(TravelDataPassDialogFragment owner) {
    this.owner = owner;
  }
}
