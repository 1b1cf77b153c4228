/*
 * Reacts to a Boolean emitted for the subscription update dialog. On true it opens a fail dialog
 * fragment that carries the current subscription card as JSON, then dismisses the update dialog.
 * On false it does nothing. The card reaches the new fragment only through its arguments Bundle,
 * so it must be serializable by Gson.
 */
package app.subscription.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.solranor.ScreenType;
import app.subscription.SubscriptionViewModel;

import com.google.gson.Gson;

public final class DialogResponseObserver implements Observer {
    public final SubscriptionUpdateDialogFragment owner;

    public DialogResponseObserver(final SubscriptionUpdateDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean. Another type fails this cast, and null fails when
        // it is unboxed in the test below.
        Boolean response = (Boolean) value;
        String msg = "apiResponse " + response + " observed";
        if (response) {
            try {
                SubscriptionFailDialogFragment updateFragment = new SubscriptionFailDialogFragment();
                FragmentManager supportFragmentManager = owner.requireActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Gson gson = new Gson();
                    SubscriptionViewModel viewModel = owner.viewModel;
                    String cardJson = gson.toJson(viewModel.getSubscriptionCard());
                    Bundle bundle = new Bundle();
                    bundle.putString("subscriptionCard", cardJson.toString());
                    updateFragment.setArguments(bundle);
                    // The fail dialog is shown through the activity's fragment manager, with the
                    // SUBSCRIPTION_UPDATE_MODAL name as its tag.
                    updateFragment.show(supportFragmentManager,
                            ScreenType.SUBSCRIPTION_UPDATE_MODAL.toString());
                }

            } catch (Exception e) {

            }
            // This runs even if building or showing the fail dialog threw, because the catch lets
            // control reach here. The update dialog is closed either way.
            Dialog dialogToDismiss = owner.getDialog();
            if (dialogToDismiss != null) {
                dialogToDismiss.dismiss();
            }
        }

    }
}
