/*
 * Builds the introduction page of the signal check. On view creation it sets the toolbar title and
 * turns one description string into a two-item numbered list using the two number drawables. It
 * then fills the shared page with a title and primary button text, and returns the base class's
 * root view.
 */
package app.soltavio;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.text2.BulletSpanBuilder;

import com.bt.btserviceapp.R;

public class CheckSignalIntroFragment extends ContentPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setToolbarTitle(R.string.cw_check_wifi_signal_toolbar);

        // create bullets
        final int bulletGap = (int) (getResources().getDimension(R.dimen.custom_bullet_gap));
        BulletSpanBuilder bulletBuilder = new BulletSpanBuilder(getContext(), getString(R.string.cw_check_signal_steps_desc), bulletGap, new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2});

        setPageContent(R.string.cw_check_signal_steps_title, 0, 0, R.string.cw_check_signal_primary_button_text,0);
        setDescription(bulletBuilder.getText());

        return rootView;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "Introduction";
    }
}
