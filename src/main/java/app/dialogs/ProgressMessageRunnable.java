/*
 * Advances the speed test progress bar in fixed steps up to a limit and, on each tick, picks a
 * status message from the current progress band via the content manager. Each run reposts itself
 * on the fragment's main handler, so it runs until removed from that handler.
 */
package app.dialogs;

import android.widget.TextView;

import com.bt.btserviceapp.R;

public class ProgressMessageRunnable implements Runnable {
    public final SpeedTestFragment fragment;
    /**
     * Step added to the progress bar on each tick.
     */
    public final int progressMax;
    /**
     * Percentage the bar may not pass during this run.
     */
    public final int progressLimit;
    public final TextView percentText;
    /**
     * Total duration hint; the repost delay is one twentieth of it.
     */
    public final int delayMillis;

    public ProgressMessageRunnable(SpeedTestFragment speedTestFragment, int progressMax, int limit , TextView textView, int delayMillis) {
        this.fragment = speedTestFragment;
        this.progressMax = progressMax;
        this.progressLimit = limit;
        this.percentText = textView;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // With a step of 5, limit 90 and progress 88, 93 exceeds 90: the bar stays at 88 while the
        // label already reads "90%".
        if (fragment.progressBar.getProgress() + progressMax <= progressLimit) {
            fragment.progressBar.setProgress(fragment.progressBar.getProgress() + progressMax);
            percentText.setText(fragment.progressBar.getProgress() + "%");
        } else {
            percentText.setText(progressLimit + "%");
        }

        // The message follows the bar's real progress, not the label, so in that case it is still
        // the 70-to-99 message.
        int progress = fragment.progressBar.getProgress();
        String newText = null;
        // Bands are half-open: 0 to 9 starting, 10 to 24, 25 to 49, 50 to 59, 60 to 69, 70 to 99;
        // progress of 100 or more matches none and leaves newText null.
        if (progress < 10) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_starting_test));
        } else if (progress >= 10 && progress < 25) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_hdm_10));
        } else if (progress >= 25 && progress < 50) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_hdm_25));
        } else if (progress >= 50 && progress < 60) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_hdm_50));
        } else if (progress >= 60 && progress < 70) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_hdm_60));
        } else if (progress >= 70 && progress < 100) {
            newText = fragment.contentManager.getString(fragment.getString(R.string.speed_test_message_hdm_70));
        }
        // A null text clears the status message.
        fragment.statusMessage.setText(newText);
        // Integer division: a delayMillis of 2000 gives a 100 ms tick, and anything below 20 gives
        // 0.
        fragment.mainHandler.postDelayed(this, delayMillis / 20);
    }
}
