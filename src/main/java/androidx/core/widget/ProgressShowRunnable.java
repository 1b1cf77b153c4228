/*
 * Deferred show step for a content-loading progress bar: clears its pending-show flag, then, if
 * not dismissed, stamps the current time and makes it visible.
 */
package androidx.core.widget;

import static android.view.View.VISIBLE;

public final class ProgressShowRunnable implements Runnable {
    @Override
    public final void run() {
      ContentLoadingProgressBar bar = progressBar;
      bar.mPostedShow = false;
      // A dismissal after posting skips the show, but the flag above is still cleared.
      if (!bar.mDismissed) {
        bar.mStartTime = System.currentTimeMillis();
        bar.setVisibility(VISIBLE);
      }
    }

    public ProgressShowRunnable(ContentLoadingProgressBar progressBar) {
      this.progressBar = progressBar;
    }

    public final ContentLoadingProgressBar progressBar;
}
