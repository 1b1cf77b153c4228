/*
 * Receives the existing group list for the name screen. It hides the overlay, sets the overlay
 * text that later create or rename calls will show, and stores the groups for the duplicate-name
 * check. Errors only hide the overlay and go to the shared handler.
 */
package app.group;

import android.widget.TextView;

import app.error2.ErrorHandler;
import app.log.MisLog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

public class GroupListCallback2 implements GroupListAsyncTask.GroupListCallback {

    public final GroupEditFragment fragment;

    public GroupListCallback2(GroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupListLoaded(Group[] groups, boolean isCache) {
        if (!fragment.isFragmentSafe()) {
            return;
        }
        GroupEditFragment.hideOverlay(this.fragment);
        // A null group on the fragment means create mode, so the text reads as creating rather
        // than renaming.
        if (fragment.group == null) {
            ((TextView) fragment.view.findViewById(R.id.loading_overlay_text))
                    .setText(R.string.whw_creating_group);
        } else {
            ((TextView) fragment.view.findViewById(R.id.loading_overlay_text))
                    .setText(R.string.whw_renaming_group);
        }

        // Until this runs, fragment.groups is null.
        fragment.groups = groups;

        String msg = "";
        // For groups "A" and "B", the debug line reads "Group Names- 2  A -> B -> ".
        for (Group group : groups) {
            msg += group.getGroupName() + " -> ";
        }
        MisLog.debug("Group Names- " + groups.length + "  " + msg);
    }

    @Override
    public void onGroupListError(ErrorResponse response) {
        if (!fragment.isFragmentSafe()) {
            return;
        }
        GroupEditFragment.hideOverlay(this.fragment);
        ErrorHandler.getInstance().handleError(response, "GROUP_LIST_ERROR", null);
    }
}
