/*
 * Runs a Wi-Fi location test screen: a loading overlay is shown, a poll is started one second
 * after the view is inflated, and a subclass reports each measured LocationQuality back through
 * showQualityInfo and updateQuality. updateQuality picks a Lottie transition file from the
 * previous and new quality and plays it. The animation's progress listener then hides the overlay
 * and, past 40% progress, fills in the result text exactly once per quality change. Subclasses
 * supply startPolling, stopPolling and configureButtons, and the buttons either recreate the
 * fragment for a retest or navigate on with the quality's ordinal.
 */
package app.disc.setup2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ToolTip;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.LocationQuality;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.settings.base.HubAwareFragment;
import app.disc.model.DataCache;
import app.log.DialogActionListener;
import app.log.MisLog;

/**
 * Fragment to display the live result of a live location test
 */
public abstract class BaseLocationTestFragment extends HubAwareFragment implements
        View.OnClickListener, DialogActionListener {

    /**
     * Static, so it is shared by every instance and survives the detach/attach in onClick. It is
     * set true there and cleared by the first animation frame with progress above zero, which then
     * leaves the overlay visible.
     */
    public static boolean retesting;

    // UI:

    public View loadingOverlay;
    public TextView titleText;

    public TextView resultText;
    public TextView resultDescription;
    public LottieAnimationView resultAnimation;
    public ToolTip tooltip;
    public Button primaryButton;
    public Button secondaryButton;

    /**
     * Quality currently on screen, used as the starting colour of the next transition and sent as
     * "signal-strength" when navigating on.
     */
    public LocationQuality quality;

    /**
     * Guards showResultText so the many animation frames past 0.4 progress set the text only once;
     * updateQuality resets it for each new quality.
     */
    public boolean resultShown;

    /**
     * Posts and removes pollRunnable, which lets stopPolling cancel a start that is still pending.
     */
    public Handler handler = new Handler();

    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            startPolling();
        }
    };

    public BaseLocationTestFragment() {
        resultShown = false;
        quality = LocationQuality.OUT_OF_RANGE;
    }

    /**
     * RETRY restarts the poll at once instead of after the one-second delay used in onCreateView;
     * DISMISS deliberately does nothing.
     */
    @Override
    public void onDialogAction(MISEvent.DialogAction action, String buttonLabel) {
        switch (action) {
            case RETRY:
                handler.post(pollRunnable);
                break;
            case DISMISS:
                break;
            default:
                MisLog.debug("Selected Action [" + action + "] not supported on POPUP Button [" + buttonLabel + "]");
                break;
        }
    }

    /**
     * Only acts when the overlay is visible, so repeated calls from animation frames log a single
     * time.
     */
    public final void hideLoadingOverlay(){
        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            MisLog.debug("Hide loading overlay...");
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Any click not coming from the secondary button's id is treated as the primary button.
        Button btn = view.getId() == R.id.disc_scanning_finish_button2 ? secondaryButton : primaryButton;

        // The action is chosen by the button's label, not by which button it is, because
        // configureButtons can put "test again" on either button.
        if(btn.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cw_test_again))){
            retesting = true;
            // Detaching and reattaching destroys and rebuilds the view, so onCreateView runs
            // again, resets quality and schedules a new poll. On API 24 and later each step runs
            // synchronously with commitNow; older versions combine both in one committed
            // transaction.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                getFragmentManager().beginTransaction().detach(this).commitNow();
                getFragmentManager().beginTransaction().attach(this).commitNow();
            }else{
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            }
        }
        else {
            Bundle extra = new Bundle();
            extra.putInt("signal-strength", quality.ordinal());
            BaseLocationTestFragment.this.router.navigateWithBundle(BaseLocationTestFragment.this, extra);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resetting here makes each rebuilt view start its first transition from OUT_OF_RANGE,
        // even when the instance held another quality before a retest.
        quality = LocationQuality.OUT_OF_RANGE;

        view = inflater
                .inflate(R.layout.fragment_disc_setup_location_test_live, container, false);

        loadingOverlay = view.findViewById(R.id.loading_overlay_location_test);
        loadingOverlay.setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.loading_overlay_text)).setText(R.string.myh_checking_location);
        view.findViewById(R.id.bottom_container);

        resultAnimation = view.findViewById(R.id.location_result_image);
        resultAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {

                // Frames can still arrive after the fragment has lost its context, and the calls
                // below need resources.
                if (getContext() == null) return;

                if(resultAnimation.getProgress() > 0.0f) {
                    // During a retest the first visible frame only clears the flag and leaves the
                    // overlay up; later frames then hide it.
                    if (!retesting) {
                        hideLoadingOverlay();
                    } else {
                        retesting = false;
                    }
                }

                if(resultAnimation.getProgress() > 0.4) {
                    showResultText();
                }
            }
        });

        resultText = view.findViewById(R.id.location_result_text);
        resultDescription = view.findViewById(R.id.location_result_description);

        primaryButton = view.findViewById(R.id.disc_scanning_finish_button);
        primaryButton.setOnClickListener(this);
        secondaryButton  = view.findViewById(R.id.disc_scanning_finish_button2);
        secondaryButton.setOnClickListener(this);

        tooltip = view.findViewById(R.id.tooltip_location_result);
        titleText = view.findViewById(R.id.discsetup_scanning_title);

        // The first poll starts one second after inflation; stopPolling removes it if the view is
        // destroyed before then.
        handler.postDelayed(pollRunnable,1000);

        return view;
    }

    public abstract void startPolling();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MisLog.debug("DiscLocationTestFragment view destroyed - Stop polling for WiFi signal strength");
        stopPolling();
    }

    public abstract void stopPolling();

    @Override
    public void onResume() {
        super.onResume();
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * A null secondary label hides the second button entirely, as configureButtons does for
     * OUT_OF_RANGE.
     */
    public void setButtons(String primaryButtonText, String secondaryButtonText) {

        primaryButton.setText(primaryButtonText);

        if(secondaryButtonText == null) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setText(secondaryButtonText);
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the title and tooltip for a quality without storing it; the parameter shadows the
     * field. Unknown values fall back to the OUT_OF_RANGE texts and red icon.
     */
    public void showQualityInfo(LocationQuality quality) {

        int titleResId, buttonDescResId;
        int tooltipIconResId;

        switch (quality){
            case OUT_OF_RANGE:
                titleResId = R.string.cw_location_result_no_connection;
                buttonDescResId = R.string.cw_location_result_no_connection_desc;
                tooltipIconResId = R.drawable.ic_btb_connection_error_info_red_dashboard;
                break;
            case POOR_LOCATION:
                titleResId = R.string.cw_location_result_poor_too_far;
                buttonDescResId = R.string.cw_location_result_poor_too_far_desc;
                tooltipIconResId = R.drawable.ic_btb_connection_error_info_red_dashboard;
                break;
            case GOOD_LOCATION:
                titleResId = R.string.cw_location_result_good_too_far;
                buttonDescResId = R.string.cw_location_result_good_too_far_desc;
                tooltipIconResId = R.drawable.ic_info_outline_dark_grey;
                break;
            case TOO_CLOSE:
                titleResId = R.string.cw_location_result_poor_too_close;
                buttonDescResId = R.string.cw_location_result_poor_too_close_desc;
                tooltipIconResId = R.drawable.ic_info_outline_dark_grey;
                break;
            case EXCELLENT_LOCATION:
                titleResId = R.string.cw_location_result_excellent;
                buttonDescResId = R.string.cw_location_result_excellent_desc;
                tooltipIconResId = R.drawable.ic_btb_connection_good_tick_green_dashboard;
                break;
            default:
                titleResId = R.string.cw_location_result_no_connection;
                buttonDescResId = R.string.cw_location_result_no_connection_desc;
                tooltipIconResId = R.drawable.ic_btb_connection_error_info_red_dashboard;
                break;
        }

        titleText.setText(titleResId);


        tooltip.setToolTipIcon(tooltipIconResId);
        tooltip.setText(getResources().getString(buttonDescResId));
        // setMargins also zeroes the left, right and bottom margins of the tooltip icon, leaving
        // only the dimension-based top margin.
        int topMargin = (int) getResources().getDimension(R.dimen.tooltip_top_margin);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tooltip.iconView.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        tooltip.iconView.setLayoutParams(layoutParams);
    }

    @SuppressLint("DefaultLocale")
    public final void showResultText() {
        // Returns early once the text is shown for the current quality, or when the fragment has
        // no context.
        if(resultShown || getContext() == null) return;

        int textResId, buttonDescResId;
        switch (quality) {
            case OUT_OF_RANGE:
                textResId = R.string.myh_discsetup_scan_result_none;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_none;
                break;
            case POOR_LOCATION:
                textResId = R.string.myh_discsetup_scan_result_poor;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_poor;
                break;
            case GOOD_LOCATION:
                textResId = R.string.myh_discsetup_scan_result_good;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_good;
                break;
            case TOO_CLOSE:
                // TOO_CLOSE reuses the "good" result headline but has its own next-step text.
                textResId = R.string.myh_discsetup_scan_result_good;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_too_close;
                break;
            case EXCELLENT_LOCATION:
                textResId = R.string.myh_discsetup_scan_result_excellent;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_excellent;
                break;
            default:
                textResId = R.string.myh_discsetup_scan_result_none;
                buttonDescResId = R.string.myh_discsetup_scanning_next_step_none;
                break;
        }

        Resources resources = getResources();
        resultText.setText(textResId);

        ArrayList<?> discs = DataCache.INSTANCE.discs;
        // With exactly one cached disc the sentence ends with a full stop. With a null list, zero
        // or more than one disc, a space and the existing-disc suffix are appended instead.
        boolean hasOnlyOneDisc = discs!=null  && discs.size()==1;
        String description = resources.getString(buttonDescResId)+(hasOnlyOneDisc?".":( " "+ resources.getString(R.string.myh_existing_disc_suffix)));

        resultDescription.setText(description);

        resultShown = true;
        // Hides the overlay here as well, so text shown without an animation is never left behind
        // it.
        hideLoadingOverlay();
    }

    /**
     * Set the connection strength position on the screen.
     * @param quality level of quality to set.
     */
    @SuppressLint("DefaultLocale")
    public void updateQuality(LocationQuality quality) {

        View resultContainer = view.findViewById(R.id.location_result_container);

        // A repeated report of the same quality while the result is already visible replays
        // nothing; it only makes sure the overlay is gone.
        if(quality==this.quality && resultContainer.getVisibility() == View.VISIBLE) {
            hideLoadingOverlay();
            return;
        }

        MisLog.debug(String.format("LOCATION_QUALITY_UPDATE %s -> %s", this.quality, quality));

        // The transition must be computed from the old field value before the assignment two lines
        // below overwrites it.
        String transitionResource = getResourceTransition(this.quality, quality);
        configureButtons(quality);
        this.quality = quality;

        resultContainer.setVisibility(View.VISIBLE);
        resultDescription.setVisibility(View.VISIBLE);
        // Cleared so the next animation, or the fallback branch below, can write the text for the
        // new quality.
        resultShown = false;

        boolean isResourceInAssetFolder = false;
        Context context = getContext();
        try {
            // Only the root of the assets folder is listed, so the file name must sit there. An
            // IOException leaves the flag false and the text is shown without an animation.
            isResourceInAssetFolder = Arrays.asList(context.getResources().getAssets().list("")).contains(transitionResource);
        } catch (IOException e) {
            MisLog.debug(e.getMessage());
        }

        if (!isResourceInAssetFolder) {
            MisLog.debug("Resource Not found in Asset Folder: " + transitionResource);
        }

        // Play the animation only if its file is found in the asset folder
        if(isResourceInAssetFolder) {
            resultAnimation.setAnimation(transitionResource);
            resultAnimation.setProgress(0);
            resultAnimation.playAnimation();
        } else {
            MisLog.info("Resource not available in Asset Folder: " + transitionResource);
            showResultText();
            hideLoadingOverlay();
        }
    }

    public abstract void configureButtons(LocationQuality quality);

    /**
     * Builds "location-test-<from>-<to>.json" from colour names indexed by quality ordinal;
     * ordinals outside 0 to 4 are logged and treated as 0.
     */
    private String getResourceTransition(LocationQuality oldQuality,LocationQuality newQuality) {

        String[] discAnimationColors = new String[] { "grey" , "yellow" , "green" , "green" , "blue" };


        int currentValue =  oldQuality.ordinal();
        int targetValue = newQuality.ordinal();

        if (currentValue < 0 || currentValue >= discAnimationColors.length) {
            MisLog.debug("DISC_ANIMATION: Invalid currentValue " + currentValue) ;
            currentValue = 0;
        }

        if (targetValue < 0 || targetValue >= discAnimationColors.length) {
            MisLog.debug("DISC_ANIMATION: Invalid targetValue " + targetValue);
            targetValue = 0;
        }

        String oldColorPos = discAnimationColors[currentValue];
        String newColorPos = discAnimationColors[targetValue];

        // Ordinals 2 and 3 share "green", so a move between them would name a green-to-green file.
        // The start is switched to index 4, so 2 to 3 gives "location-test-blue-green.json".
        if (oldColorPos.equals(newColorPos)) {
            if (oldColorPos.equals("green")) {
                currentValue = 4;
            }
        }

        // Identical indices start from the next colour instead, wrapping at 5. For example, 1 to 1
        // becomes 2 to 1, giving "location-test-green-yellow.json", and 4 to 4 becomes 0 to 4,
        // giving "location-test-grey-blue.json".
        if (currentValue == targetValue) {
            currentValue++;
            currentValue %= discAnimationColors.length;
        }

        String rivFile =  String.format("location-test-%s-%s.json", discAnimationColors[currentValue], discAnimationColors[targetValue]);

        // Logs the adjusted start index, not the original old ordinal.
        MisLog.info(String.format("DISC_ANIMATION: %d to %d: %s", currentValue, targetValue, rivFile));

        return rivFile;
    }
}
