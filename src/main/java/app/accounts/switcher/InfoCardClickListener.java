/*
 * Routes a tap on a home screen info card. It reports the tile's analytics tag through the
 * fragment's presenter, then switches on the tile's web URL action: the call-to-action target
 * opens in a browser, behind a confirm dialog, or in the app's web page view. Tiles with any other
 * action are routed by the info card's subtext to feedback, service status, onboarding, the home
 * module, or otherwise fingerprint setup. Afterwards, a tile whose dismiss rule is on_action is
 * hidden: false is stored under its uuid, the card is removed from the fragment's list, and the
 * adapter is refreshed.
 */
package app.accounts.switcher;

import android.content.Intent;
import android.view.View;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bt.btserviceapp.onboarding.OnboardingActivity;

import app.contentcards.model.ContentCard;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.common.ButtonType;
import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.fingerprint.FingerprintSetupFragment;
import app.problem.ServiceCheckerFragment;

public final class InfoCardClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    /**
     * Content card that supplies the URL action, target URL, analytics tag, uuid and dismiss rule.
     */
    public final ContentCard tile;
    /**
     * Matching entry in the fragment's notifications list. Its subtext selects the special-case
     * routes, and it is the object removed when the tile is dismissed.
     */
    public final InfoCard navItem;

    public InfoCardClickListener(HomeFragment fragment, ContentCard tile, InfoCard navItem) {
        this.fragment = fragment;
        this.tile = tile;
        this.navItem = navItem;
    }

    @Override
    public final void onClick(View v) {
        String message = "infocard clicked for " + v;
        ((NotificationPresenter) fragment.presenter).getOmnitureTags(tile.getOmnitureTags().getTag());
        // Switching on a String calls hashCode on it, so a null web URL action throws here.
        switch (tile.getWebUrlAction()) {
            case "external":
                if ("f0d82b0a-2325-11e9-ab14-d663bd873d93".equals(navItem.subtext)) {
                    switch (tile.getWebUrlAction()) {
                        case "external":
                            // For this subtext, the account key placeholder text from a string
                            // resource is replaced with the current broadband product code before
                            // the page opens in the browser.
                            fragment.openInBrowser(tile.getCtaTarget().replace(fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode), null, ButtonType.BUTTON, tile.getOmnitureTags().getTag());
                            break;
                        case "external_with_dialog":
                            fragment.showConfirmDialog(ContentManager.getInstance().getErrorMessage(fragment.getString(R.string.info_card_external_url_prompt_text)),
                                    tile.getCtaTarget().replace(fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode),
                                    tile.getOmnitureTags().getTag());
                            break;
                        case "internal_with_sitemindercookie":
                            fragment.navigationActivity.openUrlPage(tile.getCtaTarget().replace(fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode)
                                    , null, fragment, ScreenType.ADHOC_INFO_CARD, true, null, tile.getOmnitureTags().getTag());
                            break;
                        case "internal":
                            fragment.navigationActivity.openUrlPage(tile.getCtaTarget().replace(fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode),
                                    null, fragment, ScreenType.ADHOC_INFO_CARD, false, null, tile.getOmnitureTags().getTag());
                            break;
                    }
                } else {
                    // Other subtexts open the external target exactly as given, with no
                    // placeholder substitution.
                    fragment.openInBrowser(tile.getCtaTarget(), null, ButtonType.BUTTON, tile.getOmnitureTags().getTag());
                }
                break;
            case "external_with_dialog":
                // Confirms before leaving the app. The prompt text comes from ContentManager, and
                // the raw target and tag are passed to the fragment's confirm dialog.
                fragment.showConfirmDialog(ContentManager.getInstance().getErrorMessage(fragment.getString(R.string.info_card_external_url_prompt_text)),
                        tile.getCtaTarget(),
                        tile.getOmnitureTags().getTag());
                break;
            case "internal_with_sitemindercookie":
                // Opens the target inside the app's web page view as an ad hoc info card screen,
                // with the boolean flag set to true.
                fragment.navigationActivity.openUrlPage(tile.getCtaTarget(), null, fragment, ScreenType.ADHOC_INFO_CARD, true, null, tile.getOmnitureTags().getTag());
                break;
            case "internal":
                // Internal links are handled for only two subtexts. Any other subtext navigates
                // nowhere, although the dismissal step below still runs.
                if ("f99f1000-2325-11e9-ab14-d663bd873d93".equals(navItem.subtext)) {
                    String url = tile.getCtaTarget();
                    // Substitution happens only when the URL contains the literal placeholder and
                    // the product code is non-empty; otherwise the URL opens unchanged.
                    if (url.contains("{AccountKeyPlaceholder}")) {
                        if (!AppSession.getInstance().getCurrentBroadband().productCode.isEmpty()) {
                            url = url.replace(fragment.getString(R.string.account_key_placeholder_replacement), AppSession.getInstance().getCurrentBroadband().productCode);
                        }
                    }
                    fragment.navigationActivity.openUrlPage(url, null, fragment, ScreenType.TRACK_ORDER, true, ButtonType.BUTTON, tile.getOmnitureTags().getTag());
                } else if (navItem.subtext.equalsIgnoreCase("bcb325f2-6723-11eb-ae93-0242ac130002")) {
                    String url = tile.getCtaTarget();
                    fragment.navigationActivity.openUrlPage(url, null, fragment, ScreenType.TRACK_ORDER, true, ButtonType.BUTTON, tile.getOmnitureTags().getTag());
                }
                break;

            // Any other action, including an empty string, dispatches on the info card's subtext
            // instead of on a URL.
            default:
                switch (navItem.subtext) {
                    case "6a60fe1e-4cc7-11e9-8646-d663bd873d93":
                        String formId = ContentManager.getInstance().getMedalliaFormId();
                        // The feedback form is shown and tracked only when the form id is not the
                        // string "0".
                        if (!ContentManager.getInstance().getMedalliaFormId().equals("0")) {
                            fragment.navigationActivity.showFeedbackForm(formId);
                            AppUtils.trackEvent(BTServiceApp.getAppContext().getString(R.string.omni_tag_medalliafeedback));
                        }
                        break;
                    case "fb9e9233-3fc2-4ac3-a977-49963326fc1d":
                        fragment.navigationActivity.showFragment(fragment, new ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, fragment.getString(R.string.service_status_tag));
                        break;
                    case "592d97b3-0aa5-4674-9345-66c630e1c4c3": {
                        // Opens onboarding for the manager type matching the account role
                        AccountRole role = AppSession.getInstance().getCurrentBroadband().role;
                        if (role != null) {
                            // Roles are grouped by enum position. Ordinals 0 to 2 open account
                            // manager onboarding and 3 to 4 open service manager onboarding; a
                            // higher ordinal or a null role does nothing.
                            int ordinal = role.ordinal();
                            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                Intent intent = new Intent();
                                intent.putExtra("onboarding", "account_manager");
                                intent.setClass(fragment.homeViewModel.getContext(), OnboardingActivity.class);
                                // NEW_TASK lets startActivity succeed when the view model's
                                // context is not an activity, which Android otherwise rejects.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragment.homeViewModel.getContext().startActivity(intent);
                            } else if (ordinal == 3 || ordinal == 4) {
                                Intent intent = new Intent();
                                intent.putExtra("onboarding", "service_manager");
                                intent.setClass(fragment.homeViewModel.getContext(), OnboardingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fragment.homeViewModel.getContext().startActivity(intent);
                            }
                        }
                        break;
                    }
                    case "eb8e4feb-cbbd-48f1-975d-7f37bccd50dc":
                        ((NavigationActivity) fragment.requireActivity()).startMyHomeModule();
                        break;
                    // A subtext matching none of the cases above opens fingerprint setup.
                    default:
                        fragment.navigationActivity.showFragment(fragment, new FingerprintSetupFragment(), ScreenType.BIOMETRIC_SETUP, fragment.getString(R.string.touch_id_clicked));
                        break;
                }
                break;
        }
        // Runs after every branch above, whether or not it navigated.
        if (tile.getDismissable().equals("on_action")) {
            ((NotificationPresenter) fragment.presenter).getOmnitureTags(navItem.analytics.getTag());
            // Writes false under the tile's uuid; apply saves it asynchronously.
            fragment.prefs.edit().putBoolean(tile.getUuid(), false).apply();
            fragment.notifications.remove(navItem);
            // The whole list is refreshed because the removed position is not tracked.
            fragment.notificationsAdapter.notifyDataSetChanged();
            fragment.handleNotificationAction(7);
        }
    }
}
