package com.bt.btserviceapp.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.billing.parser.LoginState;
import app.common.AppConfig;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;

/**
 * After the web sign-in: the user chooses a 4-digit PIN and enters it again to confirm it. The PIN is
 * kept encrypted as "LoginPIN", where the splash and the PIN login read it; then the app goes on as
 * after a PIN login.
 */
public class CreatePINActivity extends PINLoginActivity {

    public String chosenPin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            chosenPin = savedInstanceState.getString("chosenPin", "");
        }
        showPrompt();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("chosenPin", chosenPin);
    }

    @Override
    public void onErrorCleared() {
        super.onErrorCleared();
        if (state == LoginState.INITIAL) {
            showPrompt();
        }
    }

    public void showPrompt() {
        if (messageView == null) {
            return;
        }
        ((TextView) findViewById(R.id.login_header_title)).setText(R.string.create_pin_title);
        messageView.setText(chosenPin.isEmpty() ? R.string.create_pin_message : R.string.confirm_pin_message);
        messageView.setVisibility(View.VISIBLE);
        findViewById(R.id.forgotten_pin).setVisibility(View.GONE);
    }

    /**
     * The first PIN entered is the one chosen, the second confirms it; when they differ the user
     * chooses again.
     */
    @Override
    public void verifyPin(String enteredPin) {
        if (chosenPin.isEmpty()) {
            chosenPin = enteredPin;
            clearPinBoxes();
            showPrompt();
        } else if (chosenPin.equals(enteredPin)) {
            AppUtils.storeEncrypted(enteredPin, "LoginPIN");
            storedPin = enteredPin;
            AppConfig.isPinLocked = false;
            state = LoginState.SUCCESS_STATE;
            onErrorCleared();
            // as a PIN login after the profile: the bill summary is loaded, then the main screen
            new Handler().postDelayed(pinPresenter::checkAccountRole, 594L);
        } else {
            chosenPin = "";
            clearPinBoxes();
            showRedBanner(contentManager.getErrorMessage(getString(R.string.auth_pin_roadblock_mismatch)), getResources().getDimension(R.dimen.pin_mismatch_error_height));
            showPrompt();
            findViewById(R.id.PINLinearLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.incorrect_entry_wobble));
        }
    }
}
