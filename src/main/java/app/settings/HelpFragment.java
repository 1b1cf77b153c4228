/*
 * Shows a help page in a WebView inside a fragment. newInstance stores the URL in the arguments
 * bundle and sets the toolbar title. onCreateView reads the URL back, records an analytics screen
 * chosen from the URL text, inflates the layout and configures the WebView with the inner client
 * before loading. The inner client hides the spinner once a page finishes and keeps link taps
 * inside the same WebView.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

import app.analytics2.HubManager;
import app.log.MisLog;
import app.settings.base.HubAwareFragment;

public class HelpFragment extends HubAwareFragment {

    /**
     * Help URL to load
     */
    public String helpUrl = null;

    /**
     * Loading spinner shows until the content is loaded
     */
    public View loadingSpinner = null;

    /**
     * Root view
     */
    public View rootView;

    /**
     * @return instance of the fragment
     */
    public static HelpFragment newInstance(String helpUrl) {
        HelpFragment helpFragment = new HelpFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than only a field so onCreateView can read it back by the
        // same key; the fragment must be built through this factory for that lookup to work.
        args.putSerializable("help_url", helpUrl);
        helpFragment.setArguments(args);
        helpFragment.withToolbarTitle(R.string.cw_help_toolbar);
        return helpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        helpUrl = (String) getArguments().getSerializable("help_url");
        // Order matters: a null URL logs an error and records no screen; a URL containing
        // "Broadband" records "WifiBlackSpot" even if it is also a helpdesk link; any other URL
        // without the helpdesk host records "Troubleshoot"; helpdesk URLs record nothing.
        if (helpUrl == null) {
            MisLog.reportError("HELP_URL_NULL");
        } else if(helpUrl.contains("Broadband")) {
            HubManager.getInstance().recordScreen("WifiBlackSpot");
        } else if(!helpUrl.contains("support.helpdesk.example")) {
            HubManager.getInstance().recordScreen("Troubleshoot");
        }
        rootView = inflater.inflate(R.layout.fragment_help_webview, container, false);
        WebView webView = rootView.findViewById(R.id.help_webview);
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);
        // Set before loadUrl so the first page load already reports onPageFinished to this client.
        webView.setWebViewClient(new HelpWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // With a null URL no load starts, so the spinner stays visible.
        if (helpUrl != null) {
            webView.loadUrl(helpUrl);
        }
        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "HelpWebView";
    }

    /**
     * Removes loading spinner when loading is done
     */
    public class HelpWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            loadingSpinner.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the URL as handled here; loading it into the same view keeps
            // navigation inside the fragment instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
