/*
 * Shows the final success page with a fixed title, icon, finish button and description, plus the
 * disc name from the arguments as a single line in the helper text. onAttach reads the name and
 * the reposition flag before onCreateView uses the name. Any click routes on with a FINISH action,
 * and onStart sets the toolbar title.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import java.util.Objects;

import app.analytics2.HubManager;
import app.hub.setup.SetupStep;

public class DiscSuccessFragment extends ContentPageFragment {

    public static final int ZERO = 0;

    public String discName;

    public boolean repositionFlag;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read in onAttach so that the value is ready when onCreateView fills the helper text.
        discName = getArguments().getString("disc_name");
        repositionFlag = getArguments().getBoolean("disc_reposition");
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException before routing if HubManager.getInstance() returns null.
        Objects.requireNonNull(HubManager.getInstance());
        Bundle data = new Bundle();
        // Every click, whichever view it came from, sends FINISH.
        data.putSerializable(ACTION_KEY, SuccessAction.FINISH);
        router.navigateWithBundle(this, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setPageContent(
                R.string.myh_disc_setup_complete_title, ZERO, getIconRes(SetupStep.CW_DISC_SETUP_COMPLETE),
                R.string.myh_finish, ZERO);
        setDescription(getString(R.string.myh_disc_setup_complete));
        setImageLayout(
                Gravity.CENTER,
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60), 0);

        //show the disc name here.
        helperText.setVisibility(View.VISIBLE);
        // A TextView shows an empty string when given null, so a missing "disc_name" argument
        // leaves the helper text blank.
        helperText.setText(discName);
        // Together with setSingleLine, a long name is cut to one line ending in an ellipsis.
        helperText.setEllipsize(TextUtils.TruncateAt.END);
        helperText.setSingleLine();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the fragment becomes visible.
        setToolbarTitle(R.string.cw_name_your_disc_toolbar);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "Success";
   }

    public enum SuccessAction {
        ADD_DISC, FINISH
    }
}
