/*
 * Opens the bill explainer page inside the app when tapped. A string resource gives a content key,
 * the content manager maps that key to a URL, and the navigation activity opens the URL as a help
 * FAQ page.
 */
package app.billing.overview;

import android.view.View;

import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.navigation.NavigationActivity;

/** "Get help with your bill": the bill help page of the content, in the app. */
public final class GetHelpClickListener implements View.OnClickListener {
    /**
     * The fragment must be attached at tap time, because requireActivity throws otherwise.
     */
    public final BillingOverviewFragment fragment;

    public GetHelpClickListener(BillingOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationActivity activity = (NavigationActivity) fragment.requireActivity();
        // The resource string is the content key, not the URL itself.
        String url = ContentManager.getInstance().getUrl(fragment.getString(R.string.help_billing_bill_explainer));
        activity.openUrlPage(url, null, fragment, ScreenType.HELP_FAQ, true, null, null);
    }
}
