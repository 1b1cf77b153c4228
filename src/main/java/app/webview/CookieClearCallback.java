/*
 * Receives a Boolean from a WebView value callback and formats it into a text line about cookie
 * removal.
 */
package app.webview;

import android.webkit.ValueCallback;

public class CookieClearCallback implements ValueCallback {

    public CookieClearCallback(WebViewFragment fragment) {
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast requires the delivered value to be a Boolean; any other type throws
        // ClassCastException.
        String temp = "All cookies removed: " + (Boolean) value;
    }

}
