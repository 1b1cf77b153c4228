/*
 * Lets the user name or rename a disc during setup: it shows the current name, opens a name picker
 * through RenameDiscHelper when the name field is tapped, and moves on through the router. The
 * disc and the default_disc_name flag come from the arguments in onCreate, and the flag switches
 * the layout to rename mode. The helper reports back through onRenaming, onRenamed and
 * onRenameError, which toggle the loading overlay, the updating flag and the Next button.
 * isAvailable returns updating, so it is true only while a rename is pending.
 */
package app.disc.setup2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

import app.analytics2.FragmentNavigator;
import app.error2.ErrorHandler;
import app.hub.setup.SetupStep;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.settings.base.Availability;
import app.settings.base.HubAwareFragment;

public class RenameDiscFragment extends HubAwareFragment implements View.OnClickListener,
        RenameDiscHelper.RenameListener, Availability {

    public TextView currentNameText;
    public TextView nameField;
    public Button nextButton;
    public Button negativeButton;

    public RenameDiscHelper nameEditor;
    public Disc disc;
    public boolean defaultName;
    public View loadingOverlay;
    public View rootView;
    /**
     * Set and cleared by the rename callbacks and read by isAvailable; volatile makes a read on
     * another thread see the latest write.
     */
    public volatile boolean updating = false;

    @Override
    public boolean isAvailable() { return updating; }

    @NonNull
    @Override
    public String getRouteName() {
        return "RenameDisc";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments an error is reported and disc and nameEditor stay null.
        if (args == null) {
            MisLog.reportError("DISC_NOT_SPECIFIED: RenameDisc");
            return;
        }

        disc = (Disc)args.getSerializable("disc");
        defaultName = args.getBoolean("default_disc_name");
        nameEditor = new RenameDiscHelper(getContext(), this, disc, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discsetup_disc_name, container, false);
        this.rootView = rootView;

        loadingOverlay = rootView.findViewById(R.id.loading_overlay_disc_name);

        // A disc that arrives with a default name is being renamed, so the overlay says renaming;
        // otherwise it says naming.
        if (defaultName) {
            ((TextView)rootView.findViewById(R.id.loading_overlay_text)).setText(R.string.myh_renaming);
        } else {
            ((TextView)rootView.findViewById(R.id.loading_overlay_text)).setText(R.string.myh_naming);
        }

        // The Next button, the name field and the negative button all route to onClick, which
        // tells them apart by view id.
        rootView.findViewById(R.id.button_name).setOnClickListener(this);
        currentNameText = rootView.findViewById(R.id.current_disc_name);

        nextButton = rootView.findViewById(R.id.button_name);
        negativeButton = rootView.findViewById(R.id.button_negative);

        rootView.findViewById(R.id.current_disc_name_container).setVisibility(View.VISIBLE);
        currentNameText.setText(disc.getName());

        nextButton.setText(getResources().getString(R.string.myh_next));
        ((ImageView) rootView.findViewById(R.id.main_image)).setImageResource(getIconRes(SetupStep.CW_DISC_NAMING_PAGE));

        nameField = rootView.findViewById(R.id.disc_name_field);
        nameField.setOnClickListener(this);

        // In default-name mode Next is anchored to the bottom of the parent with container padding
        // on both sides and spacing_l margins above and below. The negative button is hidden, the
        // title and tip text change, and the field is pre-filled with the disc's current name.
        if (defaultName) {
            // position Next button at bottom
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            int mx = getResources().getDimensionPixelOffset(R.dimen.container_horizontal_padding);
            int my = getResources().getDimensionPixelOffset(R.dimen.spacing_l);
            layout.setMargins(mx, my, mx, my);
            nextButton.setLayoutParams(layout);
            // hide the negative button
            negativeButton.setVisibility(View.GONE);
            // update text
            ((TextView)rootView.findViewById(R.id.disc_name_title)).setText(R.string.myh_rename_your_disc);
            ((TextView)rootView.findViewById(R.id.desc_text)).setText(R.string.myh_improve_signal_rename_disc_tip);
            nameField.setText(disc.getName());
        }
        negativeButton.setOnClickListener(this);

        updateNextButton();

        return rootView;
    }

    public final void updateNextButton() {
        // Next stays disabled while the field still shows the choose-name placeholder; the
        // comparison ignores case, so text that differs from it only in letter case disables the
        // button too.
        if (nameField.getText().toString().equalsIgnoreCase(getString(R.string.myh_choose_name))) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result is handed to the helper, which decides from requestCode and resultCode what
        // to do.
        nameEditor.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Closes any open inline container before acting on the click.
        FragmentNavigator.INSTANCE.hideInlineContainer();

        if (v.getId() == R.id.disc_name_field) {
            nameEditor.showNameDialog(this, disc);
        } else if (v.getId() == R.id.button_name) {
            Bundle args = new Bundle();
            // Next and the negative button send the same disc, under the key "disc" and "FINISH"
            // respectively, so the key is the only thing that tells the router which button was
            // pressed.
            args.putSerializable("disc", disc);

            router.navigateWithBundle(this, args);

        } else if (v.getId() == R.id.button_negative) {
            Bundle args = new Bundle();
            args.putSerializable("FINISH", disc);

            router.navigateWithBundle(this, args);
        }
    }

    @Override
    public void onRenaming(String newName) {
        // Setting updating first makes isAvailable report true for as long as the overlay covers
        // the page. The field shows the new name at once.
        updating = true;
        FragmentNavigator.INSTANCE.hideInlineContainer();
        loadingOverlay.setVisibility(View.VISIBLE);
        nameField.setText(newName);
        updateNextButton();
    }

    @Override
    public void onRenamed(String newName) {
        updating = false;
        loadingOverlay.setVisibility(View.GONE);
        // After a successful rename the current-name row is shown with the new name, and Next is
        // checked again.
        rootView.findViewById(R.id.current_disc_name_container).setVisibility(View.VISIBLE);
        currentNameText.setText(newName);
        nextButton.setText(getResources().getString(R.string.myh_next));
        updateNextButton();
    }

    @Override
    public void onRenameError(String name, ErrorResponse error) {
        updating = false;
        // Logs the failure through ErrorHandler. If the resulting dialog action has ordinal 2, it
        // navigates with the disc under "disc", the same bundle that Next sends.
        ErrorHandler.getInstance().logEvent("DISC_EDIT_NAME_FAILURE_FW_UPDATE", "", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String value) {
                if (action.ordinal() == 2) {
                    Bundle args = new Bundle();
                    args.putSerializable("disc", disc);
                    router.navigateWithBundle(RenameDiscFragment.this, args);
                }
            }
        });
        loadingOverlay.setVisibility(View.GONE);
        // Restores the field: the disc's stored name if the current-name row is visible, otherwise
        // the placeholder, which disables Next.
        if (rootView.findViewById(R.id.current_disc_name_container).getVisibility() == View.VISIBLE) {
            nameField.setText(disc.getName());
        } else {
            nameField.setText(R.string.myh_choose_name);
        }
        updateNextButton();
    }
}
