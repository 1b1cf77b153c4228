/*
 * Takes the new admin password twice and sends it to the hub. The primary button first checks it
 * with the native validator, then checks that both fields match. Only then does it start
 * SetAdminPasswordTask with the current password that the fragment's arguments carry. The
 * saveRequested flag blocks further tasks once one has started.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.hub.ui.ContentPageFragment;
import app.password.SetAdminPasswordTask;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.PasswordView;
import com.bt.whw.shared.Jni;

/** Changing the admin password, step two: the new one, typed twice, set on the hub. */
public class ChangeAdminPasswordFragment extends ContentPageFragment implements SetAdminPasswordTask.Listener {
    public static final String EXTRA_CURRENT_PASSWORD = "current_password";
    public PasswordView passwordView;
    public PasswordView confirmView;
    public String newPassword;
    public boolean saveRequested;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setPageContent(R.string.myh_change_admin_password_title, R.string.myh_admin_password_new, 0, R.string.myh_save, 0);
        passwordView = addPasswordView(R.string.myh_admin_password_title);
        confirmView = addPasswordView(R.string.myh_confirm);
        return rootView;
    }

    @Override
    public void onPrimaryButtonClick(View view) {
        String password = passwordView.getText();
        // Once a save has started, further taps do nothing. The flag is set just before the task
        // starts.
        if (saveRequested) {
            return;
        }
        // The native check runs first, so a password it rejects is reported on the first field
        // even when the confirmation also differs.
        if (!Jni.myh_validate_string(Jni.StringType.STRING_TYPE_ADMIN_PASSWORD, password).isValid()) {
            passwordView.showError("CHPASS_INVALID_PASSWORD");
        } else if (!password.equals(confirmView.getText())) {
            confirmView.showError("CHPASS_PASSWORDS_DO_NOT_MATCH");
        } else {
            hideKeyboard();
            saveRequested = true;
            newPassword = password;
            loadingOverlay.setVisibility(View.VISIBLE);
            // The fragment has to be opened with arguments holding EXTRA_CURRENT_PASSWORD; that
            // value is sent together with the new password.
            new SetAdminPasswordTask(getArguments().getString(EXTRA_CURRENT_PASSWORD), password, this).execute();
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "ChangeAdminPassword";
    }
}
