/*
 * Builds the travel data pass popup from two string arguments, "popupHeader" and "popupBody",
 * which fill the title and message of an inflated custom layout placed in a dialog created through
 * LinkAlertDialogBuilder. The close image gets a DismissClickListener built with this fragment.
 * The dialog is shown inside onCreateDialog and then handed back to the fragment.
 */
package app.belroFen

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.solranor.LinkAlertDialogBuilder
import com.bt.btserviceapp.R

class TravelDataPassDialogFragment : DialogFragment() {

    companion object {
        private const val defaultCode = 0
    }

    private lateinit var alertDialog:AlertDialog
    private lateinit var dialogView:View


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // requireArguments throws when no bundle was set, while a missing key only gives null
        // text.
        val heading = requireArguments().getString("popupHeader")
        val message = requireArguments().getString("popupBody")
        val builder = LinkAlertDialogBuilder(activity)
        val inflater = requireActivity().layoutInflater
        dialogView = inflater.inflate(R.layout.my_bt_custom_travel_data_pass_popup, null)
        builder.setView(dialogView)
        alertDialog = builder.create()

        dialogView.findViewById<TextView>(R.id.travelDataPassAlertTitle).text = heading
        dialogView.findViewById<TextView>(R.id.travelDataPassAlertMessage).text = message
        dialogView.findViewById<ImageView>(R.id.travelDataPassAlertClose)
            .setOnClickListener(DismissClickListener(this))

        alertDialog.show()

        return alertDialog
    }

}
