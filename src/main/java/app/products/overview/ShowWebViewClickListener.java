/*
 * Click handler for the try-before-you-buy notification. It builds an analytics tag from a fixed
 * prefix plus the manager's action message for the current trial state, and fires it. It then
 * opens the notification's URL as a web-view page above the fragment currently shown in the main
 * view container of the NavigationActivity host.
 */
package app.products.overview;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.info.model.NotificationType;
import app.info.model.TryBeforeYouBuyManager;
import app.info.model.TryBeforeYouBuyNotification;
import app.tracking.AnalyticsTracker;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ShowWebViewClickListener implements View.OnClickListener {

    public final GalveDexFragment owner;

    public ShowWebViewClickListener(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GalveDexFragment this$0 = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TryBeforeYouBuyManager.Companion companion = TryBeforeYouBuyManager.Companion;
        GalveDexViewModel viewModel = this$0.viewModel;
        String str = null;
        if (viewModel != null) {
            // The prefix is followed directly by the message, with no separator; for example, a
            // message of :x gives myexampleapp:packageandaddons:x. A null message adds the text
            // null.
            String stringPlus = Intrinsics.stringPlus("myexampleapp:packageandaddons", companion.getNotificationMessage(viewModel.getTbybState().getValue(), NotificationType.ACTION));
            Intrinsics.stringPlus("products overview omniture action tag fired : ", stringPlus);
            AnalyticsTracker.Tracker.trackConfiguredAction(stringPlus, GalveDexFragment.omnitureContext);
            // The host activity must be a NavigationActivity; any other host throws
            // ClassCastException, after the action has already been tracked.
            NavigationActivity navigationActivity = (NavigationActivity) this$0.requireActivity();
            GalveDexViewModel viewModel2 = this$0.viewModel;
            if (viewModel2 != null) {
                TryBeforeYouBuyNotification value = viewModel2.getNotification().getValue();
                if (value != null) {
                    str = value.getUrl();
                }
                // Throws NullPointerException when there is no current notification or it has no
                // URL, again after tracking.
                Intrinsics.checkNotNull(str);
                // The fragment currently in R.id.main_view_container is handed to openUrlPage. An
                // empty container throws at the check below.
                Fragment findFragmentById = this$0.requireActivity().getSupportFragmentManager().findFragmentById(R.id.main_view_container);
                Intrinsics.checkNotNull(findFragmentById);
                navigationActivity.openUrlPage(str, null, findFragmentById, ScreenType.WEBVIEW, true, null, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
