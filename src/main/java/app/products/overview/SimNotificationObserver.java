/*
 * Observer for a Boolean SIM-notification trigger. On true, and only while the device is online,
 * it fires the SIM-notification analytics tag taken from the page model labels. It then opens
 * sim_notification_url from the your_package section of the content configuration and sets the
 * view model's refresh LiveData to false. A false value, or true while offline, does nothing.
 */
package app.products.overview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.product.OmnitureTagging;
import app.model.product.PackageOverViewLabels;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class SimNotificationObserver implements Observer {

    public final GalveDexFragment owner;

    public SimNotificationObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment galveDexFragment = this.owner;
        Boolean bool = (Boolean) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        // A null emission fails this check with NullPointerException instead of being treated as
        // false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue() && AppUtils.isNetworkConnected(galveDexFragment.getActivity())) {
            AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
            GalveDexViewModel viewModel = galveDexFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData liveData = viewModel.getPageModelLiveData();
            String str = "";
            PackageOverViewLabels value;
            OmnitureTagging omnitureTagging;
            String simNotification;
            // Any link in this chain may be missing: no page LiveData, no current value, no
            // omniture tagging or no SIM tag. Each case falls back to an empty tag, so tracking
            // still runs.
            if (liveData == null || (value = (PackageOverViewLabels) liveData.getValue()) == null
                    || (omnitureTagging = value.getOmnitureTagging()) == null
                    || (simNotification = omnitureTagging.getOmnitureSimNotification()) == null) {
                simNotification = "";
            }
            tracker.trackConfiguredAction(simNotification, GalveDexFragment.omnitureContext);
            GalveDexViewModel viewModel2 = galveDexFragment.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Throws NullPointerException if the overview service has no content manager. The
            // lookup below reads the static ContentManager.appConfig, not this object.
            Objects.requireNonNull(viewModel2.getProductOverViewService().getContentManager());
            try {
                // Both the your_package lookup and the sim_notification_url lookup throw
                // JSONException when the key is absent. A null appConfig throws
                // NullPointerException instead, which is not caught here.
                str = ContentManager.appConfig.getJSONObject("your_package") != null
                        ? ContentManager.appConfig.getJSONObject("your_package").getString("sim_notification_url") : null;
            } catch (JSONException e) {
                // the URL stays empty when the content has no such entry
            }
            // Runs even when the lookup failed, in which case openUrl receives the empty string.
            AppUtils.openUrl(str, galveDexFragment.getActivity());
            GalveDexViewModel viewModel3 = galveDexFragment.viewModel;
            if (viewModel3 != null) {
                // setValue updates the refresh LiveData synchronously and must therefore run on
                // the main thread, where LiveData observers are called.
                viewModel3.getRefreshLiveData().setValue(Boolean.FALSE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
