/*
 * Click handler for the rating dialog: it opens the Play Store address built from a resource
 * prefix plus the given suffix, tracks the click, saves the rated flags in preferences and closes
 * the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bt.btserviceapp.R;

public final class RateAppClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;
    public final String storeUrlSuffix;
    public final Dialog dialog;

    public RateAppClickListener(SpeedTestFragment fragment, String storeUrlSuffix, Dialog dialog) {
        this.fragment = fragment;
        this.storeUrlSuffix = storeUrlSuffix;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // getString needs an attached fragment, so none of the resource-based steps run without a
        // context.
        if (fragment.getContext() != null) {
            // ActivityNotFoundException is swallowed; the finally block still tracks the click,
            // sets the flags and dismisses the dialog, whether or not a store app opened.
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(fragment.getString(R.string.google_play_store_url) + storeUrlSuffix)));
            } catch (ActivityNotFoundException e) {
                // Activity for viewing in market not found.
            } finally {
                ((SpeedTestPresenterImpl) fragment.resultHandler).trackButtonClick(
                        fragment.getString(R.string.google_play_add_rating_tag));
                fragment.shouldShowPopUp = false;
                // The two flags are written as separate edits; the first key is fixed and the
                // second comes from the fragment.
                fragment.preferences.edit().putBoolean("RATED_VERSION_8.50.0", true).apply();
                fragment.preferences.edit().putBoolean(fragment.dismissedPrefKey, true).apply();
                dialog.dismiss();
            }
        } else {
            // With no context the click is not tracked and no flags are saved; the dialog is only
            // closed.
            dialog.dismiss();
        }
    }
}
