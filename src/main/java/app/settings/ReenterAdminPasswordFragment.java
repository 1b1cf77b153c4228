/*
 * Checks the current admin password before it can be changed. The primary button sends a non-empty
 * password to AdminLoginAsyncTask behind a loading overlay. onPasswordChecked hides the overlay
 * and either passes the password on to the next route in a bundle or shows an error. Connection
 * failures go to the shared ErrorHandler instead.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.error2.ErrorHandler;
import app.hub.ui.ContentPageFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.PasswordView;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.admin.AdminLoginAsyncTask;

/** Changing the admin password, step one: the current one, checked on the hub. */
public class ReenterAdminPasswordFragment extends ContentPageFragment implements AdminLoginAsyncTask.LoginListener {
    public static final String ARG_PASSWORD_KEY = "current_admin_password";
    public PasswordView passwordView;
    public String password;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_change_admin_password_title, R.string.myh_admin_password_current, 0, R.string.myh_next, 0);
        passwordView = addPasswordView(R.string.myh_admin_password_title);
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        // The password is kept in a field because onPasswordChecked, which runs later, forwards
        // it.
        password = passwordView.getText();
        // An empty entry is ignored without any error shown and without a call to the hub.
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
            Bundle bundle = new Bundle();
            bundle.putString(ARG_PASSWORD_KEY, password);
            router.navigateWithBundle(this, bundle);
        } else {
            // Any blockTime above zero, for example 30, picks the locked message; 0 picks the
            // incorrect-password message.
            passwordView.showError(blockTime > 0 ? "MYH_ADMIN_PASSWORD_LOCKED" : "MYH_ADMIN_PASSWORD_INCORRECT");
        }
    }

    @Override
    public void onLoginError(ErrorResponse errorResponse) {
        // The overlay is hidden on this path as well as in onPasswordChecked, so the page becomes
        // usable again after a failure.
        loadingOverlay.setVisibility(View.GONE);
        ErrorHandler.getInstance().handleError(errorResponse, "CHPASS_CONNECTION_ERROR", null);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "ReenterAdminPassword";
    }
}
