/*
 * Shows the outcome of a 4G and hub Wi-Fi signal test, which arrives in the arguments as an
 * LteDisc, and lets the user keep the spot or test another. newInstance stores the result and
 * picks the toolbar title. onCreateView reads the result back, replaces absent strengths with
 * DISCONNECTED and builds a SignalLevels that supplies every label, icon and composite picture,
 * then decides which buttons show. onClick either opens the LTE light guide for the help link or
 * passes a ResultAction to the router, chosen by the tapped button's current label.
 */
package app.lte.setup;

import app.ui.BaseFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.SignalStrength;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.LteDisc;
import app.log.MisLog;
import app.settings.base.HubAwareFragment;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

public class LteResultFragment extends HubAwareFragment implements View.OnClickListener {

    public TextView lteSignalText;
    public TextView hubSignalText;
    public ImageView pageImage;

    /**
     * Neither field is null after onCreateView, because absent readings are replaced by
     * DISCONNECTED before they are stored.
     */
    public SignalStrength lteSignal;
    public SignalStrength wifiSignal;

    public SignalLevels signalLevels;

    public static LteResultFragment newInstance(LteDisc discResult, boolean repositioning) {
        Bundle args = new Bundle();
        // This key must match the one onCreateView reads, and the LteDisc is stored as a
        // Serializable.
        args.putSerializable("lte_result_disc", discResult);

        LteResultFragment fragment = new LteResultFragment();

        // The flag only chooses the toolbar title and is not kept in the arguments.
        if (repositioning) {
            fragment.withToolbarTitle(R.string.lte_change_location_title);
        } else {
            fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();

        if (v.getId() == R.id.link_text_view) {

            HubManager.getInstance().recordEvent(MisLog.instance.platform, "Signal4gResultTipLink", "");

            FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.LTE));
            // Returns early so that a help-link tap never reaches the router.
            return;
        } else {

            // Any other view registered here is one of the two Buttons. The action is chosen by
            // label rather than by id because onCreateView may relabel the primary button as
            // test-another-spot.
            Button b = (Button) v;
            if (getString(R.string.btb_4g_use_the_spot).contentEquals(b.getText())) {
                data.putSerializable(BaseFragment.ACTION_KEY, ResultAction.FINISH);
            } else if (getString(R.string.btb_4g_test_another_spot).contentEquals(b.getText())) {
                data.putSerializable(BaseFragment.ACTION_KEY, ResultAction.TEST_ANOTHER_SPOT);
            }
            // Runs even when the label matches neither string, in which case the bundle carries no
            // action key.
            router.navigateWithBundle(this, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_4g_signal_result, container, false);

        LteDisc result = (LteDisc) getArguments().getSerializable("lte_result_disc");

        MisLog.info(String.format("LTE_SIGNAL_CHECK wifi=%s lte=%s", result.getWifiSignalStrength(), result.getLteSignalStrength()));

        view.findViewById(R.id.signal_panel).setVisibility(View.VISIBLE);
        // Absent strengths fall back to DISCONNECTED, so SignalLevels and the button checks below
        // never see null.
        if (result.getLteSignalStrength() == null) {
            lteSignal = SignalStrength.DISCONNECTED;
        } else {
            lteSignal = result.getLteSignalStrength();
        }

        if (result.getWifiSignalStrength() == null) {
            wifiSignal = SignalStrength.DISCONNECTED;
        } else {
            wifiSignal = result.getWifiSignalStrength();
        }

        signalLevels = new SignalLevels(lteSignal, wifiSignal);

        TextView linkActionButton = (TextView) view.findViewById(R.id.link_text_view);
        Button primaryActionButton = (Button) view.findViewById(R.id.primary_button);
        primaryActionButton.setOnClickListener(this);
        Button secondaryActionButton = (Button) view.findViewById(R.id.secondary_button);
        secondaryActionButton.setOnClickListener(this);

        view.findViewById(R.id.link_text_view).setVisibility(View.VISIBLE);
        view.findViewById(R.id.link_text_view).setOnClickListener(this);

        linkActionButton.setText(HtmlCompat.fromHtml(getString(R.string.btb_4g_setup_help_link), HtmlCompat.FROM_HTML_MODE_COMPACT));

        lteSignalText = (TextView) view.findViewById(R.id.lte_signal_text);
        hubSignalText = (TextView) view.findViewById(R.id.hub_signal_text);
        pageImage = (ImageView) view.findViewById(R.id.page_image);

        // If either signal is DISCONNECTED, only the primary button stays, relabelled to test
        // another spot. If both are EXCELLENT, only the primary button stays, with its layout
        // label. Otherwise both show; for example, LTE GOOD with Wi-Fi EXCELLENT keeps both
        // buttons.
        if (lteSignal == SignalStrength.DISCONNECTED || wifiSignal == SignalStrength.DISCONNECTED) {
            primaryActionButton.setText(R.string.btb_4g_test_another_spot);
            secondaryActionButton.setVisibility(View.GONE);
        } else if (lteSignal == SignalStrength.EXCELLENT && wifiSignal == SignalStrength.EXCELLENT) {
            secondaryActionButton.setVisibility(View.GONE);
        }

        hubSignalText.setText(signalLevels.getHubSignalStrengthString());
        hubSignalText.setCompoundDrawablesWithIntrinsicBounds(signalLevels.getHubSignalStrengthDrawable(), 0, 0, 0);
        lteSignalText.setText(signalLevels.getLte4gSignalStrengthString());
        lteSignalText.setCompoundDrawablesWithIntrinsicBounds(signalLevels.getLteSignalStrengthDrawable(), 0, 0, 0);
        pageImage.setImageResource(signalLevels.getCompositeSignalDrawable());

        return view;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "LteAndWifiResult";
    }

    public enum ResultAction {
        FINISH,
        TEST_ANOTHER_SPOT
    }

}
