/*
 * Lets the user name a new group or rename an existing one. onAttach reads an optional group and
 * device list from the arguments, and a non-null group means rename. onCreateView builds the
 * screen once and shows the overlay while the existing groups load. The Next button stays disabled
 * until the name watcher accepts the text. On Next the name is checked against the loaded groups,
 * then a create or rename task starts, and separate callback classes hide the overlay and navigate
 * with a Result2 action.
 */
package app.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.device.group.AddDevicesToGroupTask;
import app.device.group.RenameDeviceGroupTask;
import app.error2.ErrorHandler;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.myhlib.widgets.ReadStringWidget;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.AddGroupAsyncTask;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

public class GroupEditFragment extends BaseFragment implements AddDevicesToGroupTask.GroupCallback {

    public static final int INITIAL_STATE = 0;

    /**
     * Outcome codes put under ACTION_KEY in the navigation bundle, so the router's next screen
     * knows what happened here.
     */
    public enum Result2 {
        GROUP_CREATION_WITH_DEVICES_SUCCESS,
        GROUP_CREATION_WITH_NO_DEVICES_SUCCESS,
        RENAME_GROUP_SUCCESS,
        ERROR_CREATING_GROUP,
        ERROR_ADDING_DEVICES_TO_GROUP
    }

    public ReadStringWidget nameWidget;
    public Button nextButton;
    public LoadingOverlay overlay;

    /**
     * Filled by GroupListCallback2 once the list loads; the Next click loops over it for the
     * duplicate check.
     */
    public Group[] groups;
    // ** group != null only when renaming an existing group
    public Group group;
    // ** devices to be added to the newly created group
    public Device[] devices;

    @Override
    @NonNull
    public String getRouteName() {
        return "GroupName";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle args = getArguments();

        // With no arguments, group and devices stay null, so the screen acts as plain group
        // creation.
        if (args == null) {
            MisLog.reportError("null args");
            return;
        }
        group = (Group) args.getSerializable("group");
        // A null device array means create only; AddGroupCallback2 then skips the device-adding
        // step.
        devices = (Device[]) args.getSerializable("devices");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field is kept across calls, so a returning fragment reuses its layout instead
        // of reinflating it and reloading the group list.
        if (view != null) {
            return view;
        }
        // inflate
        view = inflater.inflate(R.layout.fragment_read_string, container, false);
        overlay = view.findViewById(R.id.loading_read_string);
        nameWidget = view.findViewById(R.id.read_string_widget);
        nextButton = view.findViewById(R.id.next_button);

        nameWidget.setDescription(R.string.add_group_desc);
        nameWidget.setHint(R.string.whw_group_name_hint);
        // The helper text shows the 2 to 20 length range, and setMaxSize caps typing at the same
        // upper bound of 20.
        nameWidget.setHelperText(getString(R.string.name_helper_text_format, 2, 20));
        nameWidget.setMaxSize(20);
        // The text watcher is only attached at the end of this method, after the rename prefill,
        // so Next stays off until the user edits the name.
        nextButton.setEnabled(false);

        // ** group != null only when renaming an existing group
        if (group != null) {
            nameWidget.setText(group.getGroupName());
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                hideKeyboard();
                // The match is exact and case-sensitive on the trimmed text. For example, " Kids "
                // trims to "Kids" and is rejected if a group called "Kids" exists, but "kids" is
                // accepted. When renaming, an unchanged name also matches the group itself.
                boolean duplicateGroupName = false;
                String trimmedName = nameWidget.getText().trim();
                // The loop variable hides the group field only inside this loop; the check below
                // uses the field again.
                for (Group group : groups) {
                    if (group.getGroupName().equals(trimmedName)) {
                        duplicateGroupName = true;
                        MisLog.findEventByCode("WHW_HS_DUPLICATE_GROUP_NAME");
                        break;
                    }
                }
                if (duplicateGroupName) {
                    nameWidget.setHelperText(getResources().getString(R.string.group_name_duplicate));
                    nameWidget.setHelpTextColor(getResources().getColor(R.color.myh_btRed));
                    return;
                }
                // The task callbacks hide this overlay on both success and error.
                overlay.setVisibility(View.VISIBLE);
                // A null field means create mode; otherwise the existing group's id is renamed.
                if (group == null) {
                    new AddGroupAsyncTask(trimmedName, new AddGroupCallback2(GroupEditFragment.this))
                            .execute();
                } else {
                    new RenameDeviceGroupTask(group.getGroupId(),
                            trimmedName,
                            new GroupRenameCallback(GroupEditFragment.this))
                            .execute();
                }
            }
        });

        TextView textView = view.findViewById(R.id.loading_overlay_text);
        // The overlay text is blank during the first list load; GroupListCallback2 then sets the
        // creating or renaming text for later use.
        textView.setText("");

        overlay.setVisibility(View.VISIBLE);

        new GroupListAsyncTask(new GroupListCallback2(this)).execute();
        nameWidget.setTextWatcher(new NameTextWatcher(this));
        return view;
    }


    /**
     * Called by AddDevicesToGroupTask. The success event is logged before the safety check, so it
     * is recorded even when the fragment is gone.
     */
    @Override
    public void onSuccess() {
        MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_SUCCESS");
        if (!isFragmentSafe()) {
            return;
        }
        overlay.setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putSerializable("group", group);
        args.putSerializable(BaseFragment.ACTION_KEY, Result2.GROUP_CREATION_WITH_DEVICES_SUCCESS);
        router.navigateWithBundle(this, args);
    }

    /**
     * Static helper used by the callback classes, which hold the fragment instead of being inner
     * classes.
     */
    public static void hideOverlay(final GroupEditFragment fragment) {
        fragment.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onError(ErrorResponse response) {
        MisLog.debug("Failed to add " + devices.length + " devices to group ");
        if (!isFragmentSafe()) {
            return;
        }
        overlay.setVisibility(View.GONE);
        ErrorHandler.getInstance().handleError(response, "WHW_HS_ADD_DEVICE_TOGROUP_ERROR",
                new DialogActionListener() {
                    @Override
                    public void onDialogAction(MISEvent.DialogAction action, String event) {
                        // Only the first DialogAction constant navigates away with
                        // ERROR_ADDING_DEVICES_TO_GROUP; any other action leaves the user on this
                        // screen.
                        switch (action.ordinal()) {
                            case 0:
                                Bundle args = new Bundle();
                                args.putSerializable("group", group);
                                args.putSerializable(BaseFragment.ACTION_KEY, Result2.ERROR_ADDING_DEVICES_TO_GROUP);
                                router.navigateWithBundle(GroupEditFragment.this, args);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

}
