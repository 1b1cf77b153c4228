/*
 * Handles taps on About rows by comparing the row text with the AboutItem labels. On a match it
 * starts OnboardingActivity with an "onboarding" extra that names the flow. Only the how-to row
 * logs a tracking action, using the tracker in the fragment's presenter model. The walkthrough row
 * acts only when walkThroughAllowed is true, and it chooses its flow from the account's role
 * ordinal.
 */
package app.about;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.broadband.status.BroadbandAccount;
import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

public final class AboutItemClickListener implements AdapterView.OnItemClickListener {

    public final AboutFragment fragment;

    /**
     * The fragment passes its bonus or service eligibility flag here.
     */
    public final boolean walkThroughAllowed;

    public final BroadbandAccount connectionState;

    public AboutItemClickListener(AboutFragment fragment, boolean walkThroughAllowed, BroadbandAccount connectionState) {

        this.fragment = fragment;
        this.walkThroughAllowed = walkThroughAllowed;
        this.connectionState = connectionState;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        // With a string ArrayAdapter, toString on the item gives back the displayed label.
        String selected = parent.getItemAtPosition(position).toString();

        if(selected.equals(AboutItem.HOW_TO_USE_MY_BT.getType())) {

            // Needs fragment.presenter to be set already, which onCreateView does before it
            // attaches this listener.
            Tracker2 tracker = ((DefaultAboutModel) fragment.presenter.model).manager;
            ActionEvent.Builder builder = new ActionEvent.Builder("about");
            builder.type = ButtonType.BUTTON;
            builder.suffix = "howtousemybt";
            tracker.trackAction(new ActionEvent(builder));

            Intent intent = new Intent();
            intent.putExtra("onboarding", "howtousemybt");
            intent.setClass(fragment.getActivity(), OnboardingActivity.class);
            fragment.startActivity(intent);

        } else if(selected.equals(AboutItem.WI_FI_CONTROLS.getType())) {

            Intent intent = new Intent();
            intent.putExtra("onboarding", "moreaccesscontrol");
            intent.setClass(fragment.getActivity(), OnboardingActivity.class);
            fragment.startActivity(intent);

        } else if(selected.equals(AboutItem.BT_MOBILE_WALK_THROUGH.getType()) && walkThroughAllowed) {

            // The first three service roles open the account manager flow, the next two the service manager flow
            switch (connectionState.role.ordinal()) {
                // Example: role ordinal 1 opens account_manager and ordinal 4 opens
                // service_manager. Ordinal 5 or higher matches no case, so nothing starts.
                case 0:
                case 1:
                case 2:
                    Intent intent = new Intent();
                    intent.putExtra("onboarding", "account_manager");
                    intent.setClass(fragment.getActivity(), OnboardingActivity.class);
                    fragment.startActivity(intent);
                    break;
                case 3:
                case 4:
                    intent = new Intent();
                    intent.putExtra("onboarding", "service_manager");
                    intent.setClass(fragment.getActivity(), OnboardingActivity.class);
                    fragment.startActivity(intent);
                    break;
            }

        }
    }
}
