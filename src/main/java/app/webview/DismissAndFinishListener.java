/*
 * Click handler that closes the dialog it was given and then finishes the activity held by the
 * fragment, ending that screen.
 */
package app.webview;

import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final WebViewFragment fragment;

    public DismissAndFinishListener(WebViewFragment webViewFragment, Dialog dialog) {
        this.dialog = dialog;
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        fragment.activity.finish();
    }
}
