/*
 * Starts a subscription change when the user confirms a product in the update dialog. It logs an
 * analytics action, hides the dialog's close icon, headers and buttons, and shows a looping
 * progress animation. It then either sends the update request asynchronously or, when offline,
 * marks the card as failed and sets the view model's loading state to true. The view model's
 * isAppleTv flag picks which request is sent, and the result goes to ApiResponseCallback together
 * with the same view model.
 */
package app.subscription.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.appletv.SubscriptionFetchCall;
import app.solranor.AppUtils;
import app.welsavo.PackageAddonsPages;
import app.welsavo.SubscriptionUpdateCall;
import app.network.headers.RequestType;
import app.subscription.ApiResponseCallback;
import app.subscription.SubscriptionViewModel;
import app.model.card.SubscriptionResult;
import app.tracking.AnalyticsTracker;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class ProductPurchaseClickListener implements View.OnClickListener {
    public final String productId;
    public final SubscriptionUpdateDialogFragment owner;
    public final String source;

    public ProductPurchaseClickListener(final String productId, final SubscriptionUpdateDialogFragment owner,
                                        final String source) {
        this.productId = productId;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {
        final AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
        final String viewModelLab = owner.viewModel.getSubscriptionCard().getModalOmnitureCancelTag();

        // Unlike the other listeners, the label starts with the product id rather than a prefix
        // and uses the cancel tag. For example, product "p1" with tag "cancel" gives "p1cancel".
        String viewModelLabString = productId + viewModelLab;
        if(viewModelLabString == null) {
            viewModelLabString = "";
        }
        tracker.trackConfiguredAction(viewModelLabString, PackageAddonsPages.Companion.pageForTier(source));
        // Each view is looked up from the fragment's root view and skipped if the root or the view
        // is missing. This lets the sequence run even when the view hierarchy is absent.
        ImageView modalClose = owner.getRootView() == null ? null :
                (ImageView) owner.getRootView().findViewById(R.id.modal_close_icon);
        if (modalClose != null) {
            // INVISIBLE hides the controls but keeps their space, so the layout does not shift
            // while the progress shows. The hidden buttons also stop taking taps during the
            // request.
            modalClose.setVisibility(View.INVISIBLE);
        }
        TextView subHeader = owner.getRootView() == null ? null :
                (TextView) owner.getRootView().findViewById(R.id.subscription_header);
        if (subHeader != null) {
            subHeader.setVisibility(View.INVISIBLE);
        }
        TextView rootViewSubHeader = owner.getRootView() == null ? null :
                (TextView) owner.getRootView().findViewById(R.id.subscription_sub_header);
        if (rootViewSubHeader != null) {
            rootViewSubHeader.setVisibility(View.INVISIBLE);
        }
        TextView rootViewDismissButton = owner.getRootView() == null ? null :
                (TextView) owner.getRootView().findViewById(R.id.subscription_modal_dismiss_button);
        if (rootViewDismissButton != null) {
            rootViewDismissButton.setVisibility(View.INVISIBLE);
        }

        TextView cancelBtn = owner.getRootView() == null ? null :
                (TextView) owner.getRootView().findViewById(R.id.cancel_subscription_button);
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.INVISIBLE);
        }
        LottieAnimationView apiProgress = owner.getRootView() == null ? null :
                (LottieAnimationView) owner.getRootView().findViewById(R.id.subscription_api_progress);
        if (apiProgress != null) {
            apiProgress.setVisibility(View.VISIBLE);
        }
        LottieAnimationView apiProgressAnimator = owner.getRootView() == null ? null :
                (LottieAnimationView) owner.getRootView().findViewById(R.id.subscription_api_progress);
        if (apiProgressAnimator != null) {
            // A repeat count of -1 is ValueAnimator.INFINITE, so the animation loops until
            // something else stops it.
            apiProgressAnimator.setRepeatCount(-1);
        }
        LottieAnimationView apiProgressPlayer = owner.getRootView() == null ? null :
                (LottieAnimationView) owner.getRootView().findViewById(R.id.subscription_api_progress);
        if (apiProgressPlayer != null) {
            apiProgressPlayer.playAnimation();
        }

        SubscriptionViewModel viewModel = owner.viewModel;
        Context context = owner.getContext();
        RequestType rt = RequestType.WELSAVO_PUT;
        if (AppUtils.isNetworkConnected(context)) {
            Call<ResponseBody> call;
            switch (rt) {
                case WELSAVO_PUT:
                    // Apple TV subscriptions use SubscriptionFetchCall and all others use
                    // SubscriptionUpdateCall. Both take the view model's current subscription and
                    // return a Retrofit call.
                    call = viewModel.isAppleTv
                            ? new SubscriptionFetchCall(viewModel.getSubscription()).updateSubscription()
                            : new SubscriptionUpdateCall(viewModel.getSubscription()).updateSubscription();
                    break;
                default:
                    call = new SubscriptionUpdateCall(viewModel.getSubscription()).updateSubscription();
                    break;
            }
            // enqueue runs the request asynchronously and returns at once. The callback receives
            // the view model and the request type.
            call.enqueue(new ApiResponseCallback(viewModel, rt));
        } else {
            String msg = rt + " api call failed due to no network connection";
            // Offline, the failure is written to the card first and TRUE is set on the loading
            // state afterwards. Anything observing that state therefore finds the FAIL result
            // already in place, and no request is built.
            viewModel.getSubscriptionCard().setApiErrorResponse(SubscriptionResult.FAIL);
            viewModel.getLoadingState().setValue(Boolean.TRUE);
        }
    }
}
