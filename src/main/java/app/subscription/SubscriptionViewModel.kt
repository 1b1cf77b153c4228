/*
 * Holds the card and subscription a screen shows, both lateinit so reading either before
 * assignment throws; loadingState starts false, and isAppleTv is a plain Java field.
 */
package app.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.card.Subscription

class SubscriptionViewModel : ViewModel() {
    val tag = SubscriptionViewModel::class.java.simpleName
    lateinit var subscriptionCard: SubscriptionCard
    lateinit var subscription: Subscription
    var loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPending = false
    @JvmField
    var isAppleTv = false
}
