package app.deeplink;

import app.account.TrackingView;

import com.bt.btserviceapp.navigation.NavigationActivity;

/** Opens the app's page for a myco:// link that a web page gave. */
public class DeepLinkHandler {

    public void handleDeepLink(String link, TrackingView view) {
        if (view instanceof NavigationActivity) {
            ((NavigationActivity) view).openDeepLinkPage(link, null);
        }
    }
}
