/*
 * Dialog click handler that replaces the update prompt with a second, non-cancelable dialog built
 * from the config's UpdateNotPossibleDialog. Its negative button opens that dialog's browser URL,
 * and its positive button stores the version and goes on to the root check.
 */
package app.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.splash.update.UpdateConfig;
import app.splash.update.UpdateNotPossibleDialog;

import com.bt.btserviceapp.splash.SplashActivity;

public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final UpdateConfig dialogConfig;
    public final int version;

    /**
     * The int is kept as the version that SkipVersionListener will save.
     */
    public UpdateDialogListener(SplashActivity activity, UpdateConfig dialogConfig, int i) {
        this.activity = activity;
        this.dialogConfig = dialogConfig;
        this.version = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UpdateNotPossibleDialog notPossibleDialog = this.dialogConfig.getUpdateNotPossibleDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(notPossibleDialog.title);
        builder.setMessage(notPossibleDialog.message);
        // Cancelable is set on both the builder and the created dialog, and outside touches are
        // disabled, so only a button closes it.
        builder.setCancelable(false);
        builder.setNegativeButton(notPossibleDialog.openBrowserButtonText, new UpdateBrowserListener(this.activity, notPossibleDialog));
        builder.setPositiveButton(notPossibleDialog.dismissButtonText, new SkipVersionListener(this.activity, this.version));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The activity keeps the reference, so it always knows which dialog is showing.
        this.activity.activeDialog = dialog;
        dialog.show();
    }
}
