package app.gaming.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.overview.ArticleNavigator
import com.bt.btserviceapp.content.ContentManager
import com.google.gson.Gson
import org.threeten.bp.OffsetDateTime

/**
 * The gaming add-ons page: its CMS content, and the state of the manage-subscription pop-up
 * (switchState closes it, purchaseSuccess tells the page a change was saved).
 */
class AddOnsViewModel : ViewModel() {
    lateinit var analyticsParams: AddOnsAnalyticsParams

    private val card = ContentManager.getInstance().findItemByName("PKG_GAMING")

    val state = AddOnsState(
        card.productLandingPage,
        card.productLandingPage?.getMainSection()?.firstOrNull(),
        gamingSection()
    )

    val imageUrl: String? = card.imagePhone

    val switchState = MutableLiveData<Boolean>()
    val purchaseSuccess = MutableLiveData<Boolean>()

    fun getPageState(): AddOnsState = state

    /** A date of the package api (2020-06-01T06:15:34.000Z) as the page writes it. */
    fun formatDate(date: String): String = try {
        ArticleNavigator.formatDate(OffsetDateTime.parse(date).toLocalDate())
    } catch (e: Exception) {
        date
    }

    private fun gamingSection(): AddOnsState.GamingSection? {
        val cards = ContentManager.appConfig?.optJSONObject("your_package")?.optJSONArray("my_package_cards") ?: return null
        for (i in 0 until cards.length()) {
            val entry = cards.optJSONObject(i)
            if (entry?.optString("product_name") == "PKG_GAMING") {
                return Gson().fromJson(entry.toString(), AddOnsState.GamingSection::class.java)
            }
        }
        return null
    }
}
