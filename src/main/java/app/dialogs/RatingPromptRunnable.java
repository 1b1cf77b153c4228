/*
 * Decides whether to show the app rating dialog after a speed test. It marks the in-view
 * preference, then shows the dialog either on every "frequency"-th successful test (frequency from
 * remote app config, default 1) when pop-ups are allowed and this version is not yet rated, or
 * whenever the speed test is complete. Showing sets the rated-version preference, which then
 * triggers a "rate me shown" analytics event unless the test is complete.
 */
package app.dialogs;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import org.json.JSONException;

public final class RatingPromptRunnable implements Runnable {
    public final SpeedTestFragment fragment;

    public RatingPromptRunnable(SpeedTestFragment fragment2) {
        this.fragment = fragment2;
    }

    public final void run() {
        SpeedTestFragment fragment2 = this.fragment;
        // Nothing, not even the in-view flag, is stored once the fragment has no context.
        if (fragment2.getContext() != null) {
            fragment2.preferences.edit().putBoolean(fragment2.inViewPrefKey, true).apply();
            // Stops the second branch from showing the dialog a second time in one run.
            boolean dialogShown = false;
            if (fragment2.shouldShowPopUp && !fragment2.ratedVersion) {
                int frequency = 1;
                try {
                    // Any missing config object raises an exception that is swallowed, leaving
                    // frequency at 1 so every successful test qualifies.
                    frequency = ContentManager.appConfig.optJSONObject("app_store_rating").optJSONObject("Android").getInt("frequency");
                } catch (JSONException unused) {
                } catch (Exception e) {
                }
                int successfulTestCounts = 1;
                try {
                    // Falls back to 1 when the count is absent or cannot be read as an int.
                    successfulTestCounts = fragment2.preferences.getInt("successful_speed_test_counts", 1);
                } catch (Exception e2) {
                }
                // prompt only on every "frequency"-th successful test
                if (successfulTestCounts % frequency == 0) {
                    fragment2.ratingDialog.setCanceledOnTouchOutside(false);
                    fragment2.ratingDialog.show();
                    fragment2.preferences.edit().putBoolean("RATED_VERSION_8.50.0", true).apply();
                    dialogShown = true;
                }
            }
            // A completed test shows the dialog regardless of the pop-up and rated checks.
            if (!dialogShown && fragment2.speedTestComplete) {
                fragment2.ratingDialog.setCanceledOnTouchOutside(false);
                fragment2.ratingDialog.show();
                fragment2.preferences.edit().putBoolean("RATED_VERSION_8.50.0", true).apply();
            }
            // The flag may also have been set on an earlier run, so this tracks the event whenever
            // the version counts as rated and the test is not complete.
            if (fragment2.preferences.getBoolean("RATED_VERSION_8.50.0", false) && !fragment2.speedTestComplete) {
                ((SpeedTestPresenterImpl) fragment2.resultHandler).trackEvent(fragment2.getString(R.string.rate_me_pop_up_shown));
            }
        }
    }
}
