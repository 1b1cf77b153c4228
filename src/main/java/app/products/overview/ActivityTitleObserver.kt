/*
 * Sets the hosting navigation activity's toolbar title to "Your products" whenever the observed
 * flag is true; false does nothing.
 */
package app.products.overview

import androidx.lifecycle.Observer
import com.bt.btserviceapp.navigation.NavigationActivity

class ActivityTitleObserver(private val fragment: GalveDexFragment) : Observer<Boolean> {
    override fun onChanged(o: Boolean) {
        if (o as Boolean) (fragment.activity as NavigationActivity).setToolbarTitle("Your products")
    }
}
