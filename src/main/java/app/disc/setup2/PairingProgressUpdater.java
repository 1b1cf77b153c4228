/*
 * Runnable that moves WpsPairingFragment's progress bar on by one step and shows the value as a
 * percentage, then posts itself again on the fragment's progressHandler every 1.7 s until it is
 * removed.
 */
package app.disc.setup2;

import android.widget.ProgressBar;

public class PairingProgressUpdater implements Runnable {
    public final WpsPairingFragment fragment;
    public final StringBuilder progressText;

    public PairingProgressUpdater(WpsPairingFragment fragment, StringBuilder progressText) {
        this.fragment = fragment;
        this.progressText = progressText;
    }

    @Override
    public void run() {
        // Reposts before updating, so ticks go on until progressHandler.removeCallbacks is called.
        // At 1 step per 1700 ms, 100 steps take 170 s.
        fragment.progressHandler.postDelayed(this, 1700);
        ProgressBar progressBar = fragment.progressBar;
        progressBar.setProgress(progressBar.getProgress() + 1);
        // Builds text such as "42%" in the shared builder, which is emptied after each setText so
        // the next tick starts from an empty buffer.
        progressText.append(String.valueOf(fragment.progressBar.getProgress() + "%"));
        fragment.percentageText.setText(progressText);
        progressText.setLength(0);
    }
}
