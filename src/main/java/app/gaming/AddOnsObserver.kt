/*
 * LiveData observer that, on each new subscription list, keeps the fragment's game passes matched
 * by some subscription and shows them in the carousel list.
 */
package app.gaming

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galvedex.addons.gaming.GamingCarouselAdapter
import com.bt.btserviceapp.R

/** Shows a carousel card for each game pass the package api says the account has. */
class AddOnsObserver(private val fragment: GamingFragment) : Observer<ArrayList<GamingSubscription>> {
    override fun onChanged(value: ArrayList<GamingSubscription>) {
        // A pass is kept when any subscription's offer or type equals its apiName, ignoring case.
        // An empty list keeps no passes.
        val passes = fragment.items.filter { pass -> value.any { it.offer.equals(pass.apiName, true) || it.type.equals(pass.apiName, true) } }
        fragment.root.findViewById<RecyclerView>(R.id.gaming_carousel_list).apply {
            layoutManager = LinearLayoutManager(context)
            // A new layout manager and adapter are set on each change, replacing the previous
            // carousel contents.
            adapter = GamingCarouselAdapter(passes, fragment.viewModel, fragment.productOverviewViewModel, fragment.requireActivity())
        }
    }
}
