/*
 * Builds the add-now modal from its fragment arguments: a title, an image, a description, a button
 * that opens a URL under a tracking tag, and a close icon whose tint comes from a colour string.
 * onCreateDialog reads every value from the arguments bundle and fills the inflated layout. It
 * wires the button and close icon to listeners that hold this fragment, then returns the dialog
 * made by LinkAlertDialogBuilder. The arguments are read only here, so they must be set before the
 * dialog is created.
 */
package app.products.overview

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.solranor.LinkAlertDialogBuilder
import app.image.loadImage
import com.bt.btserviceapp.R

class AddNowDialogFragment : DialogFragment() {

    /**
     * Starts with one page entry; as a public mutable map, further keys can be added to it.
     */
    val analyticsParams = mutableMapOf("page" to "mybtapp:packageandaddons")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // let runs only while the fragment has an activity; otherwise alertDialog stays null and
        // the method throws at the end.
        val alertDialog = activity?.let {
            // A missing argument becomes an empty string, so its view shows no text instead of
            // failing.
            val title = arguments?.getString("add_now_title") ?: ""
            val imageUrl = arguments?.getString("add_now_image") ?: ""
            val description = arguments?.getString("add_now_now_description") ?: ""
            val buttonText = arguments?.getString("add_now_button_text") ?: ""
            val url = arguments?.getString("add_now_url") ?: ""
            val omnitureTag = arguments?.getString("upsell_omniture_tag") ?: ""
            val closeIconColour = arguments?.getString("add_now_close_icon_colour") ?: ""

            val builder = LinkAlertDialogBuilder(it)
            val inflater = requireActivity().layoutInflater
            val view =
                inflater.inflate(
                    R.layout.layout_add_now_modal,
                    null
                )

            view.findViewById<TextView>(R.id.modal_header).text = title
            view.findViewById<TextView>(R.id.modal_description).text = description
            view.findViewById<TextView>(R.id.modal_button).text = buttonText
            view.findViewById<TextView>(R.id.modal_button)
                .setOnClickListener(
                    OpenUrlClickListener(
                        url,
                        this@AddNowDialogFragment,
                        omnitureTag
                    )
                )
            val imageView = view.findViewById<ImageView>(R.id.modal_image)
            imageView.loadImage(imageUrl, requireContext())

            val imageViewClose = view.findViewById<ImageView>(R.id.modal_close)
            // parseColor throws IllegalArgumentException for a string it cannot read; both catches
            // leave the icon with the tint from the layout.
            try {
                imageViewClose.setColorFilter(
                    Color.parseColor(
                        closeIconColour
                    )
                )
            } catch (e: IllegalArgumentException) {
                // Keep the default icon colour
            } catch (e: IndexOutOfBoundsException) {
                // Keep the default icon colour
            }
            view.findViewById<ImageView>(R.id.modal_close).setOnClickListener(
                DismissFragmentClickListener(this)
            )


            builder.setView(view)

            // Create the AlertDialog
            builder.create()
        }
        return alertDialog ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
