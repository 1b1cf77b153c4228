/*
 * Package predicate that is true when the package has at least one service code that is not among
 * the view model's excluded ids.
 */
package app.products.overview

import app.model.product.YourPackage
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel

class ExcludedServiceFilter(private val viewModel: GalveDexViewModel) : Function1<YourPackage, Boolean> {

    override fun invoke(yourPackage: YourPackage): Boolean {
        val sCode = yourPackage.sCode
        // Null or empty codes give false.
        if (sCode.isNullOrEmpty()) return false
        for (code in sCode) {
            if (!viewModel.excludedProductIds.contains(code)) return true
        }
        return false
    }
}
