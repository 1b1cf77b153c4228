/*
 * Shows a time picker that starts at the "hour" and "minute" arguments and returns the chosen time
 * to the target fragment.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bt.btserviceapp.R;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Missing keys read as 0. The clock mode follows the device's 24-hour setting.
        return new TimePickerDialog(getActivity(), R.style.CwMyhTimePickerTheme, this,
                b.getInt("hour"), b.getInt("minute"),
                DateFormat.is24HourFormat(getContext()));
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The result extras reuse the argument keys, so 7:05 PM arrives as hour 19 and minute 5
        // with RESULT_OK.
        Intent i = new Intent();
        i.putExtra("hour", hourOfDay);
        i.putExtra("minute", minute);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
    }
}
