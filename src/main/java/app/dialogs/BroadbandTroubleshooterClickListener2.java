/*
 * Click handler that opens the broadband troubleshooter page in whichever app handles ACTION_VIEW
 * for the address.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bt.btserviceapp.R;

public final class BroadbandTroubleshooterClickListener2 implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public BroadbandTroubleshooterClickListener2(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The string resource is a lookup key; the content manager turns it into the actual
        // address.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.contentManager.getUrl(fragment.getString(R.string.broadband_troubleshooter_url))));
        // Needs the fragment's context, so the fragment must be attached when the click arrives.
        fragment.getContext().startActivity(intent);
    }
}
