/*
 * Lets the user pick one of three brightness levels for the light of a disc, the hub or an LTE
 * unit, and save it. The disc is resolved on attach from the arguments, and the buttons are set
 * from its stored level when the view is created. Clicks move the selection, and Save starts an
 * asynchronous task whose listener callbacks hide the loading overlay and show a result dialog. If
 * a callback arrives while the fragment is not safe to use, the outcome is kept in updateState and
 * replayed from onResume; a result from the success dialog leads to router.navigate(this).
 */
package app.disc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings.base.Availability;
import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.ui.dialog.DialogFactory;
import app.log.MisLog;
import app.disc.model.DataCache;
import app.disc.model.DiscInfo;
import app.disc.model.DiscInfo.DiscType;
import app.disc.UpdateLedTask;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ToolTip;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

import java.util.Objects;

public class DiscLightFragment extends HubAwareFragment implements Availability, View.OnClickListener, UpdateLedTask.Listener {
    /**
     * Argument keys are prefixed with this class's canonical name so they stay distinct from other
     * keys in a bundle.
     */
    public static final String DISC_ARG = DiscLightFragment.class.getCanonicalName().concat("ARG_DISC");
    public static final String DISC_TYPE_ARG = DiscLightFragment.class.getCanonicalName().concat("ARG_DISC_TYPE");

    /**
     * The index equals the brightness level: 0 Off, 1 Low, 2 High, matching the labels in
     * trackBrightness and the order filled in onCreateView.
     */
    public Button[] brightnessButtons = new Button[3];
    public UpdateLedTask updateTask;

    public int brightness;
    public DiscInfo disc;
    public DiscType discType;

    public View loadingView;
    public ToolTip tooltip;
    public enum LightUpdateState {
        NONE,
        SUCCESS,
        FAIL
    }
    /**
     * Holds a save result that arrived while the fragment was not safe to use, until onResume
     * replays it.
     */
    public LightUpdateState updateState = LightUpdateState.NONE;

    public static DiscLightFragment newInstance(String discId, DiscType type) {
        DiscLightFragment fragment = new DiscLightFragment();

        Bundle args = new Bundle();
        args.putString(DISC_ARG, discId);
        args.putSerializable(DISC_TYPE_ARG, type);

        if (type == DiscType.LTE_DISC) {
            fragment.withToolbarTitle(R.string.lte_light_settings);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isAvailable() {
        // True exactly while the saving overlay is shown; loadingView exists only after
        // onCreateView ran with a disc.
        return loadingView.getVisibility() == View.VISIBLE;
    }

    public final void trackBrightness(int level, String action) {
        if (level >= 0 && level < 3) {
            String[] values = {"Off", "Low", "High"};
            // Records the label plus the action as one screen name; for example, level 2 with
            // "Saved" gives "HighSaved".
            HubManager.getInstance().recordScreen(values[brightness] + action);
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        switch (request) {
            // This is the request code set on the success dialog, so its result sends the router
            // on from this screen.
            case 132256682:
                router.navigate(this);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Assumes arguments were set, as newInstance does; LTE units come from getLteDisc rather
        // than a lookup by id.
        discType = (DiscType) getArguments().getSerializable(DISC_TYPE_ARG);

        // getting the disc object
        if (discType == DiscType.LTE_DISC) {
            disc = DataCache.INSTANCE.getLteDisc();
        } else {
            disc = DataCache.INSTANCE.getDiscById(
                    getArguments().getString(DISC_ARG));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        FragmentNavigator.INSTANCE.hideInlineContainer();

        if (id == R.id.disc_light_save_btn) {
            trackBrightness(brightness, "Saved");
            // Saving the level the disc already has does nothing: no overlay, no task and no
            // dialog.
            if (disc.getLightInfo().getBrightness() != brightness) {
                loadingView.setVisibility(View.VISIBLE);

                updateTask = new UpdateLedTask(disc, brightness, this);
                // Runs on the shared thread pool so it does not queue behind other AsyncTasks on
                // the default serial executor.
                updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            return;
        }

        // The tooltip is shown only while Off is selected, the same rule onCreateView applies.
        if (id == R.id.disc_light_btn_off) {
            tooltip.setVisibility(View.VISIBLE);
        } else  {
            tooltip.setVisibility(View.GONE);
        }

        for (int i=0; i < brightnessButtons.length; i++) {
            Button b = brightnessButtons[i];
            if (b.getId() == id) {
                // Disabling the chosen button stops it from being clicked again; the others are
                // re-enabled so the choice can move.
                b.setEnabled(false);
                b.setTypeface(Typeface.DEFAULT_BOLD);
                brightness = i;
            } else {
                b.setTypeface(Typeface.DEFAULT);
                b.setEnabled(true);
            }
        }

        trackBrightness(brightness, "Selected");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disc_light, container, false);

        // Without a disc the raw layout is returned with no listeners, so no button or save action
        // works.
        if (disc == null) {
            MisLog.reportError("DiscLight.Disc.Null");
            return view;
        }

        tooltip = view.findViewById(R.id.tooltip);
        view.findViewById(R.id.disc_light_save_btn).setOnClickListener(this);

        loadingView = view.findViewById(R.id.disc_light_loading_overlay);
        TextView tv = loadingView.findViewById(R.id.loading_overlay_text);
        tv.setText(R.string.myh_led_light_save_loading_text);

        Objects.requireNonNull(HubManager.getInstance());
        view.findViewById(R.id.root_view).setBackgroundColor(getResources().getColor(R.color.myh_white));
        brightnessButtons[0] = view.findViewById(R.id.disc_light_btn_off);
        brightnessButtons[1] = view.findViewById(R.id.disc_light_btn_low);
        brightnessButtons[2] = view.findViewById(R.id.disc_light_btn_high);

        // store the brightness for later use
        brightness = disc.getLightInfo().getBrightness();
        // A stored level of 1 leaves Low disabled and bold, with Off and High enabled; a level of
        // 3 or more matches no button, so all stay enabled.
        for (int i=0; i < brightnessButtons.length; i++) {
            Button b = brightnessButtons[i];
            b.setOnClickListener(this);
            b.setEnabled(brightness != i);
            b.setTypeface(brightness != i ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        }

        if (brightness == 0) {
            tooltip.setVisibility(View.VISIBLE);
        } else {
            tooltip.setVisibility(View.GONE);
        }

        // Set the toolbarText and tooltip text
        if (disc.isMasterDisc()) {
            setToolbarTitle(R.string.cw_hub_light_setting_toolbar);
            tooltip.setText(R.string.myh_hub_light_info);
        } else {
            setToolbarTitle(R.string.cw_disc_light_setting_toolbar);
            tooltip.setText(R.string.myh_disc_light_info);
        }
        // Runs after the hub/disc choice so that an LTE unit's tooltip text replaces it.
        if(discType == DiscType.LTE_DISC){
            tooltip.setText(R.string.lte_light_info);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        switch(updateState) {
            case SUCCESS:
                // The state is cleared before replaying, so if the handler finds the fragment
                // still unsafe it simply records the outcome again.
                updateState = LightUpdateState.NONE;
                onLightUpdateSuccess();
                break;

            case FAIL:
                updateState = LightUpdateState.NONE;
                onLightUpdateFailed(null);
                break;
        }
    }

    @Override
    public void onLightUpdateFailed(ErrorResponse error) {
        // The overlay is hidden before the safety check, so it is already gone when a deferred
        // outcome is later replayed.
        loadingView.setVisibility(View.GONE);

        if (!isFragmentSafe()) {
            updateState = LightUpdateState.FAIL;
            return;
        }

        HubManager.getInstance().recordEvent(MisLog.instance.platform, "LedBrightness", "error");

        DialogFactory factory = DialogFactory.create(R.string.error_hub_light_update_message,
                R.string.myh_try_again,
                0,
                R.drawable.ic_error_icon,
                false);

        // onActivityResult has no case for this code, so dismissing the dialog leaves the user
        // here to try saving again.
        factory.setTargetFragment(this, 132256686);
        factory.show(getParentFragment().getChildFragmentManager(), "LIGHT_UPDATE_FAIL");
    }

    @Override
    public void onLightUpdateSuccess() {
        loadingView.setVisibility(View.GONE);

        if (!isFragmentSafe()) {
            updateState = LightUpdateState.SUCCESS;
            return;
        }

        int msgId = 0;

        // LTE units take precedence; otherwise the hub and a disc get different confirmation text.
        if(discType == DiscType.LTE_DISC) {
            msgId = R.string.lte_light_update_success;
        } else {
            msgId = disc.isMasterDisc() ?
                    R.string.myh_hub_light_updated : R.string.myh_disc_light_updated;
        }

        DialogFactory factory = new DialogFactory();
        Bundle args = new Bundle();
        args.putInt("message", msgId);
        args.putInt("image_icon", R.drawable.ic_icon_round_tick);
        factory.setArguments(args);
        // This code is matched in onActivityResult, which navigates on when the dialog returns.
        factory.setTargetFragment(this, 132256682);
        factory.show(getParentFragment().getChildFragmentManager(), "LIGHT_UPDATE_SUCCESS");
    }

    @NonNull
    @Override
    public String getRouteName() {
        String discId = getArguments().getString(DISC_ARG);
        Disc disc = DataCache.INSTANCE.getDiscById(discId);
        // Cases: no id gives "LteLedBrightness"; an id the cache does not know gives Lte for an
        // LTE unit and Disc otherwise; a cached hub gives "HubLedBrightness".
        if (discId == null || (disc == null && discType == DiscType.LTE_DISC)) {
            return "LteLedBrightness";
        }
        return disc == null ? "DiscLedBrightness" : disc.isMaster() ? "HubLedBrightness" : "DiscLedBrightness";
    }
}
