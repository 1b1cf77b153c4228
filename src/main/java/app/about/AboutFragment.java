/*
 * Builds the About screen's list of help entries and wires each row to an onboarding flow. It
 * creates a presenter whose model holds a tracker, and logs a screen event with it. The list
 * always starts with the how-to entry. The access-control and walkthrough entries are then
 * inserted at index 1 or 2, based on content flags and the current broadband account, so their
 * order is always how-to, access control, walkthrough. A click listener gets the same account and
 * eligibility flag and picks the flow from the tapped row's text.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.base.BaseFragment;
import app.tracking.ErrorEvent;
import app.analytics2.HubManager;
import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AboutFragment extends BaseFragment implements AboutView {

    public AboutPresenter presenter;

    @Override
    public ScreenType getScreen() {
        return ScreenType.ABOUT_APP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter = new AboutPresenter(this, new DefaultAboutModel());
        BillingUtils.trackEvent(new ErrorEvent.Builder("about"), ((DefaultAboutModel) presenter.model).manager);
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        ContentManager.getInstance();
        ListView listview = (ListView) rootView.findViewById(R.id.about_list_view);
        listview.setDividerHeight(1);

        TextView version_textview = (TextView) rootView.findViewById(R.id.app_versionWHW);
        String version = getString(R.string.complete_wifi_version);

        Objects.requireNonNull(HubManager.getInstance());
        version = version + " myapp_3.1.82";

        version_textview.setText(version);
        // The composed version text is set but the view is hidden, so only the label at the end of
        // this method shows a version.
        version_textview.setVisibility(View.GONE);

        BroadbandAccount connectionState = AppSession.getInstance().getCurrentBroadband();
        // True only when the access-controls walkthrough flag is on, the account has a pending
        // post or change, and the account is in none of the four chapter states.
        boolean isWalkThroughEnabled = ContentManager.getInstance().isAccessControlsWalkthroughActive() && (connectionState.hasPostPending || connectionState.hasPendingChange()) && !connectionState.isChapterOne() && !connectionState.isChapterTwo() && !connectionState.isChapterThreePremium() && !connectionState.isChapterThreeEntry() ;

        boolean isBonusOrServiceEligible = connectionState.hasBonusEligibility();

        String[] display_items = new String[] {getString(R.string.how_to_use_my_bt)};
        List<String> display_list = new ArrayList<String>(Arrays.asList(display_items));

        // Example: with both flags true and the account-manager walkthrough active, the list is
        // how-to, access control, walkthrough. With only eligibility true, the walkthrough goes to
        // index 1.
        if(isBonusOrServiceEligible && isWalkThroughEnabled) {

            display_list.add(1, getString(R.string.access_control));

            if(ContentManager.getInstance().isAccountManagerWalkthroughActive() || ContentManager.getInstance().isServiceManagerActive()) {
                display_list.add(2, getString(R.string.bt_mobile_walkthrough));
            }

        } else if(isWalkThroughEnabled) {

            display_list.add(1, getString(R.string.access_control));

        } else if(isBonusOrServiceEligible) {
            if(ContentManager.getInstance().isAccountManagerWalkthroughActive() || ContentManager.getInstance().isServiceManagerActive()) {
                display_list.add(1, getString(R.string.bt_mobile_walkthrough));
            }
        }

        // The list is turned back into an array because the adapter below is built from an array.
        display_items = display_list.toArray(new String[0]);

        // Adding the data to listview
        listview.setAdapter(new ArrayAdapter(getActivity(), R.layout.about_item, R.id.about_item_text_view, display_items));

        // The listener matches rows by their label text, so the strings added here must equal the
        // AboutItem labels. The eligibility flag becomes its walkThroughAllowed.
        listview.setOnItemClickListener(new AboutItemClickListener(this, isBonusOrServiceEligible, connectionState));

        TextView version_name_textview = (TextView) rootView.findViewById(R.id.app_version);
        version_name_textview.setText("8.50.0");
        return rootView;
    }
}
