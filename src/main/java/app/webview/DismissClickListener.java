/*
 * Click handler that dismisses whatever dialog the fragment's dialog field holds at click time,
 * not one captured at creation.
 */
package app.webview;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final WebViewFragment fragment;

    public DismissClickListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
