/*
 * Animates the fragment's progress bar and percentage label by reposting itself on the fragment's
 * main handler every 10 ms.
 */
package app.dialogs;

import android.widget.TextView;

public class ProgressAnimationRunnable implements Runnable {
    public final SpeedTestFragment fragment;
    public final TextView percentText;

    public ProgressAnimationRunnable(SpeedTestFragment speedTestFragment, TextView textView) {
        this.fragment = speedTestFragment;
        this.percentText = textView;
    }

    @Override
    public void run() {
        // Adds 2 only while progress plus 1 is at most 100, so from 99 the call sets 101 and the
        // bar's own maximum decides the shown value.
        if ((fragment.progressBar.getProgress() + 1) <= 100) {
            fragment.progressBar.setProgress(fragment.progressBar.getProgress() + 2);
            percentText.setText(fragment.progressBar.getProgress() + "%");
        }
        // Reposts unconditionally, so the loop keeps running until its callbacks are removed from
        // mainHandler.
        fragment.mainHandler.postDelayed(this, 10);
    }
}
