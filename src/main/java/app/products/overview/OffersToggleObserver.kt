/*
 * Restyles the products/offers toggle in GalveDexFragment's view each time the observed tab id
 * changes. Id 0 selects products; every other value selects offers. The selected side gets a bold
 * label, elevation 40 and a white rounded background, and the other side gets a plain label,
 * elevation 0 and black text. On phones the unselected side also gets a grey background and its
 * underline is hidden. On tablets the underlines are instead coloured indigo for the selected tab
 * and grey for the other, and the selected label turns indigo. requireView throws when the
 * fragment has no view, so this observer must only receive values while that view exists.
 */
package app.products.overview

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.solranor.AppUtils
import com.bt.btserviceapp.R

class OffersToggleObserver(private val fragment: GalveDexFragment) : Observer<Int> {

    /**
     * Example: 0 runs the products branch; 1, -1 or any other id runs the offers branch.
     */
    override fun onChanged(tabId: Int) {
        when (tabId) {
            0 -> {
                // Products Tab
                val offersTabText = fragment.requireView()
                    .findViewById<TextView>(R.id.your_offers_toggle_btn)

                val productsTabText = fragment.requireView()
                    .findViewById<TextView>(R.id.your_products_toggle_btn)
                // Only the unselected label's colour is reset here; the selected label's colour is
                // changed only in the tablet branch below.
                offersTabText.typeface = Typeface.DEFAULT
                productsTabText.typeface = Typeface.DEFAULT_BOLD
                offersTabText.setTextColor(fragment.resources.getColor(R.color.black, null))
                // The raised container casts a shadow over the flat one, marking the selected tab.
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.radio_button_products_container).elevation = 40f
                fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_offers_container).elevation = 0f

                // This control the toggle button between our products and our offers
                fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_products_container).setBackgroundResource(
                    R.drawable.white_rectangle_rounded_toggle_btn
                )

                // Tablet toggle case
                if (!AppUtils.isTabletDevice()) {
                    // Phones mark the unselected tab by hiding its line and greying its container.
                    fragment.requireView()
                        .findViewById<View>(R.id.offers_toggle_purple_line).visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_offers_container).setBackgroundResource(
                        R.drawable.grey_rectangle_rounded_toggle_btn
                    )
                }
                else {
                    // For Tablet devices
                    productsTabText.setTextColor(
                        fragment.resources.getColor(
                            R.color.bt_brand_indigo,
                            null
                        )
                    )
                    // Tablets keep both lines and tell the tabs apart by colour: indigo under the
                    // selected tab, grey under the other.
                    fragment.requireView()
                        .findViewById<View>(R.id.products_toggle_purple_line)
                        .setBackgroundColor(
                            fragment.resources.getColor(
                                R.color.bt_brand_indigo,
                                null
                            )
                        )
                    fragment.requireView()
                        .findViewById<View>(R.id.offers_toggle_purple_line)
                        .setBackgroundColor(
                            fragment.resources.getColor(
                                R.color.menu_grey,
                                null
                            )
                        )

                }

            }
            else -> {
                // Offers Tab
                val offersTabText = fragment.requireView()
                    .findViewById<TextView>(R.id.your_offers_toggle_btn)

                val productsTabText = fragment.requireView()
                    .findViewById<TextView>(R.id.your_products_toggle_btn)
                // Mirror of the products branch with the two sides swapped.
                offersTabText.typeface = Typeface.DEFAULT_BOLD
                productsTabText.typeface = Typeface.DEFAULT
                productsTabText.setTextColor(fragment.resources.getColor(R.color.black, null))
                fragment.requireView()
                    .findViewById<ConstraintLayout>(R.id.radio_button_products_container).elevation = 0f
                fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_offers_container).elevation = 40f
                fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_offers_container).setBackgroundResource(
                    R.drawable.white_rectangle_rounded_toggle_btn
                )

                // Tablet toggle case
                if (!AppUtils.isTabletDevice()) {
                    // Phone case for the offers tab: hides the products line and greys the
                    // products container.
                    fragment.requireView()
                        .findViewById<View>(R.id.products_toggle_purple_line).visibility = View.GONE
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.radio_button_products_container).setBackgroundResource(
                        R.drawable.grey_rectangle_rounded_toggle_btn
                    )
                }
                else {
                    // For Tablet devices
                        fragment.requireView()
                            .findViewById<View>(R.id.offers_toggle_purple_line)
                            .setBackgroundColor(
                                fragment.resources.getColor(
                                    R.color.bt_brand_indigo,
                                    null
                                )
                            )
                    // Tablet case: the offers line turns indigo and the products line grey, the
                    // reverse of the products branch.
                    fragment.requireView()
                            .findViewById<View>(R.id.products_toggle_purple_line)
                            .setBackgroundColor(
                                fragment.resources.getColor(
                                    R.color.menu_grey,
                                    null
                                )
                            )
                    // As in the products branch, only tablets recolour the selected label.
                    offersTabText.setTextColor(
                            fragment.resources.getColor(
                                R.color.bt_brand_indigo,
                                null
                            )
                        )

                }
            }
        }
    }
}
