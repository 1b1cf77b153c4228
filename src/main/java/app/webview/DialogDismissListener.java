/*
 * When a dialog is dismissed, clears the fragment's dialogWasShowing flag so the fragment no
 * longer treats that dialog as showing.
 */
package app.webview;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewFragment fragment;

    public DialogDismissListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.dialogWasShowing = false;
    }
}
