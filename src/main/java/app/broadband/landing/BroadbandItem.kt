/*
 * Describes one card on the broadband landing screen: text, links, icon, tracking names and
 * priority come from JSON, and two view-state properties are set in code. Equality, hashing and
 * the text form cover every constructor property but leave out spannedText, so two items that
 * differ only in formatted text compare equal.
 */
package app.broadband.landing

import android.text.Spanned
import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * active and greyCardVisibility carry no Gson annotations. When an item is built without
 * arguments, as the repository does for its fallback item, active is true, greyCardVisibility is
 * View.INVISIBLE, priority is -1 and toolBarTitle is "Your broadband".
 */
class BroadbandItem(
    @Expose
    @SerializedName("product_name")
    val productName: String? = "",

    @Expose
    @SerializedName("title")
    val title: String? = "",

    @Expose
    @SerializedName("play_store_url")
    val playStoreUrl: String? = "",

    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = "",

    @Expose
    @SerializedName("description")
    val description: String? = "",

    @Expose
    @SerializedName("icon")
    val iconName: String? = "",

    @Expose
    @SerializedName("active_url")
    val activeUrl: String? = "",

    @Expose
    @SerializedName("inactive_url")
    val inactiveUrl: String? = "",

    @Expose
    @SerializedName("cta_text")
    val ctaText: String? = "",

    @Expose
    @SerializedName("cta_text_inactive")
    val ctaTextInactive: String? = "",

    @Expose
    @SerializedName("omniture")
    val omniture: String? = "",

    @Expose
    @SerializedName("omniture_alternative")
    val omnitureAlternative: String? = "",

    @Expose
    @SerializedName("priority")
    val priority: Int? = -1,

    @Expose
    @SerializedName("tool_bar_title")
    val toolBarTitle: String? = "Your broadband",

    var active: Boolean = true,
    var greyCardVisibility: Int = View.INVISIBLE
){
    /**
     * This is not a constructor property, so it is null on every new item and must be set after
     * creation.
     */
    var spannedText: Spanned? = null

    /**
     * Compares the properties one by one and returns false at the first difference. Nullable
     * properties use Kotlin's ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadbandItem) return false
        if (productName != other.productName) return false
        if (title != other.title) return false
        if (playStoreUrl != other.playStoreUrl) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (iconName != other.iconName) return false
        if (activeUrl != other.activeUrl) return false
        if (inactiveUrl != other.inactiveUrl) return false
        if (ctaText != other.ctaText) return false
        if (ctaTextInactive != other.ctaTextInactive) return false
        if (omniture != other.omniture) return false
        if (omnitureAlternative != other.omnitureAlternative) return false
        if (priority != other.priority) return false
        if (toolBarTitle != other.toolBarTitle) return false
        if (active != other.active) return false
        if (greyCardVisibility != other.greyCardVisibility) return false
        return true
    }

    /**
     * Folds the same properties as equals, in the same order, multiplying by 31 at each step; null
     * counts as 0 and active as 1 or 0. For example, with every nullable property null, active
     * true and greyCardVisibility View.INVISIBLE (4), the result stays 0 until active gives 1,
     * then becomes 31 * 1 + 4 = 35.
     */
    override fun hashCode(): Int {
        var result = productName?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (playStoreUrl?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (iconName?.hashCode() ?: 0)
        result = 31 * result + (activeUrl?.hashCode() ?: 0)
        result = 31 * result + (inactiveUrl?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + (ctaTextInactive?.hashCode() ?: 0)
        result = 31 * result + (omniture?.hashCode() ?: 0)
        result = 31 * result + (omnitureAlternative?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (toolBarTitle?.hashCode() ?: 0)
        // active and greyCardVisibility are mutable, so changing either one changes the hash. Set
        // them before storing the item in a hash-based set or map.
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + greyCardVisibility
        return result
    }

    override fun toString(): String {
        return "BroadBandItem(productName=$productName, title=$title, playStoreUrl=$playStoreUrl, subtitle=$subtitle, description=$description, iconName=$iconName, activeUrl=$activeUrl, inActiveUrl=$inactiveUrl, ctaText=$ctaText, ctaTextInactive=$ctaTextInactive, omniture=$omniture, omnitureAlternative=$omnitureAlternative, priority=$priority, toolBarTitle=$toolBarTitle, active=$active, greyCardVisibility=$greyCardVisibility)"
    }


}
