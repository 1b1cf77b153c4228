package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.accesscontrol.StartupFlowController;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.marker.RouterHost;
import app.settings.base.ActivityState;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.logging.MISEvent;

/**
 * The My Home module's host: a screen of the main activity whose child fragments, in
 * R.id.root_fragment_holder, are the hub screens the routers show. Above them, a line for inline errors.
 */
public class FragmentNavigator extends Fragment implements RouterHost {
    public static FragmentNavigator INSTANCE;

    public ActivityState activity;
    public TextView inlineContainer;
    public boolean started;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        INSTANCE = this;
        activity = (ActivityState) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        inlineContainer = new TextView(inflater.getContext());
        inlineContainer.setVisibility(View.GONE);
        layout.addView(inlineContainer);
        FrameLayout holder = new FrameLayout(inflater.getContext());
        holder.setId(R.id.root_fragment_holder);
        layout.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        HubManager.getInstance().running = true;
        // back goes through the module's own screens first
        getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        // the first screen of the module: the start-up journey finds the hub, then shows its home page
        if (!started && getChildFragmentManager().findFragmentById(R.id.root_fragment_holder) == null) {
            started = true;
            new StartupFlowController().launchRouter();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (INSTANCE == this) {
            activity = null;
        }
    }

    public void showDialog(DialogFragment dialog) {
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void showInlineContainer(String message) {
        inlineContainer.setText(message);
        inlineContainer.setVisibility(View.VISIBLE);
    }

    public void hideInlineContainer() {
        if (inlineContainer != null) {
            inlineContainer.setVisibility(View.GONE);
        }
    }

    public void runOnUi(Runnable task) {
        if (activity == null) {
            MisLog.infoWithTag("WHW_UI", "RUN_ON_UI_ACTIVITY_NULL");
        } else {
            activity.runOnUiThread(task);
        }
    }

    /** Takes the screens above the one of that tag off the back stack. */
    public void popUpToTag(String tag) {
        getChildFragmentManager().popBackStack(tag, 0);
    }

    public void removeFragment(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /** Shows the event's message with its buttons; a button tells the listener its action. */
    public void showMISErrorDialog(final MISEvent event, final DialogActionListener listener) {
        if (activity == null) {
            MisLog.infoWithTag("WHW_UI", "SHOW_MIS_DIALOG_ACTIVITY_NULL");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(event.getDisplayMessage())
                .setMessage(event.getPopupDescription())
                .setCancelable(event.isCancelable());
        if (event.getButton1Label() != null) {
            builder.setPositiveButton(event.getButton1Label(), new MisDialogClickListener(event.getButton1Action(), listener));
        }
        if (event.getButton2Label() != null) {
            builder.setNegativeButton(event.getButton2Label(), new MisDialogClickListener(event.getButton2Action(), listener));
        }
        builder.show();
    }

    public static void dumpState(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        StringBuilder state = new StringBuilder("BACK_STACK:");
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            state.append(' ').append(fragmentManager.getBackStackEntryAt(i).getName());
        }
        MisLog.debug(state.toString());
    }
}
