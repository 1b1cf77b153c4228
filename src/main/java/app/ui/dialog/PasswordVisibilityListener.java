/*
 * Switches a PasswordView between showing and masking its text when the show-password switch
 * changes. It also relabels the switch and records a screen event.
 */
package app.ui.dialog;

import android.text.InputType;
import android.widget.CompoundButton;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.BTEditTextCharCounter;
import com.bt.myhlib.widgets.PasswordView;

import app.analytics2.HubManager;
import app.settings.base.WifiUtils;

/**
 * Listener when user toggles password visibility
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final PasswordView passwordView;

    public PasswordVisibilityListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean visible) {
        // Recorded on every change, whether showing or hiding.
        HubManager.getInstance().recordScreen("ShowPassword");
        if (visible) {
            BTEditTextCharCounter edittext = passwordView.editText;
            // The typeface is cleared before the input type change and set again after it, so the
            // app typeface is the last one applied.
            edittext.setEditTextTypeFace(null);
            edittext.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordView.editText.setEditTextTypeFace(WifiUtils.getTypeface(passwordView.getContext()));
            passwordView.showPasswordSwitch.setText(passwordView.getContext().getString(R.string.myh_hide_password));
        } else {
            // Hiding switches to the web password variation, which masks the text again.
            passwordView.editText.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
            passwordView.showPasswordSwitch.setText(passwordView.getContext().getString(R.string.myh_show_password));
        }

        // Puts the cursor after the last character, for example at 8 for an eight-character
        // password. Skipped when the text is empty.
        if (!passwordView.editText.getText().toString().isEmpty()) {
            passwordView.editText.setCursorToTheEnd(passwordView.editText.getText().length());
        }
    }
}
