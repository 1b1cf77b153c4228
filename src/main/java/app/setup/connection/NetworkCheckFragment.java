/*
 * Runs hub network discovery in the background behind a loading overlay and reports a
 * NetworkCheckOutcome to the router. A discovery result can finish the step, retry after one
 * second while attemptCount is below retryLimit, or show a VPN dialog. When a different admin
 * password is saved for the found hub, it starts an admin login instead, and the LoginListener
 * callbacks then finish the step. onStop cancels running tasks and flags a restart, so onStart
 * begins discovery again.
 */
package app.setup.connection;

import app.ui.BaseFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.admin.AdminLoginAsyncTask;
import com.bt.whw.shared.network.discovery.NetworkCheckResult;
import com.bt.whw.shared.network.discovery.NetworkDiscoveryStatus;

import app.settings.base.HubAwareFragment;
import app.analytics2.HubManager;
import app.setup.state.SetupStage;
import app.log.MisLog;
import app.network.discovery.NetworkDiscoveryTask;

/**
 * Carries out hub network discovery, showing a progress message whilst the process takes place.
 */
public class NetworkCheckFragment extends HubAwareFragment implements AdminLoginAsyncTask.LoginListener {

  /**
   * Argument keys that newInstance writes and onAttach reads back.
   */
  public static final String ADMIN_PASSWORD_ARG_NAME = "admin-password";
  public static final String RETRY_ARG_NAME = "retry-count";
  public static final int INITIAL_RETRY_COUNT = 0;

  /**
   * Set to a new task by each startDiscovery call; cleared when its result is handled or when
   * onStop cancels it.
   */
  public NetworkDiscoveryTask discoveryTask;
  public String adminPassword;
  public AdminLoginAsyncTask adminLoginTask;
  /**
   * Number of discovery results handled since onAttach; it is compared with retryLimit to decide
   * whether to retry.
   */
  public int attemptCount;
  public int retryLimit;
  /**
   * Set by onStop when it cancelled a task, so that onStart knows to start discovery again.
   */
  private boolean restartOnStart;

  /**
   * Stores the password and retry limit in the arguments together with the setup toolbar title.
   * With a null password, a successful discovery can end in DISCOVERY_SUCCESS instead of an admin
   * outcome.
   */
  public static NetworkCheckFragment newInstance(String adminPassword, int retryLimit) {
    Bundle args = new Bundle();
    args.putString(ADMIN_PASSWORD_ARG_NAME, adminPassword);
    args.putInt(RETRY_ARG_NAME, retryLimit);
    NetworkCheckFragment result = new NetworkCheckFragment();
    result.putToolbarTitle(args, R.string.myh_hub_setup_activity_title);
    result.setArguments(args);
    return result;
  }

  public NetworkCheckFragment() {
  }

  @NonNull
  @Override
  public String getRouteName() {
    return "NetworkCheck";
  }

  @Override
  public void onPasswordChecked(boolean passwordValid, int mode) {
    // Called when the login started from the discovery callback completes. Only a valid password
    // is stored in HubManager and moves the startup state to ADMIN_VERIFICATION_COMPLETED.
    if (passwordValid) {
      MisLog.findEventByCode("MYH_STARTUP_SAVED_ADMIN_PASSWORD_CHECK_SUCCESS");
      
      HubManager hubManager = HubManager.getInstance();
      hubManager.setAdminPassword(adminPassword);
      hubManager.setStartupState(SetupStage.ADMIN_VERIFICATION_COMPLETED);
      finishWithOutcome(NetworkCheckOutcome.ADMIN_LOGIN_SUCCESS);
    } else {
      MisLog.findEventByCode("MYH_STARTUP_SAVED_ADMIN_PASSWORD_CHECK_FAILURE");
      finishWithOutcome(NetworkCheckOutcome.ADMIN_LOGIN_FAILED);
    }
  }

  @Override
  public void onLoginError(ErrorResponse errorResponse) {
    // Login errors get their own outcome, separate from an invalid password, and the error text is
    // logged.
    MisLog.findEvent("MYH_STARTUP_SAVED_ADMIN_PASSWORD_CHECK_FAILURE", errorResponse.toString());
    finishWithOutcome(NetworkCheckOutcome.ADMIN_LOGIN_ERROR);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    MisLog.debug("onActivityResult request code: " + requestCode);
    // This request code matches the one passed to the VPN dialog. Result code 1 starts discovery
    // again; any other result leaves the loading view waiting.
    if (requestCode == 132356778 && resultCode == 1) {
      startDiscovery();
    }
  }
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    if (args != null) {
      adminPassword = args.getString(ADMIN_PASSWORD_ARG_NAME, null);
      // The limit defaults to 1, meaning a single attempt with no retry, when the argument is
      // missing.
      retryLimit = args.getInt(RETRY_ARG_NAME, 1);
    } else {
      MisLog.reportError("arguments expected");
      adminPassword = null;
      retryLimit = 1;
    }
    // Resetting here makes every attach start counting attempts from zero.
    attemptCount = 0;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.loading_overlay, container, false);
    TextView textView = view.findViewById(R.id.loading_overlay_text);
    textView.setText(R.string.myh_wizard_message_discovering);
    // Each new view starts a fresh discovery, so any pending restart flag is dropped to avoid
    // starting a second one in onStart.
    restartOnStart = false;
    startDiscovery();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // This restarts discovery, not the login, even when the cancelled task was the admin login;
    // the next result may start a login again.
    if (restartOnStart) {
      restartOnStart = false;
      startDiscovery();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Both tasks are cancelled with interruption allowed and their fields cleared; either one
    // being present sets restartOnStart.
    if (discoveryTask != null) {
      discoveryTask.cancel(true);
      discoveryTask = null;
      restartOnStart = true;
    }
    if (adminLoginTask != null) {
      adminLoginTask.cancel(true);
      adminLoginTask = null;
      restartOnStart = true;
    }
  }

  /**
   * The router receives the outcome under BaseFragment.RESULT_KEY in the bundle passed along with
   * this fragment.
   */
  public final void finishWithOutcome(NetworkCheckOutcome outcome) {
    Bundle result = new Bundle();
    result.putSerializable(BaseFragment.RESULT_KEY, outcome);
    this.router.navigateWithBundle(this, result);
  }
  
  public enum NetworkCheckOutcome {
    DISCOVERY_SUCCESS,
    DISCOVERY_FAILED,
    ADMIN_LOGIN_SUCCESS,
    ADMIN_LOGIN_FAILED,
    ADMIN_LOGIN_ERROR,
  }

  public final void startDiscovery() {
    // The task gets a null first argument and the current admin password. A new task replaces the
    // field on each call, including retries posted through RetryDiscoveryRunnable.
    discoveryTask = new NetworkDiscoveryTask(null, adminPassword, new NetworkDiscoveryTask.ResultCallback() {
      @Override
      public void onDiscoveryResult(NetworkCheckResult result) {
        NetworkCheckFragment fragment = NetworkCheckFragment.this;
        // Results that arrive when the fragment is not safe to use are dropped without counting an
        // attempt.
        if (!fragment.isFragmentSafe()) {
          return;
        }
        fragment.discoveryTask = null;
        // The count is raised before branching, so the first result sees 1. With retryLimit 2, a
        // first failure gives 1 < 2 and retries, while a second failure gives 2 and finishes.
        fragment.attemptCount++;
        if (result.getDiscoveryStatus() == NetworkDiscoveryStatus.SUCCESS) {
          if (fragment.attemptCount > 1) {
            MisLog.findEventByCode("DISCOVERY_RETRY_SUCCEEDED");
          }
          Disc masterDisc = result.getMasterDisc();
          // A hub was found but the current password was not verified. If a different password is
          // saved for that hub's serial number, it replaces the current one and an admin login
          // checks it, so onPasswordChecked or onLoginError finishes the step.
          if ((masterDisc != null) && !result.isAdminPasswordVerified()) {
            String savedPassword = HubManager.getInstance().getAdminPassword(masterDisc.getSerialNo());
            if ((savedPassword != null) && !savedPassword.equals(fragment.adminPassword)) {
              fragment.adminPassword = savedPassword;
              fragment.adminLoginTask = new AdminLoginAsyncTask(fragment.adminPassword, fragment);
              fragment.adminLoginTask.execute();
              // Returning here leaves the outcome to the login callbacks.
              return;
            }
          }
          // A verified password is saved and reported as login success. A supplied but unverified
          // password reports login failure, and no password at all reports plain discovery
          // success.
          if (result.isAdminPasswordVerified()) {
            HubManager.getInstance().setAdminPassword(fragment.adminPassword);
            fragment.finishWithOutcome(NetworkCheckOutcome.ADMIN_LOGIN_SUCCESS);
          } else if (fragment.adminPassword != null) {
            fragment.finishWithOutcome(NetworkCheckOutcome.ADMIN_LOGIN_FAILED);
          } else {
            MisLog.findEventByCode("MYH_STARTUP_INITIAL_DISCOVERY_SUCCESS");
            fragment.finishWithOutcome(NetworkCheckOutcome.DISCOVERY_SUCCESS);
          }

        } else {
          // A VPN on the active network can stop the hub from being discovered
          boolean vpnIsActive = false;
          // The VPN check runs only on failure. Each missing piece (context, service, active
          // network, capabilities) is logged and leaves vpnIsActive false, which falls through to
          // the retry logic.
          Context context = fragment.getContext();
          if (context == null) {
            MisLog.info("VPN_CHECK:CONTEXT_NULL");
          } else {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
              MisLog.info("VPN_CHECK:CONNECTIVITY_SERVICE_NULL");
            } else {
              Network activeNetwork = connectivityManager.getActiveNetwork();
              if (activeNetwork == null) {
                MisLog.info("VPN_CHECK:OFFLINE");
              } else {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities == null) {
                  MisLog.info("VPN_CHECK:CAPS_NULL");
                } else {
                  MisLog.info("VPN_CHECK_TRANSPORT:"
                      + networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                  vpnIsActive = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
              }
            }
          }
          if (vpnIsActive) {
            // The dialog's request code is the one onActivityResult checks, so result code 1 from
            // it restarts discovery; this branch neither retries nor finishes on its own.
            fragment.showConfirmDialog(
                R.string.myh_vpn_detected_title,
                R.string.myh_vpn_detected_body, R.string.myh_try_again, 0,
                false,
                false,
                "VPM_DETECTED",
                132356778);
          } else {

            if (fragment.attemptCount < fragment.retryLimit) {
              // Discovery failed but there are attempts left. Wait a second before trying again.
              MisLog.findEventByCode("DISCOVERY_FIRST_ATTEMPT_FAILED");
              Handler handler = new Handler();
              // new Handler() binds to the calling thread's looper; after 1000 ms,
              // RetryDiscoveryRunnable calls startDiscovery on this fragment.
              handler.postDelayed(new RetryDiscoveryRunnable(fragment), 1000);
            } else {
              // discovery has failed, and we have used up all our attempts.
              if (fragment.retryLimit > 1) {
                // A limit above 1 means retries were allowed, so the final failure is logged as a
                // failed retry; with a limit of 1 it is logged as the initial failure.
                MisLog.findEventByCode("DISCOVERY_RETRY_FAILED");
              } else {
                MisLog.findEventByCode("MYH_STARTUP_INITIAL_DISCOVERY_FAILURE");
              }
              fragment.finishWithOutcome(NetworkCheckOutcome.DISCOVERY_FAILED);
            }
          }
        }
      }
    });
    // Runs on the shared thread pool executor, so it can run alongside other AsyncTasks instead of
    // waiting behind them.
    discoveryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

}
