/*
 * Shows a fixed page with a title, text, image, a next button and a test-again button, and when
 * next is pressed waits until a given disc reports that its sync is complete before routing
 * onward. onCreate reads the disc address from the arguments, and onCreateView binds the views and
 * creates the Handler. onClick starts a DiscListAsyncTask, whose callbacks either navigate or post
 * retryRunnable to poll again 5000 ms later. onError ends polling, and onDestroyView removes any
 * pending retry and cancels a running task. The route name depends on the "mode" argument.
 */
package app.disc.setup2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.LteDisc;
import app.log.MisLog;
import app.ui.BaseFragment;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import java.util.ArrayList;

public class DiscPluginFragment extends BaseFragment implements View.OnClickListener, DiscListAsyncTask.DiscListCallback {

    public View loadingOverlay;

    public Handler handler;
    public Runnable retryRunnable ;
    {
        // Built in an instance initializer so that it can refer to DiscPluginFragment.this;
        // postDelayed and removeCallbacks need this same instance to cancel a pending retry.
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                discListTask = new DiscListAsyncTask(DiscPluginFragment.this);
                discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
    }

    public String discMacAddress;
    public TextView titleView;
    public TextView contentView;
    public ImageView imageView;
    public Button primaryButton;
    public Button secondaryButton;


    /**
     * Holds the task in flight, or null when none is running, so that onDestroyView knows whether
     * there is anything to cancel.
     */
    public DiscListAsyncTask discListTask;


    @Override
    public void onDiscListLoaded(Disc hub, ArrayList<Disc> discList, LteDisc lteDisc) {
        MisLog.findEventByCode("DISC_MANAGER_FETCH_TOPOLOGY_SUCCESS");
        discListTask = null;
        for(Disc disc:discList) {
            if(disc.getMacAddress().equals(discMacAddress) && disc.isSyncComplete()) {
                // Drops any retry that is still queued so that no new task starts after
                // navigation.
                handler.removeCallbacks(retryRunnable);
                router.navigate(this);
                return;
            }
        }

        // Polling goes on until a match, an error, or the view is destroyed.
        handler.postDelayed(retryRunnable, 5000);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        MisLog.findEvent("DISC_MANAGER_FETCH_TOPOLOGY_FAILURE", "Error: " + errorResponse);
        // Clearing the field stops onDestroyView from cancelling a finished task; hiding the
        // overlay lets the user press next again.
        discListTask = null;
        loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is only created in onCreateView, so this guards against it still being null.
        if (handler != null) {
            handler.removeCallbacks(retryRunnable);
        }
        if (discListTask != null) {
            discListTask.cancel(true);
            discListTask = null;
        }
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PluginMode pluginMode = (PluginMode)getArguments().getSerializable("mode");
    }

    @Override
    public void onClick(View v) {
        // The secondary button pops the navigator's child back stack, and the link text opens the
        // light info dialog and records a screen; any other click, such as the primary button,
        // starts the check.
        if (v.getId() == R.id.secondary_button) {
            //close the screen
            FragmentNavigator navigator = FragmentNavigator.INSTANCE;
            navigator.getChildFragmentManager().popBackStack();
        }else if(v.getId() == R.id.link_text_view){
            FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.DISC_STARTUP));
            HubManager.getInstance().recordScreen("DiscLightPopup");
        }
        else{
            // With no disc address there is nothing to wait for, so it routes on at once.
            if(discMacAddress == null) {
                router.navigate(this);
            }
            else{
                // The overlay stays visible until the check navigates or fails.
                loadingOverlay.setVisibility(View.VISIBLE);
                discListTask = new DiscListAsyncTask(this);
                discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_disc_plugin_page, container, false);
        titleView = (TextView) view.findViewById(R.id.page_title);
        contentView = (TextView) view.findViewById(R.id.page_content);
        imageView = (ImageView) view.findViewById(R.id.page_image);
        primaryButton = (Button) view.findViewById(R.id.primary_button);
        secondaryButton = (Button) view.findViewById(R.id.secondary_button);
        loadingOverlay = view.findViewById(R.id.loading_overlay);

        view.findViewById(R.id.link_text_view).setVisibility(View.VISIBLE);
        view.findViewById(R.id.link_text_view).setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        titleView.setText(R.string.disc_plugin);
        contentView.setText(R.string.disc_plugin_text);
        imageView.setImageResource(R.drawable.disc_plugin_red);
        primaryButton.setText(R.string.myh_next);
        secondaryButton.setText(R.string.myh_disc_setup_test_again);

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here because onCreateView runs on it.
        handler = new Handler();

        return view;
    }

    @NonNull
    @Override
    public String getRouteName() {
        // Enum constants can be compared with ==; any other mode, including null, gives "PowerOn".
        if(getArguments().getSerializable("mode") == PluginMode.ADD_DISC) {
            return "PowerOnDisc";
        }
        return "PowerOn";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments discMacAddress stays null, so pressing next routes on with no check.
        if (getArguments() != null) {
            discMacAddress = getArguments().getString("disc_mac_address");
        }
    }

    public enum PluginMode {
        ADD_DISC, REPOSITION
    }
}
