package app.problem;

import android.animation.Animator;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

/**
 * Moves the fragment to the failed state once the no-network animation ends.
 *
 */
public class NetworkErrorListener implements Animator.AnimatorListener {

  public final ServiceCheckerFragment fragment;

  public NetworkErrorListener(ServiceCheckerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Do nothing.
  }

  @Override
  public void onAnimationEnd(Animator animation) {
      // The animation can end after the fragment has been detached. getString and setFailedState
      // need an attached fragment, so in that case the end is ignored and the state stays RUNNING.
      if (fragment.isAdded()) {
            fragment.setFailedState(
                    ContentManager.getInstance().getErrorMessage(fragment.getString(R.string.service_checker_network_error)));
          }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Do nothing.
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    // Do nothing.
  }
}
