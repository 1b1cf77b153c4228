/*
 * Shows the result dialog for a subscription request. The card arrives as JSON in the
 * "subscriptionCard" argument; it is parsed with Gson and stored on a view model scoped to this
 * fragment, and its apiErrorResponse chooses the layout. SUCCESS notifies
 * SubscriptionStore.callbacks, then shows a confirmation layout. FAIL shows an error layout with
 * back, contact-us and close actions. All listeners get the card's analytics prefix and suffix,
 * and they can close the dialog through dismissDialog.
 */
package app.subscription.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.solranor.LinkAlertDialogBuilder
import app.databinding.ExtrasCardBinding
import app.databinding.SubscriptionItemBinding
import app.model.card.SubscriptionResult
import app.subscription.SubscriptionCard
import app.subscription.SubscriptionStore
import app.subscription.SubscriptionViewModel
import com.bt.btserviceapp.R
import com.google.gson.Gson

class SubscriptionFailDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreate, which runs before onCreateDialog. ContactUsClickListener reads the
     * card from it.
     */
    lateinit var viewModel: SubscriptionViewModel
    /**
     * Root of the layout that onCreateDialog inflated; it stays null when the card carries no
     * result.
     */
    var rootView: View? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Dismisses only while the dialog is showing, so a second call after it has closed does
     * nothing.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val arguments = this.arguments
        val builder: AlertDialog.Builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater
        // The argument must hold a card's JSON. The parsed card replaces whatever card the view
        // model held before.
        val subscriptionCard: SubscriptionCard = Gson().fromJson((arguments?.getString("subscriptionCard")?: ""), SubscriptionCard::class.java)
        val omnitureTagPrefix = subscriptionCard.omnitureTagPrefix
        val omnitureMapKeySuffix = subscriptionCard.omnitureMapKeySuffix
        viewModel.subscriptionCard = subscriptionCard
        // The layout is chosen by the result stored in the card. A null result leaves rootView
        // unset, so the dialog is built without a custom view.
        when (subscriptionCard.apiErrorResponse) {
            SubscriptionResult.SUCCESS -> {
                // Runs each time the dialog is created and before its view is built, so a
                // recreated dialog calls it again.
                SubscriptionStore.callbacks?.onConfirm()
                val binding = DataBindingUtil.inflate<ExtrasCardBinding>(inflater, R.layout.subscription_confirmation_modal_layout, null, false)
                binding.viewModel = subscriptionCard
                rootView = binding.root
                rootView?.findViewById<TextView>(R.id.subscription_back_button)?.setOnClickListener(SecondaryActionClickListener(omnitureTagPrefix, this, omnitureMapKeySuffix))
                rootView?.findViewById<ImageView>(R.id.modal_close_icon)?.setOnClickListener(QuaternaryActionClickListener(omnitureTagPrefix, this, omnitureMapKeySuffix))
            }
            SubscriptionResult.FAIL -> {
                val binding = DataBindingUtil.inflate<SubscriptionItemBinding>(inflater, R.layout.subscription_api_fail_modal_layout, null, false)
                binding.item = subscriptionCard
                rootView = binding.root
                (rootView as View).findViewById<TextView>(R.id.subscription_back_button).setOnClickListener(TertiaryActionClickListener(omnitureTagPrefix, this, omnitureMapKeySuffix))
                (rootView as View).findViewById<TextView>(R.id.contact_subscription_button).setOnClickListener(ContactUsClickListener(this, omnitureTagPrefix, omnitureMapKeySuffix))
                rootView?.findViewById<ImageView>(R.id.modal_close_icon)?.setOnClickListener(PrimaryActionClickListener(omnitureTagPrefix, this, omnitureMapKeySuffix))
            }
            null -> {}
        }
        builder.setView(rootView)
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so that only the inflated layout's own drawing shows around
        // the dialog.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
