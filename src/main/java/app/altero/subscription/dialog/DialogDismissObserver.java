/*
 * Dismisses the dialog fragment whenever the observed LiveData changes and the view model's switch
 * state currently holds TRUE. The delivered value is cast to Boolean, but the decision reads
 * getSwitchState() directly, so a null or FALSE switch state leaves the dialog open.
 */
package app.altero.subscription.dialog;

import androidx.lifecycle.Observer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        AlteRoDialogFragment fragment = this.dialogFragment;
        Boolean changed = (Boolean) obj;
        Map<String, String> eventParams = AlteRoDialogFragment.eventParams;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (Intrinsics.areEqual(fragment.getViewModel().getSwitchState().getValue(), Boolean.TRUE)) {
            fragment.dismiss();
        }
    }

    public final AlteRoDialogFragment dialogFragment;

    public DialogDismissObserver(AlteRoDialogFragment alteRoDialogFragment) {
        this.dialogFragment = alteRoDialogFragment;
    }

}
