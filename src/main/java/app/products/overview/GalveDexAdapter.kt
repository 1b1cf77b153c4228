/*
 * Shows a list of packages in a recycler view, one row per item, and styles each row as active or
 * inactive. The adapter is also the click listener for every row. Binding stores the item position
 * in the clickable view's tag, and onClick reads it back to find the package and pass its fields
 * to the Listener. Active rows are clickable as a whole; inactive rows respond only through their
 * add-now button.
 */
package app.products.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.solranor.AppUtils
import app.model.product.YourPackage
import com.bt.btserviceapp.R

class GalveDexAdapter(private val products: List<YourPackage>, private val listener: Listener, private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val tag = GalveDexAdapter::class.java.simpleName

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(yoda: RecyclerView.ViewHolder, position: Int) {
        val product = yoda as ProductViewHolder
        val liveProduct = products[position]
        product.name.text = liveProduct.title

        // A null active flag is treated as inactive, the same as false.
        when (liveProduct.active == true) {
            true -> {
                try {
                    // Tablet and phone use different image names, which AppUtils turns into a
                    // drawable id. Any failure hides the icon but keeps its layout space
                    // (INVISIBLE, not GONE).
                    val icon = when (context.resources.getBoolean(R.bool.isTablet)) {
                        true -> liveProduct.imageTablet
                        false -> liveProduct.imagePhone
                    }
                    product.icon.setImageResource(AppUtils.getDrawableId(icon))
                    product.icon.visibility = View.VISIBLE
                } catch (exception: Exception) {
                    product.icon.visibility = View.INVISIBLE
                }
                product.addNow.visibility = View.GONE
                // onClick reads this position tag to find the package.
                product.view.tag = position
                product.view.setOnClickListener(this)
            }
            false -> {
                // Inactive rows get a grey background and grey text. Clicks come only from the
                // add-now button, which carries the position tag.
                product.itemView.background = context.let { ContextCompat.getDrawable(context, R.drawable.inactive_product_background) }
                product.name.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                product.addNow.text = liveProduct.ctaTitle
                product.addNow.tag = position
                product.addNow.setOnClickListener(this)
                product.addNow.visibility = View.VISIBLE
                product.view.setOnClickListener(null)
                product.icon.visibility = View.GONE
                product.name.text
            }
        }
    }

    override fun onClick(view: View?) {
        // onBindViewHolder put this tag on either the row view or the add-now button, so it holds
        // the adapter position from bind time.
        val position = view?.tag as Int
        products[position].let {
            when(it.active == true) {
                true -> {
                    listener.onActiveProductClicked(it.productName ?: "", it.omnitureTag ?: "")
                }
                false -> {
                    // The modal title falls back to the row title when the inactive title is null
                    // or empty; other missing fields are passed as empty strings.
                    val bodyInactiveTitle = if (!it.bodyInactiveTitle.isNullOrEmpty()) it.bodyInactiveTitle!! else it.title!!
                    listener.onInactiveProductClicked(
                        bodyInactiveTitle,
                        it.imagePhoneInactive ?: "",
                        it.bodyInactive ?: "",
                        it.inactiveCtaTitle ?: "",
                        it.productUrl ?: "",
                        it.omnitureTagInactive ?: "",
                        it.omnitureUpsellTag ?: "",
                        it.modalCloseButtonColour ?: ""
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type uses the same row layout; rows differ only in how they are bound.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_your_products_active, parent, false)
        return ProductViewHolder(view)
    }

    class ProductViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.product_name)
        var icon: ImageView = view.findViewById(R.id.active_icon)
        var addNow: TextView = view.findViewById(R.id.product_add_now)
    }

    interface Listener {

        fun onActiveProductClicked(
            title: String,
            omnitureTag: String
        )

        fun onInactiveProductClicked(
            title: String,
            imageUrl: String,
            body: String,
            ctaText: String,
            url: String,
            omnitureTag: String,
            upsellTag: String,
            colour: String
        )
    }
}
