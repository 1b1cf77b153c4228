/*
 * Shows the success page after a new Disc is found and, when clicked, passes the "disc" argument
 * it was given on to the router's next route.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;

/**
 * Fragment shown when a new Disc has been found.
 */
public class DiscFoundFragment extends ContentPageFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("disc", getArguments().getSerializable("disc"));
        router.navigateWithBundle(this, data);
    }

    public enum ScreenMode {
        ADD_DISC,
        REPOSITION
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView has built the view.
        fullScreen = true;

        setPageContent(R.string.myh_disc_setup_success_title, R.string.myh_disc_setup_success_text,
                getIconRes(SetupStep.CW_DISC_PAIRING_SUCCESS),
                R.string.myh_next, 0);

        // Runs after setPageContent, so this second success string replaces the title text that
        // call set.
        titleText.setText(getString(R.string.myh_disc_setup_success_text_v2));
        // View.setPadding takes raw pixels, so these offsets do not scale with screen density.
        rootView.setPadding(10, 25, 10, 35);
        return v;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "DiscFound";
    }
}
