/*
 * A screen for editing one Wi-Fi value: a text field and a Save button built in code. Subclasses
 * give the starting text, how a new value becomes WiFiDetails, and the type the native validator
 * checks it as. Save validates the text, disables the button, stores the edited details on the
 * reconnector and starts the update. The button is enabled again when resetPendingState or
 * hideProgress is called.
 */
package app.settings.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.error2.ErrorHandler;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.WiFiDetails;

/** Edits one of the Wi-Fi details (its name or its password): the hub is updated, then the phone rejoins the network. */
public abstract class WifiValueEditFragment extends WifiEditFragment implements View.OnClickListener {
    public EditText valueField;
    public Button saveButton;

    public abstract String currentValue();

    public abstract WiFiDetails edited(String value);

    public abstract Jni.StringType valueType();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        valueField = new EditText(inflater.getContext());
        // A fixed id lets the framework save and restore the field's text when the view is
        // recreated.
        valueField.setId(R.id.read_string_input);
        saveButton = new Button(inflater.getContext());
        saveButton.setText(R.string.myh_save);
        saveButton.setOnClickListener(this);
        layout.addView(valueField);
        layout.addView(saveButton);
        // This needs valueField to exist already. It replaces whatever the field held with
        // currentValue().
        refreshDisplay();
        return layout;
    }

    @Override
    public void onClick(View view) {
        String value = valueField.getText().toString();
        // Invalid text stops here after an inline error is logged. The button stays enabled and
        // the reconnector's details are left unchanged.
        if (!Jni.myh_validate_string(valueType(), value).isValid()) {
            ErrorHandler.getInstance().logInlineError("NETWORK_SETTINGS_INVALID_VALUE");
            return;
        }
        // The button is disabled before the update starts, so a second tap cannot start another
        // one while this one runs.
        saveButton.setEnabled(false);
        // details is assigned before startWifiUpdate, so the update begins with the edited value
        // in place.
        reconnector.details = edited(value);
        reconnector.startWifiUpdate();
    }

    @Override
    public void refreshDisplay() {
        valueField.setText(currentValue());
    }

    @Override
    public void resetPendingState() {
        saveButton.setEnabled(true);
    }

    @Override
    public void hideProgress() {
        saveButton.setEnabled(true);
    }

    @Override
    public void fallbackToManualEdit() {
        openWifiSettings();
    }
}
