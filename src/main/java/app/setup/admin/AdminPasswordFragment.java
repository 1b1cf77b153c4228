/*
 * Asks for the hub's admin password and checks it with AdminLoginAsyncTask. A tap on Next reads
 * the field, hides the keyboard, shows the loading overlay and starts the task, and each listener
 * callback hides the overlay again. A correct password is saved on HubManager with the stage
 * ADMIN_VERIFICATION_COMPLETED before the router moves on. A wrong one shows an inline error, and
 * a failed request goes to ErrorHandler.
 */
package app.setup.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.error2.ErrorHandler;
import app.hub.setup.SetupStep;
import app.hub.ui.ContentPageFragment;
import app.setup.state.SetupStage;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.PasswordView;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.admin.AdminLoginAsyncTask;

/** The hub's admin password, checked on the hub before the journey goes on. */
public class AdminPasswordFragment extends ContentPageFragment implements AdminLoginAsyncTask.LoginListener {
    public PasswordView passwordView;
    /**
     * This holds the password between the click and onPasswordChecked, so the value that was
     * checked, not the field's later text, is the one saved.
     */
    public String password;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // isRetry counts as false when there are no arguments. A first visit shows the plain help
        // text and a retry shows the retry text.
        boolean retry = getArguments() != null && getArguments().getBoolean("isRetry");
        setPageContent(R.string.myh_admin_password_title,
                retry ? R.string.myh_admin_password_retry : R.string.myh_admin_password_help,
                getIconRes(SetupStep.HUB_HIGHLIGHT_ADMIN_PASSWORD), R.string.myh_next, 0);
        passwordView = addPasswordView(R.string.myh_admin_password_title);
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        password = passwordView.getText();
        // An empty field does nothing: no overlay is shown and no request is sent.
        if (password.isEmpty()) {
            return;
        }
        hideKeyboard();
        loadingOverlay.setVisibility(View.VISIBLE);
        new AdminLoginAsyncTask(password, this).execute();
    }

    @Override
    public void onPasswordChecked(boolean correct, int blockTime) {
        loadingOverlay.setVisibility(View.GONE);
        if (correct) {
            HubManager hubManager = HubManager.getInstance();
            hubManager.setAdminPassword(password);
            hubManager.setStartupState(SetupStage.ADMIN_VERIFICATION_COMPLETED);
            router.navigate(this);
        } else {
            // A blockTime above zero picks the locked message. For example, 30 gives
            // MYH_ADMIN_PASSWORD_LOCKED and 0 gives MYH_ADMIN_PASSWORD_INCORRECT.
            passwordView.showError(blockTime > 0 ? "MYH_ADMIN_PASSWORD_LOCKED" : "MYH_ADMIN_PASSWORD_INCORRECT");
        }
    }

    @Override
    public void onLoginError(ErrorResponse errorResponse) {
        loadingOverlay.setVisibility(View.GONE);
        ErrorHandler.getInstance().handleError(errorResponse, "MYH_STARTUP_SAVED_ADMIN_PASSWORD_CHECK_FAILURE", null);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "AdminPassword";
    }
}
