/*
 * Shows the dialog for updating a subscription. It reads the card JSON, the "ISAPPLETV" flag and
 * the subscription JSON from its arguments, parses them with Gson and stores all three on a view
 * model scoped to this fragment. It observes that view model's loadingState through
 * DialogResponseObserver. It then binds the card to the update layout and wires purchase, dismiss
 * and close listeners, which share the card's analytics prefix and suffix.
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
import app.solranor.ScreenType
import app.databinding.SubscriptionBaseBinding
import app.model.card.Subscription
import app.subscription.SubscriptionCard
import app.subscription.SubscriptionViewModel
import com.bt.btserviceapp.R
import com.google.gson.Gson

class SubscriptionUpdateDialogFragment : DialogFragment() {

    private val tag = SubscriptionUpdateDialogFragment::class.java.simpleName
    var rootView: View? = null
    lateinit var viewModel: SubscriptionViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        ScreenType.VIEW_PACKAGE.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // The observer is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed. loadingState is the field that ApiResponseCallback sets
        // to true when a request ends.
        viewModel.loadingState?.observe(this, DialogResponseObserver(this))
        val arguments = this.arguments
        val builder: AlertDialog.Builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater
        val subscriptionCard: SubscriptionCard = Gson().fromJson((arguments?.getString("subscriptionCard")?: ""), SubscriptionCard::class.java)
        // getBoolean returns false when the key is absent, so the !! below throws only when the
        // fragment has no arguments at all.
        val isPending: Boolean? = arguments?.getBoolean("ISAPPLETV")
        val omnitureTagPrefix = subscriptionCard.omnitureTagPrefix
        val omnitureMapKeySuffix = subscriptionCard.omnitureMapKeySuffix
        viewModel.subscriptionCard = subscriptionCard
        viewModel.isPending = isPending!!
        val subscriptionDetails = arguments?.getString("apiResponse") ?: ""
        val subscription: Subscription = Gson().fromJson(subscriptionDetails, Subscription::class.java)
        viewModel.subscription = subscription
        // Only the card is bound to the layout; the parsed Subscription is kept on the view model
        // alone.
        val binding = DataBindingUtil.inflate<SubscriptionBaseBinding>(inflater, R.layout.subscription_update_modal_layout, null, false)
        binding.subscription = subscriptionCard
        rootView = binding.root
        // The purchase listener takes the prefix before the fragment, while the dismiss and close
        // listeners take the fragment first.
        rootView?.findViewById<TextView>(R.id.cancel_subscription_button)?.setOnClickListener(ProductPurchaseClickListener(omnitureTagPrefix, this, omnitureMapKeySuffix))
        rootView?.findViewById<TextView>(R.id.subscription_modal_dismiss_button)?.setOnClickListener(DialogActionClickListener(this, omnitureTagPrefix, omnitureMapKeySuffix))
        rootView?.findViewById<ImageView>(R.id.modal_close_icon)?.setOnClickListener(DialogDismissClickListener(this, omnitureTagPrefix, omnitureMapKeySuffix))
        builder.setView(rootView)
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
