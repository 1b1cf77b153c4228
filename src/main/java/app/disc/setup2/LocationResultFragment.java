/*
 * Shows how well a newly paired Disc is placed, with wording picked by its LocationQuality, and
 * fetches the topology in the background to keep a copy of the Disc list. A click on the button
 * showing the "not connected" label removes this Disc from that copy and writes the rest into
 * DiscManager.discs. It then either opens a confirm dialog, whose result onActivityResult turns
 * into TEST_AGAIN or MOVE_DISC, or navigates straight away with MOVE_DISC. Every other click, or
 * any click before the list arrives, forwards the Disc to the next route.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import app.hub.ui.ContentPageFragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.LocationQuality;

import java.util.ArrayList;
import java.util.Iterator;

import app.disc.setup.DiscManager;
import app.hub.setup.SetupStep;
import app.ui.dialog.ConfirmDialog;
import app.log.MisLog;

/**
 * Fragment handling the Location Result logic.
 */

public class LocationResultFragment extends ContentPageFragment implements View.OnClickListener, DiscManager.TopologyCallback {

    public Button primaryButton;
    public Button secondaryButton;
    public ArrayList<Disc> discList;
    public Disc disc;
    /**
     * Read from the "wifi_test_compatible" argument. It decides between showing the dialog and
     * navigating directly with MOVE_DISC.
     */
    public boolean wifiTestCompatible;

    @Override
    public void onClick(View v) {
        // discList stays null until onTopologyFetched runs, so a click before then always forwards
        // the Disc.
        if (discList != null) {
            Button button = (v.getId() == R.id.primary_button) ? primaryButton : secondaryButton;
            // The button is recognised by its label, compared ignoring case. POOR and GOOD put the
            // not-connected label on the primary button; EXCELLENT puts it on the secondary one.
            if (button.getText().toString().equalsIgnoreCase(getResources().getString(getButtonTextRes(SetupStep.CW_DISC_PAIRING_SUCCESS_NOT_CONNECTED)))) {
                // remove disc from wifi search list
                DiscManager discManager = DiscManager.getInstance();
                Iterator<Disc> iterator = discList.iterator();
                while (iterator.hasNext()) {
                    // Matches Disc ids ignoring case and removes only the first match.
                    if (iterator.next().getDiscId().equalsIgnoreCase(disc.getDiscId())) {
                        iterator.remove();
                        break;
                    }
                }
                // ArrayList.clone is shallow: DiscManager gets its own list holding the same Disc
                // objects.
                discManager.discs = (ArrayList<Disc>) discList.clone();
                 if (wifiTestCompatible) {
                     String title = getString(getTitleRes(SetupStep.CW_FIND_NEW_LOCATION_POP_UP));
                     SetupStep step = SetupStep.CW_FIND_NEW_LOCATION_POP_UP;
                     ConfirmDialog l2supportedDialog = ConfirmDialog.newInstanceWithHtml(
                                title,
                                getString(getDescriptionRes(step)),
                                getString(getButtonTextRes(step)),
                             getString(getSecondaryButtonRes(step)),
                                false, true);

                    // Request code 1002 makes this fragment the dialog's target. onActivityResult
                    // ignores the code and acts only on resultCode.
                    l2supportedDialog.setTargetFragment(this, 1002);
                    // Shown in the parent fragment's child manager, so a parent fragment must
                    // exist.
                    l2supportedDialog.show(getParentFragment().getChildFragmentManager(), "DEVICE_IS_WIFI_TEST_COMPATIBLE");
                    return;
                 } else {
                     Bundle bd = new Bundle();
                    bd.putSerializable(BaseFragment.ACTION_KEY, LocationResult2.MOVE_DISC);
                    router.navigateWithBundle(this, bd);
                }
            } else {
               finishWithDisc();
            }
        } else {
            finishWithDisc();
        }
    }

    public final void finishWithDisc() {
        Bundle data = new Bundle();
        data.putSerializable("disc", getArguments().getSerializable("disc"));
        router.navigateWithBundle(this, data);
    }

    @Override
    public void onTopologyFetchFailed(ErrorResponse error) {
        MisLog.info("Disc List fetch Unsuccessful - Check connections");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The arguments must carry a Disc under "disc"; its location quality picks the page below.
        disc = (Disc) getArguments().get("disc");
        wifiTestCompatible = (boolean) getArguments().getBoolean("wifi_test_compatible");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs every time the view is created, and the reply fills discList.
        DiscManager.getInstance().fetchTopology(this);

        LocationQuality quality = disc.getLocationQuality();

        primaryButton = view.findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(this);

        secondaryButton = view.findViewById(R.id.secondary_button);
        secondaryButton.setOnClickListener(this);

        SetupStep step;
        // POOR uses its own description and icon; GOOD and EXCELLENT share the success icon and
        // differ in description and in which button carries which label.
        switch (quality) {
            case POOR_LOCATION:
                step = SetupStep.CW_DISC_PAIRING_SUCCESS_POOR;
                setPageContent(R.string.myh_disc_setup_success_title,
                        getDescriptionRes(step),
                        getIconRes(step),
                        getButtonTextRes(SetupStep.CW_DISC_PAIRING_SUCCESS_NOT_CONNECTED),
                        R.string.myh_location_result_button_label);
                break;
            case GOOD_LOCATION:
                setPageContent(R.string.myh_disc_setup_success_title, getDescriptionRes(SetupStep.CW_DISC_PAIRING_SUCCESS_GOOD_FAR),
                        getIconRes(SetupStep.CW_DISC_PAIRING_SUCCESS), getButtonTextRes(SetupStep.CW_DISC_PAIRING_SUCCESS_NOT_CONNECTED),
                        R.string.myh_location_result_button_label);
                break;
            case EXCELLENT_LOCATION:
                setPageContent(R.string.myh_disc_setup_success_title,
                        getDescriptionRes(SetupStep.CW_DISC_PAIRING_SUCCESS_GOOD_CLOSE),
                        getIconRes(SetupStep.CW_DISC_PAIRING_SUCCESS),
                        R.string.myh_location_result_button_label,
                        getSecondaryButtonRes(SetupStep.CW_DISC_PAIRING_SUCCESS_NOT_CONNECTED));
                break;

            // Any other quality gets a single Next button, and the description is also written
            // into titleText.
            default:
                step = SetupStep.CW_DISC_PAIRING_SUCCESS;
                setPageContent(R.string.myh_disc_setup_success_title,
                        getDescriptionRes(step),
                        getIconRes(step),
                        R.string.myh_next, 0);
                titleText.setText(getString(getDescriptionRes(step)));
                break;
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MisLog.info("onActivityResult request code: " + requestCode);
        Bundle bd = new Bundle();
        // RESULT_CANCELED (0) leads to TEST_AGAIN and 1 leads to MOVE_DISC. Any other code,
        // RESULT_OK (-1) included, navigates nowhere.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                bd.putSerializable(BaseFragment.ACTION_KEY, LocationResult2.TEST_AGAIN);
                router.navigateWithBundle(this, bd);
                break;
            case 1:
                bd.putSerializable(BaseFragment.ACTION_KEY, LocationResult2.MOVE_DISC);
                router.navigateWithBundle(this, bd);
                break;
        }
    }

    @Override
    public void onTopologyFetched(ArrayList<Disc> discs) {
        // A shallow copy, so the removals made in onClick do not touch the list passed in.
        discList = (ArrayList<Disc>) discs.clone();
    }

    @NonNull
    @Override
    public String getRouteName() {
        return null;
    }

    public enum LocationMode {
        ADD_DISC,
        REPOSITION
    }

    /**
     * Sent under ACTION_KEY so the router can choose where to go next.
     */
    public enum LocationResult2 {
        MOVE_DISC,
        TEST_AGAIN
    }
}
