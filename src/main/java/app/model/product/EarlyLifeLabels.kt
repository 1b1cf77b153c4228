package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Early life labels, with default texts.
 */
data class EarlyLifeLabels(@Expose
                           @SerializedName("early_life_lbl_header")
                           val earlyLifeHeader: String? = "Sorry, there's nothing to show here",
                           @Expose
                           @SerializedName("early_life_lbl_sub_header")
                           val earlyLifeSubHeader: String? = "Some of our products and services can\\'t be managed in the app.",
                           @Expose
                           @SerializedName("early_life_lbl_description")
                           val earlyLifeDescription: String? = "If you\\'ve have just joined us please check again when your services are up and running.",
                           @Expose
                           @SerializedName("early_life_lbl_track_btn")
                           val trackBtnText: String? = "Track my order",
                           @Expose
                           @SerializedName("early_life_lbl_about_btn")
                           val aboutBtnTxt: String? = "More about your products")
