/*
 * Observer for the try-before-you-buy status that shows or hides the trial notification. For
 * statuses with ordinal 1, 2 or 3 it posts 0 to the notification visibility and fetches the
 * matching notification from ContentManager. When that notification's type is TBYB_ONE_WEEK_LEFT,
 * it fills in the days-left and end-date placeholders. It then converts the body from HTML to a
 * Spanned and posts the notification. Any other status, including null, posts 8 to the visibility
 * instead.
 */
package app.products.overview;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.lifecycle.Observer;

import app.billing.overview.ArticleNavigator;
import app.info.model.TryBeforeYouBuyData;
import app.info.model.TryBeforeYouBuyManager;
import app.info.model.TryBeforeYouBuyNotification;
import app.info.model.TryBeforeYouBuyStatus;

import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TryBeforeYouBuyObserver implements Observer {

    public final GalveDexFragment owner;

    public TryBeforeYouBuyObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment galveDexFragment = this.owner;
        TryBeforeYouBuyStatus tryBeforeYouBuyStatus = (TryBeforeYouBuyStatus) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        // A null status maps to -1, so it takes the hide branch instead of throwing on ordinal().
        // The accepted set depends on declaration order, so reordering TryBeforeYouBuyStatus
        // changes which statuses show a notification.
        int i = tryBeforeYouBuyStatus == null ? -1 : tryBeforeYouBuyStatus.ordinal();
        if (i == 1 || i == 2 || i == 3) {
            String str = "user is tbyb and trial: " + tryBeforeYouBuyStatus + " .... showing notification";
            GalveDexViewModel viewModel = galveDexFragment.viewModel;
            if (viewModel != null) {
                // findProductByType must return a notification for these statuses. A null result
                // fails the check below with NullPointerException before anything is posted.
                TryBeforeYouBuyNotification tryBeforeYouBuyNotification = ContentManager.getInstance().findProductByType(tryBeforeYouBuyStatus);
                Intrinsics.checkNotNullExpressionValue(tryBeforeYouBuyNotification, "getInstance().getTryBeforeYouBuyNotification(type)");
                Intrinsics.checkNotNullParameter(tryBeforeYouBuyNotification, "tybyNotification");
                viewModel.getTbybVisibilityLiveData().postValue(0);
                // Types are compared without regard to case by lower-casing both sides. If the
                // constant's toString is its name, a type of Tbyb_One_Week_Left matches as
                // tbyb_one_week_left.
                String lowerCase = tryBeforeYouBuyNotification.getType().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                String lowerCase2 = TryBeforeYouBuyStatus.TBYB_ONE_WEEK_LEFT.toString().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
                if (lowerCase.equals(lowerCase2)) {
                    String body = tryBeforeYouBuyNotification.getBody();
                    // Days left come from daysRemaining applied to the parsed trial data, its
                    // trial end date and today's LocalDate. parseTbybData runs twice for this
                    // value and once more for the end date below.
                    String valueOf = String.valueOf(viewModel.getTryBeforeBuyCache().daysRemaining(viewModel.getTryBeforeBuyCache().parseTbybData(), viewModel.getTryBeforeBuyCache().getTrialEndDate(viewModel.getTryBeforeBuyCache().parseTbybData()), org.threeten.bp.LocalDate.now()));
                    TryBeforeYouBuyManager tryBeforeYouBuyManager = viewModel.getTryBeforeBuyCache();
                    String formattedDate = ArticleNavigator.formatDate(tryBeforeYouBuyManager.getTrialEndDate(tryBeforeYouBuyManager.parseTbybData()));
                    // A null formatted date becomes an empty string. That string is both stored on
                    // the cached config and substituted into the body.
                    if (formattedDate == null) {
                        formattedDate = "";
                    }
                    TryBeforeYouBuyData tryBeforeYouBuyData = viewModel.getCacheConfig();
                    // getCacheConfig must not be null; otherwise NullPointerException is thrown
                    // before the body is rewritten.
                    Objects.requireNonNull(tryBeforeYouBuyData);
                    Intrinsics.checkNotNullParameter(formattedDate, "<set-?>");
                    tryBeforeYouBuyData.setFormattedEndDate(formattedDate);
                    // Placeholders are replaced literally and case-sensitively. For example, with
                    // 5 days left, Only <tbyb_days_left> days left becomes Only 5 days left. The
                    // result is stored back on this notification object.
                    tryBeforeYouBuyNotification.setBody(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(body, "<tbyb_days_left>", valueOf, false), "<tbyb_end_date>", formattedDate, false));
                }
                String body2 = tryBeforeYouBuyNotification.getBody();
                Intrinsics.checkNotNullParameter(body2, "text");
                // The Html.fromHtml overload that takes flags only exists from API 24, so older
                // devices fall back to the single-argument form.
                Spanned fromHtml = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(body2, 63) : Html.fromHtml(body2);
                tryBeforeYouBuyNotification.setFormattedBody(fromHtml);
                // postValue allows the call from any thread. Observers receive the fully formatted
                // notification on the main thread.
                viewModel.getNotificationLiveData().postValue(tryBeforeYouBuyNotification);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        GalveDexViewModel viewModel2 = galveDexFragment.viewModel;
        if (viewModel2 != null) {
            // Reached for a null status and for every ordinal outside 1 to 3. Nothing is fetched
            // from ContentManager on this path.
            viewModel2.getTbybVisibilityLiveData().postValue(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
