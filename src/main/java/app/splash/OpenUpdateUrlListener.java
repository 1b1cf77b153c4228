/*
 * Dialog click handler that opens the update URL from UpdateDialogContent with a VIEW intent,
 * letting the system choose an app such as a browser.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.splash.update.UpdateDialogContent;

import com.bt.btserviceapp.splash.SplashActivity;

public final class OpenUpdateUrlListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final UpdateDialogContent dialog;

    public OpenUpdateUrlListener(SplashActivity activity, UpdateDialogContent dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The URL is read when the button is clicked, not when the listener is built.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.dialog.updateButtonUrl)));
    }
}
