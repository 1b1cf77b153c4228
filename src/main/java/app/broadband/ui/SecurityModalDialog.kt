/*
 * Shows a security product card as a dialog. The caller stores the BroadbandItem as JSON under
 * "broadBandItem" in the arguments; onCreateDialog decodes it with Gson, binds it to the card
 * layout, attaches the action and close listeners and wraps the view in a LinkAlertDialogBuilder
 * dialog. onCreateView then clears the window's background.
 */
package app.broadband.ui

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
import app.solranor.LinkAlertDialogBuilder
import app.broadband.landing.BroadbandItem
import app.databinding.ServiceCardBinding
import com.bt.btserviceapp.R
import com.google.gson.Gson

class SecurityModalDialog : DialogFragment() {

    val logTag = app.broadband.ui.SecurityModalDialog::class.java.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val bundle = arguments
        val builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent, because the dialog builder takes the view as its content.
        val binding: ServiceCardBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.broadband_security_modal_layout,
                null,
                false
            )
        var broadbandItemString = ""
        // Missing arguments or a missing key leave the JSON string empty.
        if (bundle != null) broadbandItemString = bundle.getString("broadBandItem") ?: ""

        val broadbandItem = Gson().fromJson(broadbandItemString, BroadbandItem::class.java)
        binding.model = broadbandItem
        val view = binding.root

        view.findViewById<TextView>(R.id.broadband_modal_btn)
            .setOnClickListener(SecurityItemClickListener(this, broadbandItem))
        // The close icon and the action button both end by dismissing this dialog.
        view.findViewById<ImageView>(R.id.modal_close)
            .setOnClickListener(DismissClickListener(this))

        builder.setView(view)
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is reached through null checks; the transparent drawable leaves only the
        // inflated card drawing a background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
