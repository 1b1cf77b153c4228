/*
 * Dialog click handler that opens the URL held in UpdateNotPossibleDialog with a VIEW intent.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.splash.update.UpdateNotPossibleDialog;

import com.bt.btserviceapp.splash.SplashActivity;

public final class UpdateBrowserListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final UpdateNotPossibleDialog notPossibleDialog;

    public UpdateBrowserListener(SplashActivity activity, UpdateNotPossibleDialog notPossibleDialog) {
        this.activity = activity;
        this.notPossibleDialog = notPossibleDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Uri.parse does no checking, so a malformed URL only surfaces when the system looks for a
        // matching activity.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.notPossibleDialog.openBrowserButtonUrl)));
    }
}
