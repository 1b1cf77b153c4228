/*
 * Shows the outcome of a signal check. The result enum arrives in the fragment arguments and is
 * read in onCreate. onCreateView asks SoltaVioResult for the title, tooltip icon and text, picture
 * and secondary button label for that result, then records an analytics screen named after it.
 * Clicks hand a ResultAction to the router in a bundle, except the troubleshooter button, which
 * opens a web page in a browser.
 */
package app.soltavio;

import app.ui.BaseFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ToolTip;

public class CheckSignalResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate from the arguments. It must be non-null before onCreateView, because every
     * SoltaVioResult lookup switches on it and a null enum in a switch throws
     * NullPointerException.
     */
    public SoltaVioResult signalResult;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_check_signal_result, container, false);

        v.findViewById(R.id.primary_button).setOnClickListener(this);
        v.findViewById(R.id.secondary_button).setOnClickListener(this);

        TextView titleText = v.findViewById(R.id.page_title);
        // Html.fromHtml renders any markup in the title string instead of showing it as tags.
        titleText.setText(Html.fromHtml(getResources().getString(SoltaVioResult.getTitleBasedOnCheckSignalResult(signalResult))));

        ToolTip toolTipSignalResult = v.findViewById(R.id.tooltip_signal_result);
        toolTipSignalResult.setToolTipIcon(SoltaVioResult.getToolTipIconBasedOnCheckSignalResult(signalResult));
        toolTipSignalResult.setText(getResources().getString(SoltaVioResult.getToolTipDescriptionBasedOnCheckSignalResult(signalResult)));

        int topMargin = (int)getResources().getDimension(R.dimen.tooltip_top_margin);
        // Only the icon's top margin is meant to change, but setMargins also overwrites the left,
        // right and bottom margins with 0.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolTipSignalResult.iconView.getLayoutParams();
        marginLayoutParams.setMargins(0, topMargin, 0, 0);
        toolTipSignalResult.iconView.setLayoutParams(marginLayoutParams);

        ImageView signalImage = v.findViewById(R.id.page_image);
        signalImage.setImageResource(SoltaVioResult.getSignalImageBasedOnCheckSignalResult(signalResult));

        Button primaryButton = v.findViewById(R.id.primary_button);
        primaryButton.setText(R.string.myh_finish);

        Button secondaryButton = v.findViewById(R.id.secondary_button);
        secondaryButton.setText(SoltaVioResult.getSecondaryButtonTextBasedOnCheckSignalResult(signalResult));

        if(signalResult != SoltaVioResult.NO_SIGNAL) {
            // records e.g. EXCELLENT for EXCELLENT_SIGNAL, GOOD for GOOD_SIGNAL
            HubManager.getInstance().recordScreen(signalResult.toString().replace("_SIGNAL", ""));
        } else  {
            // NO_SIGNAL is recorded as is
            HubManager.getInstance().recordScreen(signalResult.toString());
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the result is in place for the view setup. The
        // cast fails if the argument holds another type.
        signalResult = (SoltaVioResult) getArguments().getSerializable("check_signal_result");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.primary_button) {
            ResultAction action = ResultAction.FINISH;
            Bundle bundle = new Bundle();
            bundle.putSerializable(ACTION_KEY, action);
            router.navigateWithBundle(this, bundle);
        } else {
            Button button = (Button) v;
            if(button.getText().equals(getResources().getString(R.string.myh_check_signal_test_another_location_button_title))) {
                ResultAction action = ResultAction.TEST_ANOTHER_ROOM;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ACTION_KEY, action);
                router.navigateWithBundle(this, bundle);
            } else {
                HubManager.getInstance().recordScreen("Troubleshooter:Clicked");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://home.provider.example/ss/Satellite/secure/loginforward?redirectURL=https%3A%2F%2Fsupport.provider.example%2Ffix%2Fbroadband%2F%3Fview%3Dbroadbandtroubleshooter"));
                startActivity(intent);
            }
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "Result";
    }

    /**
     * Put under ACTION_KEY so the router can tell finishing apart from testing again.
     */
    public enum ResultAction {
        TEST_ANOTHER_ROOM,
        FINISH
    }
}
