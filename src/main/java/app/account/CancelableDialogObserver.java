/*
 * Observer of a Boolean stream: on true it shows a non-cancelable dialog whose second button
 * cancels it and finishes the activity; on false it does nothing.
 */
package app.account;

import android.app.Dialog;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import app.billing.overview.ArticleNavigator;

import java.util.Objects;

public final class CancelableDialogObserver implements Observer {
    public final NavigationActivity activity;
    public CancelableDialogObserver(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    public final void onChanged(Object obj) {
        NavigationActivity navigationActivity = this.activity;
        // Unboxing means a null emission throws a NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String logTag = NavigationActivity.logTag;
        Objects.requireNonNull(navigationActivity);
        if (booleanValue) {
            Dialog dialog = ArticleNavigator.createDialog(navigationActivity);
            // With back press and outside taps disabled, the btn_two listener is the only way out,
            // and it also finishes the activity.
            dialog.setCancelable(false);
            ((Button) dialog.findViewById(R.id.btn_two)).setOnClickListener(new DialogCancelAndFinishListener(navigationActivity, dialog));
            dialog.show();
        }
    }
}
