/*
 * Shows a dialog without a title bar that lets the user pick one name from a list passed in the
 * fragment arguments, and marks names already used by a cached disc as unavailable. The arguments
 * are read in onAttach, so they must be set before the dialog attaches. onCreateView builds the
 * adapter from them, item clicks keep the dialog's and the adapter's selection in step, and OK
 * reports the chosen position to the target fragment and dismisses. The close icon dismisses
 * without reporting anything, and onResume sizes the window.
 */
package app.disc.setup2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;

import java.util.ArrayList;

import app.disc.model.DataCache;
import app.log.MisLog;
import app.ui.BaseDialogFragment;

public class DiscNameListDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "DiscNameListDialog";

    /**
     * Position the OK button reports; it starts as initialIndex and then follows the last clicked
     * row.
     */
    public int selectedIndex;
    public int initialIndex;

    public ArrayList<String> nameList;
    public DiscNameListAdapter adapter = null;
    public boolean renaming;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        nameList = args.getStringArrayList("name_list");
        // A missing "selected_index" gives -1, meaning nothing is preselected; copying it into
        // selectedIndex means OK pressed without any click reports the initial value.
        initialIndex = args.getInt("selected_index", -1);
        selectedIndex = initialIndex;
        renaming = args.getBoolean("rename");
        MisLog.debugWithTag(TAG, "selectedIndex: " + initialIndex);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disc_name_list, container, false);
        ListView listView = view.findViewById(R.id.list_holder);

        Button rename_action = view.findViewById(R.id.rename_action);
        ImageView close = view.findViewById(R.id.disc_name_top_img_close);
        TextView disc_name_top_title = view.findViewById(R.id.disc_name_top_title);
        Context context = getContext();
        ArrayList<DiscNameListAdapter.DiscNameItem> list = new ArrayList<>();
        // Builds one item per name in the same order, so adapter positions equal nameList indexes.
        // A name is unavailable when any cached disc has an exactly equal name (case-sensitive
        // equals); e.g. names Kitchen and Hall with a cached disc named Hall give Kitchen
        // available and Hall unavailable.
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            boolean isAvailable = true;
            for (Disc disc : DataCache.INSTANCE.discs) {
                if (name.equals(disc.getName())) {
                    isAvailable = false;
                    break;
                }
            }
            list.add(new DiscNameListAdapter.DiscNameItem(name, isAvailable));
        }
        adapter = new DiscNameListAdapter(context, list);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Only a non-negative initial index is pushed to the adapter; with -1 the adapter keeps
        // its own starting selection.
        if (initialIndex >= 0) {
            adapter.selectedIndex = initialIndex;
        }

        if (renaming) {
            disc_name_top_title.setText(R.string.cw_rename_your_disc);
        } else {
            disc_name_top_title.setText(R.string.cw_name_your_disc);
        }
        rename_action.setText(R.string.myh_ok);
        rename_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position travels as the resultCode argument and the Intent is null, so the
                // receiver must read the index from resultCode, which is -1 if nothing was chosen.
                // A target fragment must have been set with setTargetFragment before this runs.
                getTargetFragment().onActivityResult(getTargetRequestCode(), selectedIndex, null);
                MisLog.debugWithTag(TAG, "position: " + selectedIndex);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MisLog.debugWithTag(TAG, "onItemClick at " + position);
        // Both copies of the index are updated and the adapter is notified so the list redraws its
        // highlight on the new row.
        selectedIndex = position;
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sized in onResume because the dialog window exists by then. The width is 95% of the
        // display width, truncated; e.g. a 1080 px display gives (int) 1026.0 = 1026 px, and the
        // height wraps the content.
        Window window = getDialog().getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = (int) (size.x * 0.95);

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void setTargetFragment(@Nullable Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
    }

}
