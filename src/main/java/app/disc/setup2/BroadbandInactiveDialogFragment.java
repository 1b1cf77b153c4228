/*
 * Shows a centred, untitled dialog whose description comes from the "link_text" argument, and
 * widens it to 95% of the display once it starts. Android calls onCreateDialog before
 * onCreateView, and onStart runs after the window exists. Both buttons record the same analytics
 * screen and dismiss. The continue button also moves the startup flow to the hub-connection step
 * before dismissing.
 */
package app.disc.setup2;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.accesscontrol.SetupStep;
import app.accesscontrol.StartupFlowController;
import app.analytics2.HubManager;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.BTBodyTextView;

import java.util.Objects;

public class BroadbandInactiveDialogFragment extends DialogFragment implements
        View.OnClickListener {

    public final static int DEFAULT_VALUE = 0;

    public BTBodyTextView descriptionView;



    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_mastersocket_broadband_inactive_dialog, container, false);
        View btnContinue = inflatedView.findViewById(R.id.continue_button);
        View closeBtn = inflatedView.findViewById(R.id.close_btn);
        descriptionView = inflatedView.findViewById(R.id.description);
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this line throws; a missing "link_text" key yields null text.
        descriptionView.setText(getArguments().getString("link_text"));
        btnContinue.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        return inflatedView;
    }




    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Without a window there is nothing to resize, so the dialog keeps its default size.
            if (window == null) {
                return;
            }
            //Resize width and height when displaying DialogFragment
            Display display = window.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The cast truncates, so a 1080-pixel-wide display gives int(1026.0) = 1026 pixels;
            // the height then wraps the content.
            int width = (int) (size.x * 0.95);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            HubManager.getInstance().recordScreen("MoreInfoPopup:Dismiss");
            dismiss();
        } else {
            HubManager.getInstance().recordScreen("MoreInfoPopup:Dismiss");

            // Navigation is requested while the fragment is still attached; dismissal follows.
            new StartupFlowController().navigateTo(SetupStep.UNBOX_CONNECT_HUB);
            dismiss();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is removed on the fresh dialog before any content view is set, which
        // Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }
}
