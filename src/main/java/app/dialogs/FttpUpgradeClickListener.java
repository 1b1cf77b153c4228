/*
 * Sends the user to the full-fibre hub upgrade URL by firing a standard VIEW intent, so the link
 * opens outside the app's own URL page.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bt.btserviceapp.R;

public final class FttpUpgradeClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;

    public FttpUpgradeClickListener(SpeedTestFragment speedTestFragment) {
        this.fragment = speedTestFragment;
    }

    public final void onClick(View view) {
        SpeedTestFragment speedTestFragment = this.fragment;
        // The URL string from the content manager is parsed into a Uri and handed to whatever
        // activity handles VIEW for it.
        speedTestFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(speedTestFragment.contentManager.getUrl(speedTestFragment.getString(R.string.get_smart_hub_fttp_upgrade_url)))));
    }
}
