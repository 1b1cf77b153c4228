/*
 * Turns a finished service check into the fragment's next state once the check animation ends.
 * onAnimationEnd reads the AuthResult inside the AuthContext. A setup-ok message hands the
 * context's cache to the fragment as its results and selects SUCCESS. Other outcomes may track an
 * error event and always call setFailedState with a content-managed message. The other callbacks
 * do nothing.
 */
package app.problem;

import android.animation.Animator;

import app.auth.AuthContext;
import app.auth.session.AuthResult;
import app.common.ConnectionState;
import app.tracking.ErrorEvent;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

/**
 * Handles the service check response once the check animation ends.
 *
 */

public class ServiceResponseListener implements Animator.AnimatorListener {

  public final ServiceCheckerFragment fragment;
  public final AuthContext response;

  public ServiceResponseListener(ServiceCheckerFragment fragment,
                                 AuthContext response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Do nothing.
  }

  @Override
  public void onAnimationEnd(Animator animation) {
      // Skipped when the fragment is detached, so no view or resource is touched after it has left
      // its activity.
      if (fragment.isAdded()) {
        String errorCode = response.response.errorCode;
        ContentManager manager = ContentManager.getInstance();
        // Clears the animation's image before either state is drawn.
        fragment.animationView.setImageResource(android.R.color.transparent);
        AuthResult result = response.response;
        int statusCode = result.statusCode;
        // Codes 500 and 504 take the motive-error path; every other code, including 0, is judged
        // by its message.
        if (statusCode != 500 && statusCode != 504) {
          if (result.message.equals(fragment.getResources().getString(R.string.setup_ok))) {
            fragment.serviceResults = response.cache;
            fragment.state = ConnectionState.SUCCESS;
            fragment.updateView();
          } else {
            if (response.response.message.equals(fragment.getString(R.string.invalid_data_error))) {
              ErrorEvent.Builder builder = new ErrorEvent.Builder("servicestatus");
              builder.setErrorDetail("servicestatus".concat(fragment.getString(R.string.invalid_data_tag)));
              fragment.tracker.trackState(new ErrorEvent(builder));
            } else {
              AuthResult failure = response.response;
              // A status code of 0 is tracked as a network error with the message attached. A
              // failure that has neither code 0 nor an error code is not tracked but still fails.
              if (failure.statusCode == 0) {
                ErrorEvent.Builder builder = new ErrorEvent.Builder("servicestatus");
                builder.setErrorDetail("servicestatus".concat(fragment.getString(R.string.network_error_tag)));
                builder.errorMessage = response.response.message;
                fragment.tracker.trackState(new ErrorEvent(builder));
              } else if (failure.errorCode != null) {
                String errorTag = "servicestatus" + ":" + response.response.errorCode + ":" + response.response.message;
                ErrorEvent.Builder builder = new ErrorEvent.Builder(errorTag);
                builder.setErrorDetail(errorTag);
                fragment.tracker.trackState(new ErrorEvent(builder));
              }
            }
            fragment.setFailedState(manager.getErrorMessage(fragment.getString(R.string.service_checker_generic_error)));
          }
        } else {
          String errorTag = "servicestatus" + ":" + response.response.errorCode + ":" + response.response.message;
          ErrorEvent.Builder builder = new ErrorEvent.Builder(errorTag);
          builder.setErrorDetail(errorTag);
          fragment.tracker.trackState(new ErrorEvent(builder));
          fragment.setFailedState(manager.getErrorMessage(fragment.getString(R.string.service_checker_motive_error)));
        }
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
