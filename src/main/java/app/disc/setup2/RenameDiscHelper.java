/*
 * Drives renaming a disc: the names from a string array are shown in a list dialog (request 0),
 * whose last entry opens a free-text dialog (request 1). The hosting fragment must pass its
 * results to handleActivityResult. The chosen name goes to a SetDiscNameTask, and the outcome is
 * reported through RenameListener. The target fragment given to the constructor doubles as that
 * listener.
 */
package app.disc.setup2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

import java.util.ArrayList;
import java.util.Arrays;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.SetDiscNameTask;

public class RenameDiscHelper implements SetDiscNameTask.Listener {

    public Context context;

    public ArrayList<String> names = new ArrayList<>();

    public Disc disc;

    /**
     * Holds the requested name until the task reports success, since onRenameSuccess receives no
     * name.
     */
    public String pendingName;

    public SetDiscNameTask renameTask;

    public RenameListener listener;

    public boolean renameAllowed;


    public RenameDiscHelper(Context context, Fragment target, Disc disc, boolean renameAllowed) {
        this.context = context;
        // The target must implement RenameListener; any other fragment makes this cast throw.
        this.listener = (RenameListener) target;
        this.disc = disc;
        this.renameAllowed = renameAllowed;
        loadNames();
    }

    public interface RenameListener {
        void onRenaming(String name);
        void onRenamed(String name);
        void onRenameError( String previousName, ErrorResponse error);
    }

    public void handleActivityResult(Fragment parent,int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The list dialog sends the picked index as resultCode, while RESULT_OK (-1) means
            // nothing to act on.
            case 0:
                if(resultCode== Activity.RESULT_OK)
                    // ignore
                    return;
                HubManager.getInstance().recordScreenDetail("RenameDiscSpinner", "Default");
                // The last entry means "custom". With five names, resultCode 4 opens the text
                // dialog and resultCode 2 renames to the third name.
                if (resultCode== names.size()-1) {
                    HubManager.getInstance().recordScreenDetail("RenameDiscSpinner", "Custom");

                    RenameDiscDialogFragment fragment = new RenameDiscDialogFragment();

                    String currentName = disc.getName();
                    if (currentName != null) {
                        Bundle args = new Bundle();
                        args.putString("arg_disc_name", currentName);
                        fragment.setArguments(args);
                    }
                    fragment.setTargetFragment(parent, 1);
                    FragmentNavigator.INSTANCE.showDialog(fragment);
                } else {
                    String selectedName = names.get(resultCode);
                    startRename(selectedName);
                }
                break;

            case 1:
                // A missing "cancelled" extra defaults to true, so only an explicit false applies
                // the typed name.
                if (!data.getBooleanExtra("cancelled",
                        true)) {
                    String name = data.getStringExtra("name").trim();
                    //Only call if name is not empty.
                    if(name.length()!=0){
                        startRename(name);
                    }

                }
                break;
        }
    }

    /**
     * Clears before adding so repeated calls do not duplicate entries.
     */
    public final void loadNames() {
        names.clear();
        names.addAll(Arrays.asList(context.getResources().getStringArray(R.array.myh_disc_names)));
    }

    public void showNameDialog(Fragment parent, Disc disc) {
        HubManager.getInstance().recordScreenDetail("RenameDiscSpinner", "show");
        loadNames();
        this.disc = disc;
        String currentName = disc.getName();
        ArrayList<String> names = this.names;
        // The index is -1 when the current name is not one of the preset names.
        int index = this.names.indexOf(currentName);
        boolean renameAllowed = this.renameAllowed;
        DiscNameListDialog fragment = new DiscNameListDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("name_list", names);
        args.putInt("selected_index", index);
        args.putBoolean("rename", renameAllowed);
        fragment.setArguments(args);
        fragment.setTargetFragment(parent, 0);
        FragmentNavigator.INSTANCE.showDialog(fragment);
    }
    public final void startRename(String name) {
        // Choosing the current name sends no listener callback and starts no task.
        if(name.equals(disc.getName())) return;
        listener.onRenaming(name);
        pendingName = name;
        renameTask = new SetDiscNameTask(disc, name, this);
        renameTask.execute();
    }

    public void onRenameSuccess() {
        listener.onRenamed(pendingName);
    }

    public void onRenameFailed(ErrorResponse error) {
        // Reports the disc object's current name as the previous one.
        listener.onRenameError(disc.getName(), error);
    }
}
