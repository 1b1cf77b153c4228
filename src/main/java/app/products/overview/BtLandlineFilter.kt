/*
 * Package predicate, the inverse of the digital voice check: true only for the landline package,
 * matched case-insensitively, when at least one listed product is a secondary product.
 */
package app.products.overview

import app.broadband.product.Product
import app.model.product.YourPackage
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel

class BtLandlineFilter(
    private val items: ArrayList<Product>, private val viewModel: GalveDexViewModel
) : Function1<YourPackage, Boolean> {
    override fun invoke(pkg: YourPackage): Boolean {
        return if (pkg.productName.equals("PKG_BT_LANDLINE", ignoreCase = true)) {
            // An empty items list gives false.
            items.any { viewModel.secondaryProductIds.contains(it.productCode) }
        } else {
            false
        }
    }
}
