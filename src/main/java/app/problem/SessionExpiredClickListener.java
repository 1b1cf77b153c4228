/*
 * Tracks the action, dismisses the session-expired dialog and signs the user out when its button
 * is pressed.
 */
package app.problem;

import android.app.Dialog;
import android.view.View;

import app.tracking.ActionEvent;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

/**
 * Handles the click on the session-expired dialog's button.
 *
 */

public class SessionExpiredClickListener implements View.OnClickListener {

  public final ServiceCheckerFragment fragment;
  public final Dialog dialog;

  public SessionExpiredClickListener(ServiceCheckerFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Tracking and dismissal happen before logOut, which receives the fragment's activity.
    fragment.tracker.trackAction(new ActionEvent(new ActionEvent.Builder(fragment.getActivity().getString(R.string.twosaErrorSessionExpiredtag))));
    dialog.dismiss();
      BTServiceApp.getSecurityStatus().logOut(fragment.getActivity());
  }
}
