/*
 * Shows a dialog of broadband service choices whose texts all come from fragment arguments.
 * onCreateDialog fills the labels and decides which buttons appear by comparing the
 * broadband_package_type argument with the name of BOTH_FIXED_BB_AND_FOUR_G. Each button and the
 * close icon get a listener that holds this fragment. onCreateView then clears the window
 * background, so only the inflated layout's own background shows.
 */
package app.products.overview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.solranor.LinkAlertDialogBuilder
import com.bt.btserviceapp.R

class BroadbandServiceDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog from the target fragment; stays null before that, or when no target
     * was set.
     */
    var callingFragment: Fragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater
        callingFragment = getTargetFragment()
        val view = inflater.inflate(
            R.layout.broadband_service_option_modal, null
        )

        val title = arguments?.getString("broadband_services_title") ?: ""
        val fourGButtonTxt = arguments?.getString("broadband_services_btn_four_g_txt") ?: ""
        val addNowButtonTxt = arguments?.getString("broadband_services_btn_add_now_txt") ?: ""
        val btbbButtonTxt = arguments?.getString("broadband_services_btn_btbb_txt") ?: ""
        val addNowContainerTxt = arguments?.getString("broadband_services_btn_add_now_container_txt") ?: ""
        // Kept as a plain string and compared with the enum's toString, which for an enum is the
        // constant's name.
        val broadbandPackageType = arguments?.getString("broadband_package_type") ?: ""

        val fourGBroadbandButton =
            view.findViewById<Button>(R.id.broadband_services_button_four_g_broadband)
        fourGBroadbandButton.text = fourGButtonTxt
        val addNowButton =
            view.findViewById<Button>(R.id.broadband_services_button_add_now)
        addNowButton.text = addNowButtonTxt
        val btbbBroadbandButton =
            view.findViewById<Button>(R.id.broadband_services_button_bt_broadband)
        btbbBroadbandButton.text = btbbButtonTxt

        val closeIconImageView =
            view.findViewById<ImageView>(R.id.home_broadband_services_close_icon)

        val addNowConstraintLayout = view.findViewById<ConstraintLayout>(R.id.broadband_services_button_add_now_container)
        val addNowContainerTextView = view.findViewById<TextView>(R.id.broadband_services_button_two_container_textview)
        addNowContainerTextView.text = addNowContainerTxt

        val titleTextView = view.findViewById<TextView>(R.id.broadband_services_header)
        titleTextView.text = title

        // Example: "BOTH_FIXED_BB_AND_FOUR_G" shows the 4G and fixed broadband buttons and hides
        // the add-now container; any other value, or a missing argument, shows the 4G button and
        // add-now container and hides the fixed broadband button.
        if (broadbandPackageType == BroadbandPackageType.BOTH_FIXED_BB_AND_FOUR_G.toString()){
            btbbBroadbandButton.visibility = View.VISIBLE
            // Hide add now button
            addNowConstraintLayout.visibility = View.GONE
            fourGBroadbandButton.visibility = View.VISIBLE
        }
        else{
            // Hide btbb button
            btbbBroadbandButton.visibility = View.GONE
            addNowConstraintLayout.visibility = View.VISIBLE
            fourGBroadbandButton.visibility = View.VISIBLE
        }


        // Each listener gets this fragment rather than the activity, so it can act on the dialog
        // itself.
        addNowButton.setOnClickListener(
            PackageInfoClickListener(
                this@BroadbandServiceDialogFragment
            )
        )

        btbbBroadbandButton.setOnClickListener(FixedBbClickListener(this@BroadbandServiceDialogFragment))
        fourGBroadbandButton.setOnClickListener(FourGClickListener(this@BroadbandServiceDialogFragment))

        closeIconImageView.setOnClickListener(CloseDialogClickListener(this@BroadbandServiceDialogFragment))
        builder.setView(view)


        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip this when there is no dialog or window yet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
