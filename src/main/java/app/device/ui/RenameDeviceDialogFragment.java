/*
 * Dialog for renaming the device passed in the "device" argument. On creation it fills the input
 * with the current name, shows a bulleted naming hint and starts a DeviceListAsyncTask whose
 * result goes to DeviceListCallback. On confirm, the trimmed input is compared case-insensitively
 * with the names in devices, and only when none matches does it start a RenameDeviceTask for the
 * device's MAC address with a DeviceSettingsCallback. Cancel reports NO_FLAGS to the target
 * fragment and dismisses the dialog. The static applyStyle and hideProgress let those callbacks
 * change the views.
 */
package app.device.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.BaseDialogFragment;
import app.log.MisLog;
import app.device.RenameDeviceTask;
import app.text2.BulletSpanBuilder;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

public class RenameDeviceDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Result code 0, sent to the target fragment when the dialog is cancelled.
     */
    public static final int NO_FLAGS = 0;

    public Button confirmButton;
    public Button cancelButton;
    public TextView customNameHint;
    public TextView characterCounter;
    public EditText deviceNameInput;
    public LoadingOverlay progressOverlay;
    /**
     * Length of the starting name, shown in the counter when the view is created.
     */
    public int nameLength = 0;
    public View rootView;
    public Device device;
    /**
     * Names to check against on confirm. While it is null, the check is skipped and any name is
     * sent.
     */
    public Device[] devices;

    @Override
    public void onClick(View v) {

        // Only the two buttons use this listener, so every click that is not confirm is treated as
        // cancel.
        if (v.getId() == R.id.positive_button) {
            hideKeyboard();

            // check if the entered name matches with any other devices name
            final String name = deviceNameInput.getText().toString().trim();
            boolean nameAlreadyExists = false;

            if (devices != null) {
                // The loop variable hides the device field, so inside the loop device refers to
                // each listed entry, not the one being renamed.
                for (final Device device : devices) {
                    // For example, an input of " Laptop " is trimmed to "Laptop" and matches a
                    // device named "laptop". The dialog then stays open and nothing is sent.
                    if (device.getDeviceName().equalsIgnoreCase(name)) {

                        nameAlreadyExists = true;
                        break;
                    }
                }
            }

            if (!nameAlreadyExists) {

                // show loading overlay
                progressOverlay.setVisibility(View.VISIBLE);

                // The input is read and trimmed again here. The overlay stays visible until the
                // rename callback hides it.
                new RenameDeviceTask(
                        device.getMacAddress(),
                        deviceNameInput.getText().toString().trim(),
                        new DeviceSettingsCallback(this)).execute();
            }

        } else {
            hideKeyboard();

            // Send the result back to the target fragment
            getTargetFragment().onActivityResult(getTargetRequestCode(), NO_FLAGS, null);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MYHCustomDialog);
        // A transparent window background lets the dialog layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.layout_create_rename_dialog_pop_up, container, false);

        // set MIS logging event
        MisLog.findEventByCode("WHW_HS_RENAME_DEVICE_STARTED");

        progressOverlay = rootView.findViewById(R.id.loading_read_string);

        // set loading description
        progressOverlay.setDescription(R.string.renaming_device);

        // set title
        TextView title = rootView.findViewById(R.id.create_rename_dialog_title);
        title.setText(R.string.cw_rename_device);

        // confirm button
        confirmButton = rootView.findViewById(R.id.positive_button);
        confirmButton.setText(R.string.myh_confirm);
        // Starts disabled, and this class never enables it again itself.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);

        // cancel button
        cancelButton = rootView.findViewById(R.id.negative_button);

        cancelButton.setText(R.string.forget_device_negative_button);

        cancelButton.setOnClickListener(this);

        // rename device input
        deviceNameInput = rootView.findViewById(R.id.read_string_widget);
        // Relies on onAttach, which runs before onCreateView, having read device from the
        // arguments.
        deviceNameInput.setText(device.getDeviceName());
        deviceNameInput.setHint(R.string.device_name);

        // Length of the pre-filled name, before the user makes any edit.
        nameLength = deviceNameInput.length();

        // counter
        characterCounter = rootView.findViewById(R.id.character_counter);
        characterCounter.setText(String.valueOf(nameLength));

        // suggestion custom hint
        customNameHint = rootView.findViewById(R.id.custom_name_hint);
        final int gapInPixel = (int)getResources().getDimension(R.dimen.custom_bullet_gap);
        final Context context = getContext();

        // Prefix and suggestion text are joined and then formatted by BulletSpanBuilder, starting
        // at index 0, with the given gap and bullet icon.
        final String text = getString(R.string.device_name_suggestion_prefix) + getString(R.string.device_name_suggestion_text_format);
        final BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(context, text, gapInPixel, R.drawable.ic_bullet_unordered_icon);
        customNameHint.setText(bulletSpanBuilder.formatText(0));

        // set listeners
        deviceNameInput.addTextChangedListener(new DeviceNameWatcher(this));

        // load the device list to compare the deivce name
        progressOverlay.setVisibility(View.VISIBLE);

        new DeviceListAsyncTask(DeviceListAsyncTask.DeviceFilter.MYH_DEVICE_FILTER_ALL,
                DeviceListAsyncTask.SortOrder.MYH_SORT_NONE, null, null, new DeviceListCallback(this)).execute();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // get device from arguments
        if (getArguments() != null) {
            // Read with getSerializable. A missing value is reported as an error but not stopped
            // here, and onCreateView then reads device.
            device = (Device) getArguments().getSerializable("device");
        }

        if (device == null) {
            MisLog.reportError("missing device in RenameDeviceDialogFragment");
        }
    }
    
    /**
     * Takes a colour resource for the hint text and a drawable resource for the input background.
     * It needs the views that onCreateView creates.
     */
    public static void applyStyle(final RenameDeviceDialogFragment fragment, final int labelColorResId, final int drawableResId) {
        fragment.customNameHint.setTextColor(fragment.getResources().getColor(labelColorResId));
        fragment.deviceNameInput.setBackground(fragment.getResources().getDrawable(drawableResId));
    }

    /**
     * Requires the overlay that onCreateView creates.
     */
    public static void hideProgress(final RenameDeviceDialogFragment fragment) {
        fragment.progressOverlay.setVisibility(View.GONE);
    }
}
