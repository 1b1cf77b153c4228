/*
 * Holds the TV product record that Gson reads from JSON: product identity, child add-ons, two
 * dates kept as raw strings, settings, links, and several partner subscription or status objects.
 * Most fields are private vals that reach callers only through the getter functions, while
 * productName, childProducts and discoveryPlus are public. Every field is a val initialised
 * inline, so Kotlin code cannot change these values after construction, and Gson fills them
 * reflectively. equals and hashCode cover all fifteen declared fields and ignore PackageBase.
 */
package app.model.product

import app.homepage.landing.AddonEntry
import app.model.card.Subscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TVDetails : PackageBase() {

    @Expose
    @SerializedName("productName")
    val productName: String? = ""

    /**
     * sCode, productFamily, the two date strings, selfLink and oceanPackageType have no getter
     * here, so outside this class they appear only in equals, hashCode and toString.
     */
    @Expose
    @SerializedName("scode")
    private val sCode: String? = ""

    @Expose
    @SerializedName("productFamily")
    private val productFamily: String? = ""

    @Expose
    @SerializedName("childProducts")
    val childProducts: List<AddonEntry>? = null

    @Expose
    @SerializedName("netflixAssertStartDate")
    private val netflixAssertStartDate: String? = ""

    @Expose
    @SerializedName("tvContractEndDate")
    private val tvContractEndDate: String? = ""

    @Expose
    @SerializedName("settings")
    private val settings: List<ProductSettings>? = null

    @Expose
    @SerializedName("_links")
    private val selfLink: ProductSelfLink? = null

    /**
     * This is a non-null Boolean that defaults to false rather than null, so callers of
     * isNowTvCustomer never need a null check.
     */
    @Expose
    @SerializedName("nowTvCustomer")
    private val nowTvCustomer = false

    @Expose
    @SerializedName("nowTvIO")
    private val nowTvIo: NowTvApiResponse? = null

    @Expose
    @SerializedName("netflix")
    private val netflix: NetflixStatus? = null

    @Expose
    @SerializedName("welsavo")
    private val welsaVo: Subscription? = null

    @Expose
    @SerializedName("appleTV")
    private val appleTv: Subscription? = null

    /**
     * These are plain accessors that return the private fields as stored. Every one of them except
     * isNowTvCustomer may return null.
     */
    fun getAppleTvCard() = appleTv

    fun getWelsaVoCard() = welsaVo

    fun getProductSettings() = settings

    fun getNowTvDetails() = nowTvIo

    fun getNetflixBundle() = netflix

    fun isNowTvCustomer() = nowTvCustomer

    /**
     * Read from the "product_name" key, which is separate from productName's "productName" key, so
     * both values can arrive in the same JSON object.
     */
    @Expose
    @SerializedName("product_name")
    private val oceanPackageType: String? = null

    @Expose
    @SerializedName("discoveryPlus")
    val discoveryPlus: Discovery? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TVDetails) return false

        if (productName != other.productName) return false
        if (sCode != other.sCode) return false
        if (productFamily != other.productFamily) return false
        if (childProducts != other.childProducts) return false
        if (netflixAssertStartDate != other.netflixAssertStartDate) return false
        if (tvContractEndDate != other.tvContractEndDate) return false
        if (settings != other.settings) return false
        if (selfLink != other.selfLink) return false
        if (nowTvCustomer != other.nowTvCustomer) return false
        if (nowTvIo != other.nowTvIo) return false
        if (welsaVo != other.welsaVo) return false
        if (appleTv != other.appleTv) return false
        if (netflix != other.netflix) return false
        if (oceanPackageType != other.oceanPackageType) return false
        if (discoveryPlus != other.discoveryPlus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productName?.hashCode() ?: 0
        result = 31 * result + (sCode?.hashCode() ?: 0)
        result = 31 * result + (productFamily?.hashCode() ?: 0)
        result = 31 * result + (childProducts?.hashCode() ?: 0)
        result = 31 * result + (netflixAssertStartDate?.hashCode() ?: 0)
        result = 31 * result + (tvContractEndDate?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (selfLink?.hashCode() ?: 0)
        // The Boolean contributes 1 for true and 0 for false. For example, if only nowTvCustomer
        // is true, result becomes 1 here and is then multiplied by 31 six more times, giving 31^6
        // = 887503681.
        result = 31 * result + (if (nowTvCustomer) 1 else 0)
        result = 31 * result + (nowTvIo?.hashCode() ?: 0)
        result = 31 * result + (netflix?.hashCode() ?: 0)
        result = 31 * result + (welsaVo?.hashCode() ?: 0)
        result = 31 * result + (appleTv?.hashCode() ?: 0)
        result = 31 * result + (oceanPackageType?.hashCode() ?: 0)
        result = 31 * result + (discoveryPlus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TVDetails(" +
                "productName=$productName, " +
                "scode=$sCode, " +
                "productFamily=$productFamily, " +
                "childProducts=$childProducts, " +
                "netflixStartDate=$netflixAssertStartDate, " +
                "tvContractEndDate=$tvContractEndDate, " +
                "productSettings=$settings, " +
                "selfLink=$selfLink, " +
                "isNowTvCustomer=$nowTvCustomer, " +
                "nowTvDetails=$nowTvIo, " +
                "netFlixBundle=$netflix, " +
                "welsaVoCard=$welsaVo, " +
                "appleTVCard=$appleTv, " +
                "oceanPackageType=$oceanPackageType, "+
                "discoveryPlus=$discoveryPlus"+
                ')'
    }

}
