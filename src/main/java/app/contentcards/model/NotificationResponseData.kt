/*
 * Maps a JSON object of content-card entries onto one immutable holder, with one nullable property
 * per key, read through Gson. Each @SerializedName string is the key Gson matches, so renaming a
 * property keeps the wire format but editing the string does not. @Expose has effect only when the
 * Gson instance excludes unannotated fields.
 */
package app.contentcards.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-argument constructor exists, so Gson can create the
 * object through it and any absent key stays null. adhoc_cards is the only key read as a list;
 * every other key holds at most one card.
 */
data class NotificationResponseData @JvmOverloads constructor(
    @Expose
    @SerializedName("fingerprint")
    val fingerprint: ContentCard? = null,

    @Expose
    @SerializedName("hybrid_connect_sh2")
    val hybridConnectAndSmartHub2: ContentCard? = null,

    @Expose
    @SerializedName("hybrid_connect")
    val hybridConnect: ContentCard? = null,

    @Expose
    @SerializedName("halo3")
    val halo3: ContentCard? = null,

    @Expose
    @SerializedName("best_of_both_offer")
    val bobOffer: ContentCard? = null,

    @Expose
    @SerializedName("smart_hub2")
    val smartHub2: ContentCard? = null,

    @Expose
    @SerializedName("wifi_disc")
    val wifiDisc: ContentCard? = null,

    @Expose
    @SerializedName("smart_hub2_disc")
    val smartHub2AndDisc: ContentCard? = null,

    @Expose
    @SerializedName("open_order")
    val openOrder: ContentCard? = null,

    @Expose
    @SerializedName("open_fault")
    val openFault: ContentCard? = null,

    @Expose
    @SerializedName("mso")
    val mso: ContentCard? = null,

    @Expose
    @SerializedName("mifi_hub_on")
    val wifiHubOnWithDate: ContentCard? = null,

    @Expose
    @SerializedName("mifi_hub_off")
    val wifiHubOffWithDate: ContentCard? = null,

    @Expose
    @SerializedName("broadband_backup_on")
    val broadbandBackupOnWithDate: ContentCard? = null,

    @Expose
    @SerializedName("broadband_backup_off")
    val broadbandBackupOffWithDate: ContentCard? = null,

    @Expose
    @SerializedName("adhoc_cards")
    val infoCardBeans: List<ContentCard>? = null,

    @Expose
    @SerializedName("btmobile_walkthrough")
    val btmobile_walkthrough: ContentCard? = null,

    @Expose
    @SerializedName("sh2_device_setup_incomplete")
    val sh2DeviceSetUpIncomplete: ContentCard? = null,

    @Expose
    @SerializedName("sports")
    val sportsCard: ContentCard? = null
)
