/*
 * Fills a home-screen mobile usage card from a ProcessedUsageData and reports what was shown to
 * the tracker. bindUsage is the entry point. A null model hides the card. An error model swaps in
 * an error panel with a retry button. Otherwise data, calls and texts are each drawn either as a
 * limited allowance, with a bar animated down by animateProgress, or as a full bar with unlimited
 * wording. All text comes from ContentManager lookups keyed by string resources read through
 * hostActivity, and placeholders such as %usedallowance% are filled in by plain string
 * replacement. Every tracking call goes through trackEvent.
 */
package app.rennefen.ui

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.usage.ProcessedUsageData
import app.common.AppConfig
import app.rennefen.RenneFenViewModel
import app.tracking.BaseTracker
import app.tracking.ErrorEvent
import app.tracking.TrackingType
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity

/**
 * Holds the activity used for resource lookups and the number from the last bound model; one
 * instance can bind the card repeatedly, and click listeners receive this instance.
 */
class UsageController(parentAct:NavigationActivity) {
    val tag = UsageController::class.simpleName
    var parentActivity: NavigationActivity = parentAct
    /**
     * Starts as the same activity as parentActivity and is what bindUsage dereferences with !!, so
     * if it is null, any bind that gets past the null-model check throws at its first text lookup.
     */
    @JvmField
    var hostActivity: NavigationActivity? = parentActivity
    /**
     * Overwritten by every bind with a non-null model; it stays empty until then, and becomes
     * empty after an error model that carries no number.
     */
    var mobileNumber = ""

    /**
     * Prefixes the label, so "show" becomes "rennefen:show", wraps it in an ErrorEvent and submits
     * it as a STATE task to the tracker's executor, so the caller does not wait for tracking to
     * run.
     */
    fun trackEvent(ui:String){
        val action = "rennefen:" + ui
        val event = ErrorEvent(ErrorEvent.Builder(action))
        val tt = BaseTracker.TrackingTask(TrackingType.STATE,event.tag,event.metaData)
        BaseTracker.ExecutorHolder.executor.submit(tt)
    }

    fun setErrorVisibility(view:View,viewVis:Int){
        // The cast assumes the view contains error_container; if findViewById finds nothing, the
        // cast of null throws.
        val errorViewContainer = view.findViewById(R.id.error_container) as ViewGroup
        errorViewContainer.visibility = viewVis
    }

    fun setTileVisibility(view:View,viewVis:Int){
        val tileContainer = view.findViewById(R.id.mobile_account_info_tile_view) as ViewGroup
        val tileChildCount = tileContainer.childCount
        // Only children that are currently INVISIBLE take the new value; VISIBLE and GONE children
        // keep their visibility.
        if(tileChildCount>0) {
            for (chdIndex in 0..tileChildCount-1) {
                val child = tileContainer.getChildAt(chdIndex)
                if(child.visibility == View.INVISIBLE)
                    child.visibility = viewVis
            }
        }
    }


    /*
    Function to animate progress bar
     */
    fun animateProgress(src: ProgressBar?, dst: Int) {
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    // Steps the bar down by one every 50 ms until it reaches dst. For example,
                    // going from 100 to 40 takes 60 steps, about three seconds. If progress is
                    // already at or below dst, nothing changes, so the bar never climbs.
                    if (src!!.progress - 1 >= dst) {
                        src!!.progress--
                        handler.postDelayed(this, 50)
                    } else
                        src!!.removeCallbacks(this)
                }
            }, 50
        )
    }

    /**
     * On the success path every field read with !! must be set, or the bind throws partway through
     * with some views already updated.
     */
    fun bindUsage(view: View, model: ProcessedUsageData?, viewModel: RenneFenViewModel) {
        // With no model there is nothing to show, so the usage container and the loader are hidden
        // and the method returns without any tracking event.
        if (model == null) {
            val usageLayout =
                view.findViewById(R.id.home_screen_usage_container) as LinearLayout
            val imageLoader = view.findViewById(R.id.imageViewLoader) as ImageView
            if (usageLayout.visibility == View.VISIBLE) {
                usageLayout.visibility = View.GONE
            }

            if (imageLoader.visibility == View.VISIBLE) {
                imageLoader.visibility = View.GONE
            }
            return
        }

        // The error path fires rennefen:error_ui:show, hides the loader, shows the sorry, contact
        // and retry text, and returns before any usage view is touched.
        if(model.errorOccurred){
            mobileNumber = model.mobileNumber ?: "" // an account's usage that can't be read has no number
            val errorEvent = "error_ui:show"
            trackEvent(errorEvent)
            val textViewAllowance = view.findViewById(R.id.textViewAllowanceLabel) as TextView
            val imageLoader = view.findViewById(R.id.imageViewLoader) as ImageView
            setTileVisibility(view,View.INVISIBLE)
            setErrorVisibility(view,View.VISIBLE)
            textViewAllowance.visibility = View.VISIBLE
            imageLoader.clearAnimation()
            imageLoader.visibility = View.GONE
            textViewAllowance.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_mobileallowance_title))
            val textViewSorry = view.findViewById(R.id.textViewSorry) as TextView
            val textViewcontactUs = view.findViewById(R.id.textViewContact) as TextView
            textViewSorry.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_text_sorry))
            textViewcontactUs.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.text_call_usage))
            val tryAgain = view.findViewById(R.id.btn_try_again) as TextView
            tryAgain.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.try_again_usage_btn))
            // A new listener is attached on every error bind; setOnClickListener keeps only the
            // latest one, so retry always uses the current viewModel.
            tryAgain.setOnClickListener(RetryClickListener(this, viewModel))
            return
        }
        mobileNumber = model.mobileNumber!!
        val usageLayout = view.findViewById(R.id.home_screen_usage_container) as LinearLayout
        val imageLoader = view.findViewById(R.id.imageViewLoader) as ImageView
        // Showing the container and hiding the error panel undoes whatever an earlier error bind
        // left on screen.
        usageLayout.visibility = View.VISIBLE
        setTileVisibility(view,View.VISIBLE)
        setErrorVisibility(view,View.GONE)
        imageLoader.clearAnimation()
        imageLoader.visibility = View.GONE
        val mobileInfoViewLayout =
            view.findViewById(R.id.your_mobile_cta_view) as ConstraintLayout
        mobileInfoViewLayout.visibility = View.VISIBLE
        val textViewReset = view.findViewById(R.id.textViewResetDate) as TextView
        val textViewData = view.findViewById(R.id.textViewData) as TextView
        val textViewCall = view.findViewById(R.id.textViewCall) as TextView
        val textViewMessages = view.findViewById(R.id.textViewMessages) as TextView
        val textViewMobile = view.findViewById(R.id.textViewMobile) as TextView
        val textViewData_addon = view.findViewById(R.id.textViewDataAddon) as TextView
        val textViewCall_addon = view.findViewById(R.id.textViewCallAddon) as TextView
        val textViewMessages_addon = view.findViewById(R.id.textViewMessagesAddOn) as TextView
        val textViewDataLabel = view.findViewById(R.id.textViewDataLabel) as TextView
        val textViewCallLabel = view.findViewById(R.id.textViewCallLabel) as TextView
        val textViewMessagesLabel = view.findViewById(R.id.textViewMessagesLabel) as TextView
        val progressData = view.findViewById(R.id.progressBarData) as ProgressBar
        val progressCall = view.findViewById(R.id.progressBarCall) as ProgressBar
        val progressMessages = view.findViewById(R.id.progressBarText) as ProgressBar
        val textViewAllowance = view.findViewById(R.id.textViewAllowanceLabel) as TextView
        val clickHandler = GoToMobileClickListener(this)

        textViewAllowance.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_mobileallowance_title))
        // Each add-on flag shows its "included" tag and fires its own event, such as
        // rennefen:addon:data. The data tag can be hidden again further down when broadband backup
        // is active.
        if (model.totalDataAddon) {
            textViewData_addon.visibility = View.VISIBLE
            textViewData_addon.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.add_on_included))
            val addOnEvent = "addon:data"
            trackEvent(addOnEvent)
        } else
            textViewData_addon.visibility = View.GONE

        if (model.totalCallAddon) {
            textViewCall_addon.visibility = View.VISIBLE
            textViewCall_addon.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.add_on_included))
            val addOnEvent = "addon:calls"
            trackEvent(addOnEvent)
        } else
            textViewCall_addon.visibility = View.GONE

        if (model.totalMessagesAddon) {
            textViewMessages_addon.visibility = View.VISIBLE
            textViewMessages_addon.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.add_on_included))
            val addOnEvent = "addon:messages"
            trackEvent(addOnEvent)
        } else
            textViewMessages_addon.visibility = View.GONE

        var mobileInfoTileLayout = view.findViewById(R.id.your_mobile_cta_view) as ConstraintLayout
        mobileInfoTileLayout.setOnClickListener(clickHandler)
        // Removing ".00" turns "12.00" into "12" and leaves "1.50" as it is. The model's own
        // fields are overwritten, so a later bind of the same object sees the already trimmed
        // strings.
        model.usedDataGB = model.usedDataGB!!.replace(".00","")
        model.remianingDataGB = model.remianingDataGB!!.replace(".00","")
        model.totalDataGB = model.totalDataGB!!.replace(".00","")
        // allowances at or above these thresholds are shown as unlimited
        var totalDataKBAllowace: Long = model.totalAllowanceDataKB!!
        // Data uses the limited layout only below the threshold and with broadband backup off. An
        // allowance equal to the threshold, or any allowance while backup is active, takes the
        // unlimited branch. The limited bar animates from its current position down to
        // progressData.
        if (totalDataKBAllowace < 9999999999L && !(AppConfig.broadbandBackupActive)) {
            progressData.max = 100
            this.animateProgress(progressData, model.progressData!!)
            textViewData.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_used_allowance)).
                replace("%usedallowance%", model.usedDataGB!!).replace("%totalallowance%", "" + model.totalDataGB!!)
            textViewData.visibility = View.VISIBLE
            textViewDataLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_left_allowance)).
                replace("%leftallowance%", model.remianingDataGB!!)
            // A progressData of exactly 0 also reports rennefen:empty:data.
            if(model.progressData==0){
                val emptyEvent = "empty:data"
                trackEvent(emptyEvent)
            }
        } else {
            progressData.max = 100
            progressData.progress = 100;
            // With backup active, the used-data line keeps whatever visibility it already had.
            if(!(AppConfig.broadbandBackupActive))
                textViewData.visibility = View.VISIBLE
            textViewData.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_used_allowance)).
                replace("%usedallowance%", model.usedDataGB!!)
            textViewDataLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_data))
        }

        var totalMinsAllowance: Long = model.totalAllowanceCallsMins!!
        // Calls, like messages, count equality with the threshold as unlimited. The unlimited bar
        // is set straight to full with no animation. The limited text shows totals as raw counts
        // with a unit appended, so 500 becomes "500 minutes".
        if (totalMinsAllowance >= 1666666L) {
            progressCall.progress = 100
            progressCall.max = 100 // make progress full
            textViewCall.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_used_allowance)).
                replace("%usedallowance%", model.usedCallDuration!! + " minutes")
            textViewCallLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_calls))
        } else {
            progressCall.max = 100
            this.animateProgress(progressCall, model.progressCallDuration!!)
            textViewCall.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_used_allowance)).
                replace("%usedallowance%", model.usedCallDuration!! + " minutes").replace("%totalallowance%", totalMinsAllowance.toString() + " minutes")
            textViewCallLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_left_allowance)).
                replace("%leftallowance%", model.remainingCallsMins!! + " minutes")
            // Like data, an empty calls bar reports its own empty event.
            if(model.progressCallDuration==0){
                val emptyEvent = "empty:calls"
                trackEvent(emptyEvent)
            }
        }

        var totalMessagesAllowance: Long = model.totalAllowanceMessages!!
        if (totalMessagesAllowance >= 9999999999L) {
            progressMessages.progress = 100
            progressMessages.max = 100 // make progress full
            textViewMessages.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_usedtext_allowance)).
                replace("%usedallowance%", model.usedMessages!! + " texts")
            // The unlimited messages label fills a "!!!!" placeholder with the remaining count
            // instead of a named placeholder.
            textViewMessagesLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_unlimited_text)).
                replace("!!!!", "" + model.remainingMessages!!)
        } else {
            progressMessages.max = 100
            this.animateProgress(progressMessages, model.progressMessages!!)
            textViewMessages.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_usedtext_allowance)).
                replace("%usedallowance%", model.usedMessages!!).replace("%totalallowance%", totalMessagesAllowance.toString() + " texts")
            // Only a remaining count above 1 takes the plural "texts"; 1, 0 or a negative count
            // gets the singular "text".
            if (model.remainingMessages!!.toInt() > 1) {
                textViewMessagesLabel.text =ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_left_allowance)).
                    replace("%leftallowance%", model.remainingMessages!!.toString() + " texts")
            } else {
                textViewMessagesLabel.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_limited_left_allowance)).
                    replace("%leftallowance%", model.remainingMessages!!.toString() + " text")
            }
            if(model.progressMessages==0){
                val emptyEvent = "empty:messages"
                trackEvent(emptyEvent)
            }
        }

        // The reset line fills in both the billing date and daysLeft, which is joined to an empty
        // string to make text.
        textViewReset.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.usage_reset_allowance_date)).
            replace("%resetdate%", model.nextBillingDate!!).replace("%days%", "" + model.daysLeft)
        textViewMobile.text = model.mobileNumber
        val imgViewBB = view.findViewById(R.id.imageViewBB) as ImageView
        // This block runs after the data and add-on sections, so it overrides them: it swaps the
        // data bar's drawable and hides the data add-on tag even if that tag was shown earlier.
        // The else branch restores the normal drawable, so a rebind after backup ends looks
        // normal.
        if (AppConfig.broadbandBackupActive) {
            imgViewBB.visibility = View.VISIBLE
            val textViewDataBB = view.findViewById(R.id.textViewDataBroadbandBackUp) as TextView
            textViewDataBB.text = ContentManager.getInstance().getStringValue(hostActivity!!.getString(R.string.broadband_backup_text))
            textViewDataBB.setTextSize(15f)
            val dataBackUpEvent = "broadband_backup"
            trackEvent(dataBackUpEvent)
            progressData.progressDrawable = hostActivity!!.getResources().getDrawable(R.drawable.bt_usage_progress_backup_on)
            textViewData_addon.visibility = View.GONE
        } else {
            imgViewBB.visibility = View.INVISIBLE
            progressData.progressDrawable = hostActivity!!.getResources().getDrawable(R.drawable.bt_usage_progress)
        }

        // This is reached only when the whole success path completes; the null and error paths
        // return before it.
        val successEvent = "show"
        trackEvent(successEvent)
    }
}
