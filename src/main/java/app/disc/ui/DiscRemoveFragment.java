/*
 * Runs the removal screen for a disc, LTE or standard as set by the type argument, and confirms
 * removal by checking whether the disc is still listed. A button click shows the loading overlay
 * and schedules timeoutRunnable 20 seconds later, which fetches the topology through DiscManager;
 * onTopologyFetched then picks onDiscRemoved or showRemoveFailed. A second path, fetchRunnable on
 * handler, runs a DiscListAsyncTask whose result reposts itself every 5 seconds while the disc is
 * still listed. Arguments are read in onAttach, handler is created in onCreateView, and onDetach
 * cancels pending work before clearing discManager.
 */
package app.disc.ui;

import app.hub.ui.ContentPageFragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.DataCache;
import app.disc.model.DiscInfo;
import app.disc.model.LteDisc;
import app.disc.setup.DiscManager;
import app.log.MisLog;
import app.routing.AbstractRouter;
import app.settings.base.Availability;
import app.ui.dialog.DialogFactory;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import java.util.ArrayList;

/**
 * Fragment shown to remove the internet disc
 */
public class DiscRemoveFragment extends ContentPageFragment implements Availability, View.OnClickListener,
        DiscListAsyncTask.DiscListCallback, DiscManager.TopologyCallback {

    /**
     * Bundle key for the disc id, made from the class's canonical name followed by "ARG_DISC".
     */
    public static final String discArgKey = DiscRemoveFragment.class.getCanonicalName() + "ARG_DISC";
    /**
     * Cached disc looked up in onAttach, used by onDiscListLoaded to spot the disc in a fresh
     * list.
     */
    public DiscInfo disc;
    /**
     * Null if the fragment was attached without arguments, in which case every type check takes
     * the standard-disc branch.
     */
    public DiscInfo.DiscType discType;

    public final Handler delayHandler = new Handler();
    public DiscManager discManager;
    public DiscListAsyncTask discListTask;

    /**
     * Delayed topology check started by onClick; its results arrive in onTopologyFetched or
     * onTopologyFetchFailed.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending copy of itself so only one fetch runs per timeout.
            delayHandler.removeCallbacks(this);
            discManager.fetchTopology(DiscRemoveFragment.this);
        }
    };

    public String discId;


    /**
     * The id and type go into the arguments so onAttach can restore them; the toolbar title is
     * chosen here, LTE getting its own title and every other type the standard one.
     */
    public static DiscRemoveFragment newInstance(String discId, DiscInfo.DiscType discType) {
        DiscRemoveFragment removeFragment = new DiscRemoveFragment();
        Bundle args = new Bundle();
        args.putString(DiscRemoveFragment.discArgKey, discId);
        args.putSerializable("disc_type", discType);
        if(discType == DiscInfo.DiscType.LTE_DISC){
            removeFragment.withToolbarTitle(R.string.lte_disc_remove_page_title);
        }else {
            removeFragment.withToolbarTitle(R.string.cw_remove_disc_toolbar);
        }
        removeFragment.setArguments(args);
        return removeFragment;
    }


    @Override
    public void onTopologyFetched(ArrayList<Disc> discs) {
        // The overlay is hidden first so each outcome below, including the early return, leaves
        // the page usable.
        loadingOverlay.setVisibility(View.GONE);
        // An empty topology ends here with no dialog and no navigation.
        if (discs.size() == 0) {
            return;
        }
        for (Disc availableDisc : discs) {
            // For LTE the loop entry is not inspected: removal fails if the cached LTE disc's MAC
            // still equals discId, checked once per listed disc.
            if(discType == DiscInfo.DiscType.LTE_DISC){
                LteDisc lteDisc = DataCache.INSTANCE.getLteDisc();
                if(lteDisc != null && lteDisc.getMacAddress().equals(discId)){
                    showRemoveFailed();
                    return;
                }
            }else {
                // Standard discs fail on any id match, e.g. discId "A" in a list with ids "B" and
                // "A" shows the error dialog.
                if (discId.equals(availableDisc.getDiscId())) {
                    showRemoveFailed();
                    return;
                }
            }
        }
        onDiscRemoved();
    }

    @Override
    public boolean isAvailable() {
        // Cancels any running list task and any queued recheck before reporting the page as
        // unavailable; handler is only set once onCreateView has run.
        if (discListTask != null) discListTask.cancel(true);
        handler.removeCallbacks(fetchRunnable);
        return false;
    }

    public final void showRemoveFailed() {
        loadingOverlay.setVisibility(View.GONE);
        FragmentNavigator resources = FragmentNavigator.INSTANCE;
        if(discType == DiscInfo.DiscType.LTE_DISC){
            // The diagnostics event name and the dialog text both depend on the disc type.
            HubManager.getInstance().logDiagnostics(MisLog.instance.platform, "RemoveLTEDisc", "error");
            resources.showDialog(DialogFactory.create(R.string.myh_disc_not_removed_title, R.string.lte_remove_disc_error_desc,
                    R.string.myh_ok, 0,
                    R.drawable.ic_error_icon, false));
        }else{
            HubManager.getInstance().logDiagnostics(MisLog.instance.platform, "RemoveDisc", "error");
            resources.showDialog(DialogFactory.create(R.string.myh_disc_not_removed_title, R.string.myh_disc_not_removed_message,
                    R.string.myh_ok, 0,
                    R.drawable.ic_error_icon, false));
        }
    }

    public final void onDiscRemoved() {
        loadingOverlay.setVisibility(View.GONE);
        FragmentNavigator resources = FragmentNavigator.INSTANCE;

        // Popping inclusively to the settings fragment's tag removes that settings page and every
        // entry above it, so the user lands before the settings page of the removed disc.
        FragmentManager fragmentManager = resources.getChildFragmentManager();
        if (fragmentManager != null) {
            if(discType == DiscInfo.DiscType.LTE_DISC) {
                fragmentManager.popBackStack(AbstractRouter.fragmentTag(LteSettingsFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                resources.showDialog(DialogFactory.create(0, R.string.lte_remove_disc_confirm,
                        R.string.myh_ok, 0,
                        R.drawable.ic_icon_round_tick, false));
            }else{
                fragmentManager.popBackStack(AbstractRouter.fragmentTag(DiscSettingsFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                resources.showDialog(DialogFactory.create(0, R.string.myh_remove_disc_confirmation,
                        R.string.myh_ok, 0,
                        R.drawable.ic_icon_round_tick, false));
            }
        }else{
            // With no FragmentManager the only outcome is this log; no dialog is shown.
            MisLog.info("FragmentManager was null in showDiscRemoved dialog");
        }
    }

    @Override
    public void onTopologyFetchFailed(ErrorResponse error) {
        loadingOverlay.setVisibility(View.GONE);
        // A failed fetch is treated like a disc that is still present.
        showRemoveFailed();
    }

    @Override
    public void onDiscListLoaded(Disc responseDisc, ArrayList<Disc> discList, LteDisc lteDisc) {
        MisLog.findEventByCode("DISC_MANAGER_FETCH_TOPOLOGY_SUCCESS");
        boolean discFound = false;
        // Relies on Disc.equals to match the cached DiscInfo; a match keeps polling, no match
        // counts as removal.
        for (Disc disc : discList) {
            if (disc.equals(this.disc)) {
                discFound = true;

                // still listed, check again later
                handler.postDelayed(fetchRunnable, 5000);
                break;
            }
        }

        if (!discFound) {
            onDiscRemoved();
        }

        // Cleared in both outcomes so isAvailable has no finished task to cancel.
        discListTask = null;
    }

    @Override
    public void onError(ErrorResponse error) {
        // Errors are only logged: no recheck is posted, so polling stops here.
        MisLog.findEvent("DISC_MANAGER_FETCH_TOPOLOGY_FAILURE", "Error: " + error);
        discListTask = null;
    }

    /**
     * Starts one background disc-list load on the thread pool; its callbacks are onDiscListLoaded
     * and onError.
     */
    public Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            discListTask = new DiscListAsyncTask(DiscRemoveFragment.this);
            discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };
    /**
     * Created in onCreateView; stays null before that.
     */
    public Handler handler;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // LTE discs come from the cache's single LTE entry, other discs from a cache lookup by the
        // id argument.
        this.discManager = DiscManager.getInstance();
        if (getArguments() != null) {
            this.discId = getArguments().getString(discArgKey);
            discType = (DiscInfo.DiscType) getArguments().getSerializable("disc_type");
        }
        if(discType == DiscInfo.DiscType.LTE_DISC){
            this.disc = DataCache.INSTANCE.getLteDisc();
        }else{
            this.disc = DataCache.INSTANCE.getDiscById(getArguments().getString(discArgKey));
        }
    }

    public void onClick(View button) {
        FragmentNavigator.INSTANCE.hideInlineContainer();

        // Shows the loading overlay only if it is not already visible, then schedules the check,
        // so each click queues another timeoutRunnable.
        if (this.loadingOverlay.getVisibility() != View.VISIBLE)
            loadingOverlay.setVisibility(View.VISIBLE);

        delayHandler.postDelayed(timeoutRunnable, 20000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // LTE and standard pages differ in image, title, button text and loading text; only the
        // standard branch sets a description and forces the button visible.
        if(discType == DiscInfo.DiscType.LTE_DISC){
            setPageContent(R.string.lte_remove_disc_title, 0, R.drawable.btb_4g_switch_off_disc, 0, 0);
            String stringText = getString(R.string.lte_remove_disc);
            // The button text is set only when the string is non-empty and the base class supplied
            // a button.
            if (!stringText.isEmpty() && primaryButton != null) {
                primaryButton.setText(stringText);
            }
            String loadingText = getString(R.string.myh_lte_disc_remove_loading_text);
            if (loadingText != null || !loadingText.isEmpty())
                loadingOverlay.setDescription(loadingText);
        }else {
            setPageContent(R.string.myh_remove_disc_title, 0, R.drawable.disk_removal_image, 0, 0);
            setDescription(getString(R.string.myh_remove_disc_description));
            String stringText = getString(R.string.cw_remove_disc_button_text_without_ellipses);
            if (!stringText.isEmpty() && primaryButton != null) {
                primaryButton.setText(stringText);
                primaryButton.setVisibility(View.VISIBLE);
            }
            String loadingText = getString(R.string.myh_disc_remove_loading_text);
            if (loadingText != null || !loadingText.isEmpty())
                loadingOverlay.setDescription(loadingText);
        }
        // The image is centred, with left, top, right and bottom margins taken from dimension
        // resources and cast to whole pixels.
        setImageLayout(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, (int) getContext().getResources().getDimension(R.dimen.spacing_xxm),
                (int) getContext().getResources().getDimension(R.dimen.spacing_xm1), (int) getContext().getResources().getDimension(R.dimen.spacing_xxm), (int) getContext().getResources().getDimension(R.dimen.disc_name_padding_top));

        handler = new Handler();
        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        discManager.cancelDiscListTask(this);
        // The pending timeout is removed before discManager is nulled so it cannot run against a
        // null manager.
        this.delayHandler.removeCallbacks(timeoutRunnable);
        this.discManager = null;
    }

    @Override
    @NonNull
    public String getRouteName() {
        if(discType == DiscInfo.DiscType.LTE_DISC){
            return "RemoveLteDisc";
        }
        return "RemoveDisc";
    }

}
