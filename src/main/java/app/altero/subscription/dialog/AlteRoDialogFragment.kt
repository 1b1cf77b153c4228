/*
 * Shows a dialog for managing a gaming subscription's auto-renew setting, built from a
 * subscription and a popup-content object that Gson parses from JSON fragment arguments. Popup
 * text is bound into the layout, and the toggle and save listeners share one mutable Boolean box,
 * so the save handler sees the toggle's latest value. The app-wide analyticsEnabled flag decides
 * the state: when it is set at creation, bindPopupContent switches the dialog to its error and
 * contact-us state, and cancelling clears it again. Display and cancel each send an analytics
 * event with the shared eventParams map.
 */
package app.altero.subscription.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.databinding.LottieCardBinding
import app.solranor.LinkAlertDialogBuilder
import app.gaming.GamingSubscription
import app.subscription.state.ManageAlteRoPopup
import app.tracking.AnalyticsTracker
import app.gaming.viewmodel.AddOnsViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class AlteRoDialogFragment : DialogFragment() {
    val logTag = AlteRoDialogFragment::class.java.simpleName
    lateinit var dialogView : View
    /**
     * Holds the initial auto-renew value copied at creation; toggle changes go to the shared box,
     * not to this field.
     */
    var isSwitchOn : Boolean = false
    /**
     * Filled by a cast of the host activity; it is null when there is no activity, and a different
     * activity type makes the cast throw.
     */
    var navigationActivity: NavigationActivity? = null
    /**
     * Scoped to the activity, so its switchState is shared with anything else using the same
     * activity's view model.
     */
    val viewModel: AddOnsViewModel by activityViewModels()

    companion object {
        // One map for all instances; "Errordetail" is removed before each event so a stale error
        // detail is not sent.
        @JvmField
        val eventParams: MutableMap<String, String> = hashMapOf("Your Products" to "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = getActivity()

        val subscriptionStateJsonString = arguments?.getString("subscriptionDetails") ?: ""
        // construct pojo
        val subscriptionJsonString = arguments?.getString("subscription") ?: ""
        // Both objects come from JSON strings under the "subscription" and "subscriptionDetails"
        // argument keys, which default to empty strings when absent.
        val gamingSubscription = Gson().fromJson(subscriptionJsonString, GamingSubscription::class.java)
        val modal = Gson().fromJson(subscriptionStateJsonString, ManageAlteRoPopup::class.java)
        val endDate = arguments?.getString("endDate") ?: ""

        // shared with the listeners so they see toggle changes
        val toggleValue = Ref.BooleanRef()
        // Starts from the subscription's autoRenew value; the toggle and save listeners both
        // receive this same box.
        toggleValue.element = gamingSubscription.autoRenew

        val builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater

        dialogView = inflater.inflate(R.layout.gaming_dialog_subscription_layout, null)
        navigationActivity = getActivity() as NavigationActivity?
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.gaming_dialog_subscription_layout, null, false)

        (binding as LottieCardBinding).listItem = modal
        // Every findViewById below searches this bound root, whose listItem is the parsed popup
        // content.
        dialogView = binding.root

        builder.setView(dialogView)


        (dialogView.findViewById(R.id.xbox_subscription_header1) as TextView).text = modal.headerTextSmall
        (dialogView.findViewById(R.id.xbox_subscription_header2) as TextView).text = modal.headerTextBig
        (dialogView.findViewById(R.id.xbox_subscription_toggle) as TextView).text = modal.autoRenewText
        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).text = modal.saveCtaText

        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).background = getContext()?.let {
            // The save button starts inactive, with a grey look; bindPopupContent later swaps in
            // the primary drawable and white text.
            ContextCompat.getDrawable(it, R.drawable.inactive_primary_button)
        }
        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).setPadding(30, 25, 30, 25)

        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.dark_grey)
        )

        (dialogView.findViewById(R.id.btn_back_to_gaming) as TextView).text = modal.returnCtaText

        (dialogView.findViewById(R.id.toggleSwitch) as SwitchCompat).isChecked = toggleValue.element
        isSwitchOn = toggleValue.element
        // The sub-header uses activeText or inactiveText with "{endDate}" replaced by the endDate
        // argument; for example, an active text of "Renews {endDate}" becomes "Renews " when no
        // endDate was passed. A null text throws here.
        if (isSwitchOn) {
            (dialogView.findViewById(R.id.xbox_subscription_sub_header) as TextView).text = HtmlCompat.fromHtml(modal.activeText!!.replace("{endDate}", endDate),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            (dialogView.findViewById(R.id.xbox_subscription_sub_header) as TextView).text =  HtmlCompat.fromHtml(modal.inactiveText!!.replace("{endDate}", endDate),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        (dialogView.findViewById(R.id.toggleSwitch) as SwitchCompat).setOnCheckedChangeListener(
            AutoRenewToggleListener(
                toggleValue,
                this,
                modal,
                endDate
            )
        )

        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).setOnClickListener(
            SaveChangesClickListener(
                this, modal,
                gamingSubscription, toggleValue
                )
        )


        // When the flag is already set, the dialog opens straight into the error state, and the
        // sub-header again shows errorText.
        if (BTServiceApp.analyticsEnabled) {
            bindPopupContent(modal)
            (dialogView.findViewById(R.id.xbox_subscription_sub_header) as TextView).text = modal.errorText
        }

        (dialogView.findViewById(R.id.btn_back_to_gaming) as TextView).setOnClickListener(
            DialogCloseClickListener(this)
        )


        eventParams.remove("Errordetail")
        // This display event is sent once for each dialog created, including recreations.
        AnalyticsTracker.trackConfiguredAction("mybtapp:yourproducts:gaming:altero:xbox:popup:displayed", eventParams)

        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Sizing is done here because the dialog window exists by this point; the width comes from
        // a dimension resource and the height wraps the content.
        val params = dialog!!.window!!.attributes
        params.width = (resources.getDimensionPixelSize(R.dimen.gaming_model_width))
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params as WindowManager.LayoutParams
    }

    /**
     * Switches the dialog to its error state: it stops and hides the progress animation, shows the
     * details view, restyles the save button as active with the contact-us label, shows error
     * texts and the top image, and hides the toggle. Setting the flag means a dialog created later
     * also opens in this state until onCancel clears it.
     */
    fun bindPopupContent(modal: ManageAlteRoPopup) {
        BTServiceApp.analyticsEnabled = true
        (dialogView.findViewById(R.id.gaming_subscription_api_progress) as LottieAnimationView).cancelAnimation()

        (dialogView.findViewById(R.id.gaming_subscription_api_progress) as LottieAnimationView).visibility =
            View.INVISIBLE
        (dialogView.findViewById(R.id.gaming_subscription_details_view) as ConstraintLayout).visibility =
            View.VISIBLE

        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).background = getContext()?.let {
            ContextCompat.getDrawable(it, R.drawable.primary_button)
        }
        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).setPadding(30, 25, 30, 25)

        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )

        (dialogView.findViewById(R.id.btn_back_to_gaming) as TextView).text = modal.returnCtaText
        (dialogView.findViewById(R.id.btn_save_contact_us) as TextView).text = modal.contactUsCtaText

        (dialogView.findViewById(R.id.xbox_subscription_toggle) as TextView).text = modal.errorHeader
        (dialogView.findViewById(R.id.xbox_subscription_sub_header) as TextView).text = modal.errorText


        (dialogView.findViewById(R.id.gaming_subscription_top_image) as ImageView).visibility = View.VISIBLE
        (dialogView.findViewById(R.id.toggleSwitch) as SwitchCompat).visibility = View.GONE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when this runs, so its window background can be made
        // transparent and the layout's own background shows through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The state is reset before observing so the observer first receives false rather than an
        // old value.
        viewModel.switchState.value = false

        
        // The observer is tied to the activity's lifecycle, not the fragment's view, so it stays
        // registered after this dialog closes.
        viewModel.switchState.observe(requireActivity(), DialogDismissObserver(this))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on cancellation, such as a back press, but not on a plain dismiss; it clears the
     * error-state flag and sends the dismissed event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        BTServiceApp.analyticsEnabled = false
        eventParams.remove("Errordetail")
        AnalyticsTracker.trackConfiguredAction("mybtapp:yourproducts:gaming:altero:xbox:popup:dismissed", eventParams)
    }
}
