/*
 * Decides which content cards appear in the card list, using the info cards from ContentManager
 * and the current broadband account in AppSession. buildCards adds them in a fixed order: the
 * bobOffer card if the account qualifies, then fingerprint, then halo3. The offer is gated by a
 * product group check, an upgrade-interest flag on products and a day window after the order date.
 */
package app.rennefen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.solranor.AppUtils
import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.contentcards.model.ContentCard
import com.bt.btserviceapp.content.ContentManager
import org.threeten.bp.LocalDate

class CardListViewModel (application: Application) : AndroidViewModel(application) {
	enum class QualificationType {
		NOT_QUALIFIED,
		HYBRIDCONNECT_SMARTHUB2,
		HYBRIDCONNECT,
		HALO3,
		SMARTHUB2,
		WIFI_DISC,
		SMARTHUB2_WIFIDISC
	}
	private val application: Application = application
	val context: Application = application
	private val tag = CardListViewModel::class.simpleName

	init {
		var isQualified = false

		if (AppSession.getInstance().currentBroadband?.bucket?.followupHistory?.isNotEmpty() == true) {
			isQualified = true
		}

		if(isQualified){
			// Latest billed invoice first
			val mPopupInvoiceList =
				AppSession.getInstance().currentBroadband?.bucket?.followupHistory ?: emptyList()
			val currentInvoice = mPopupInvoiceList.sortedWith(CardDateComparator())[0]
		}
	}

	fun buildCards (): MutableList<ContentCard> {
		val list = ArrayList<ContentCard>()
		val info = ContentManager.getInstance().infoCards

		// The offer is considered only when showForDays is positive; a missing offer or
		// showForDays counts as 0 and skips it.
		if( (info.bobOffer?.showForDays ?: 0L) > 0 ){
			val showForDays = info.bobOffer!!.showForDays

			//check if HC customer
			var isQualified = false
			val hcGroup = AppUtils.getContentGroupItems("898a2160-2805-11eb-adc1-0242ac120002")
			var isHybridConnect = false
			// Any product whose code is in the fixed content group excludes the account from the
			// offer.
			for(product in AppSession.getInstance().currentBroadband.products){
				if(hcGroup.contains(product.productCode)){
					isHybridConnect = true
					break
				}
			}

			if(!isHybridConnect) {
				//Check whether the customer is eligible for an upgrade (HybridConnect customers excluded)
				var isUpgradeAvailable = false
				for (product in AppSession.getInstance().currentBroadband.products) {
					if (product.isBobInterest) {
						isUpgradeAvailable = true
						break
					}
				}
				if (isUpgradeAvailable) {
					val cDate = LocalDate.now()
					val bbAccount: BroadbandAccount = AppSession.getInstance().currentBroadband
					var orderDate: LocalDate? = null
					// Each interested product with a start date overwrites the account's
					// lastUpdated, so the last one in list order wins; one with no start date sets
					// the order date to tomorrow, which the window check rejects.
					for (product in bbAccount.products) {
						if (product.isBobInterest) {
							if (product.startDate == null) {
								orderDate = LocalDate.now().plusDays(1)
								break
							}
							bbAccount.lastUpdated = product.startDate
						}
					}
					if (orderDate == null) orderDate = bbAccount.lastUpdated
					//Shown only for the configured number of days after the order date
					if (!(orderDate ?: cDate).isAfter(cDate) && (cDate.compareTo((orderDate ?: cDate).plusDays(showForDays))<=0)) {
						isQualified = true
					}
				}
			}

			if(isQualified)
				list.add(info.bobOffer!!)
		}

		if( AppUtils.isBiometricAvailableOrEnrolling(application))
			list.add(info.fingerprint!!)

		if(info.halo3!!.isShown)
			list.add(info.halo3!!)

		return list
	}
}
