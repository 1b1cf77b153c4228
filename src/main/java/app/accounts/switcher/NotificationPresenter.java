/*
 * Records analytics for the home screen's notification bar and drives its broadband back-up and
 * mini hub banners. Each banner method adds a card to the HomeFragment behind the view, stores the
 * relevant time and then stores state 4 for that banner. Every preference key is a string resource
 * formatted with the current account's title. Each account therefore keeps its own entries in the
 * default shared preferences.
 */
package app.accounts.switcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import app.broadband.product.ActiveProduct;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;

/**
 * The home screen's notification bar: the analytics of its cards and the broadband back-up and mini hub
 * banners, whose state (shown, dismissed) and time are kept per account in the preferences.
 */
public class NotificationPresenter implements NotificationPresenterContract {
    /**
     * The banner methods cast this to HomeFragment, so they need the view to be a HomeFragment.
     */
    public final NotificationView view;
    public final BillSummaryPresenterStub billSummaryPresenter;
    public final ContentManager contentManager = ContentManager.getInstance();
    public final Tracker2 tracker = new BaseTracker();
    public ActiveProduct backupProduct;

    public NotificationPresenter(NotificationView view, BillSummaryPresenterStub billSummaryPresenter) {
        this.view = view;
        this.billSummaryPresenter = billSummaryPresenter;
    }

    /** The signed-in user's current account. */
    public BroadbandAccount getUserInfo() {
        return AppSession.getInstance().getCurrentBroadband();
    }

    @Override
    public void trackNewHomeClick(String tag) {
        tracker.trackAction(new ActionEvent(new ActionEvent.Builder(tag)));
    }

    @Override
    public void trackPageView(String pageName) {
        tracker.trackState(new ErrorEvent(new ErrorEvent.Builder(pageName)));
    }

    /** Tracks the tap on a card by its analytics tag. */
    public void getOmnitureTags(String tag) {
        trackNewHomeClick(tag);
    }

    public void saveBroadbandState(int state) {
        preferences().edit().putInt(accountKey(R.string.broadband_back_up), state).apply();
    }

    public void saveMiniHubState(int state) {
        preferences().edit().putInt(accountKey(R.string.mini_hub), state).apply();
    }

    public void showBroadbandBackupOnBanner(BannerState state, long now, long startTime) {
        // Only the WITH_DATE state shows a date. Any other state passes null, so the card has no
        // date.
        String date = state == BannerState.BROADBAND_BACKUP_ON_WITH_DATE ? format(startTime) : null;
        ((HomeFragment) view).addBroadbandBackupCard(null, date, null);
        ((HomeFragment) view).saveBroadbandBackupTime(getUserInfo().title, startTime);
        saveBroadbandState(4);
    }

    public void showBroadbandBackupOffBanner(long now, long endTime) {
        ((HomeFragment) view).addBroadbandBackupCard(null, format(endTime), null);
        ((HomeFragment) view).saveBroadbandBackupTime(getUserInfo().title, endTime);
        saveBroadbandState(4);
    }

    public void showMiniHubOnBanner(BannerState state, long now, long startTime) {
        ((HomeFragment) view).addBroadbandBackupCard(null, startTime > 0L ? format(startTime) : null, null);
        // The time and the shown-before flag are written in one edit, so they are committed
        // together.
        preferences().edit().putLong(accountKey(R.string.mini_hub_time), startTime)
                .putBoolean(accountKey(R.string.mini_hub_shown_before), true).apply();
        saveMiniHubState(4);
    }

    public void showMiniHubOffBanner(long now, long endTime) {
        ((HomeFragment) view).addBroadbandBackupCard(null, format(endTime), null);
        // Only the time is written here; the shown-before flag is left as it was.
        preferences().edit().putLong(accountKey(R.string.mini_hub_time), endTime).apply();
        saveMiniHubState(4);
    }

    private String format(long time) {
        // Formats milliseconds since the epoch as day/month/year in the device's time zone.
        return DateFormat.format("dd/MM/yyyy", time).toString();
    }

    private String accountKey(int name) {
        // The resource holds a format argument that takes the account title, which gives one key
        // per account. The current account is read on every call, so switching accounts between a
        // save and a read changes the key.
        return BTServiceApp.getAppContext().getString(name, getUserInfo().title);
    }

    private SharedPreferences preferences() {
        // The application's default shared preferences, shared with any other code that uses them.
        return PreferenceManager.getDefaultSharedPreferences(BTServiceApp.getAppContext());
    }
}
