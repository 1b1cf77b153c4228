/*
 * Handles a tap on a standard content card on the home screen. It first records the card's
 * analytics tag together with the home page id, then picks where to go. A card with a landing page
 * adds a LandingPageFragment whose fragment tag is the card's list position; that fragment parses
 * the tag back to find the card. Any other card opens its non-empty call-to-action URL, either in
 * the app's own web page view or in an external viewer.
 */
package app.accounts.switcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bt.btserviceapp.R;

import java.util.HashMap;

import app.solranor.ScreenType;
import app.halo.targeting.StandardCard;
import app.tracking.AnalyticsTracker;

public final class CardClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;
    public final StandardCard item;
    /**
     * Position of the card in the standard card list. It becomes the fragment tag that
     * LandingPageFragment turns back into a list index.
     */
    public final int index;

    public CardClickListener2(HomeFragment fragment, StandardCard item, int index) {
        this.fragment = fragment;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        String tag = item.getOmnitureTags().getTag();
        HashMap<String, String> map = new HashMap<>();
        map.put("home", HomeFragment.HOME_PAGE_ID);
        AnalyticsTracker.Tracker.trackActionWithData(tag, map);
        if (item.getLandingPage() != null) {
            // The landing page is pushed only while the home screen is visible and the
            // notifications view model is active; at other times the tap is still tracked but
            // nothing opens.
            if (fragment.isScreenVisible(ScreenType.HOME) && fragment.notificationsViewModel.isActive()) {
                // add rather than replace leaves the home fragment underneath, and the back stack
                // entry lets Back pop the landing page to return to it.
                fragment.requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_view_container, new LandingPageFragment(), String.valueOf(index)).addToBackStack(ScreenType.CONTENT_CARD.toString()).commit();
            }
        } else {
            if (item.hasCtaUrl()) {
                if (!item.getCtaUrl().isEmpty()) {
                    if (item.isOpenInWebview()) {
                        // The card title is written to shared preferences under the content cards
                        // title key before the in-app page opens.
                        fragment.prefs.edit().putString(fragment.navigationActivity.getString(R.string.content_cards_title), item.getTitle()).apply();
                        fragment.navigationActivity.openUrlPage(item.getCtaUrl(), null, fragment, ScreenType.CONTENT_CARD, true, null, null);
                    } else {
                        // Hands the URL to whichever activity resolves ACTION_VIEW for it, outside
                        // the app.
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getCtaUrl())));
                    }
                }
            }
        }
    }
}
