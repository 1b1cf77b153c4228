/*
 * Holds the display strings, image URLs, button texts and targets, visibility strings and tag
 * strings for a subscription card, mostly read by Gson from the JSON keys named in each
 * @SerializedName. Six properties (apiErrorResponse, omnitureMapKeySuffix, omnitureTagPrefix and
 * the three Boolean flags) lack @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * never fills them and they keep whatever code assigns. Screens turn the visibility strings into
 * View constants through the four getters, which all pass through toVisibilityCode. equals,
 * hashCode and toString are written out by hand over every constructor property, so a new property
 * has to be added to all three.
 */
package app.subscription

import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.model.card.SubscriptionResult

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor and Gson
 * builds the card through it: a key missing from the JSON keeps its default (cancelBtnText stays
 * "cancel", modalFailBtnTxt stays "Back", welsaVoIcon stays "ic_welsavo_icon"). An explicit JSON
 * null still overwrites the default with null, which is why every property is nullable and readers
 * must expect null.
 */
class SubscriptionCard(
        var apiErrorResponse: SubscriptionResult? = SubscriptionResult.SUCCESS,
        @Expose @SerializedName("header") val header: String? = "",
        @Expose @SerializedName("sub_header") val subHeader: String? = "",
        @Expose @SerializedName("free_trial_txt") var freeTrialText: String? = "",
        @Expose @SerializedName("manage_btn_txt") val manageBtnText: String? = "",
        @Expose @SerializedName("manage_btn_cta") val manageBtnCta: String? = "",
        @Expose @SerializedName("cancel_btn_txt") val cancelBtnText: String? = "cancel",
        @Expose @SerializedName("manage_btn_visibility") val manageBtnVisibility: String? = "",
        @Expose @SerializedName("trial_dates_visibility") val trialDatesVisibility: String? = "",
        @Expose @SerializedName("image_url") val welsaVoHeroImage: String? = "",
        @Expose @SerializedName("modal_header") val modalHeader: String? = "",
        @Expose @SerializedName("modal_description") var modalDescription: String? = "",
        @Expose @SerializedName("modal_image_url") val modalImageUrl: String? = "",
        @Expose @SerializedName("modal_add_btn_cta") val modalAddButtonCta: String? = "",
        @Expose @SerializedName("modal_cancel_btn_text") val modalCancelButtonText: String? = "",
        @Expose @SerializedName("modal_cancel_btn_visibility") val modalCancelVisibility: String? = "VISIBLE",
        @Expose @SerializedName("modal_cancel_btn_cta") val modalCancelCta: String? = "",
        @Expose @SerializedName("modal_dismiss_btn_text") val modalDismissButtonText: String? = "",
        @Expose @SerializedName("modal_dismiss_btn_visibility") val modalDismissVisibility: String? = "VISIBLE",
        @Expose @SerializedName("modal_dismiss_btn_cta") val modalDismissCta: String? = "",
        @Expose @SerializedName("modal_confirmation_header") val modalConfirmationHeader: String? = "",
        @Expose @SerializedName("modal_confirmation_description") var modalConfirmationDescription: String? = "",
        @Expose @SerializedName("modal_confirmation_btn_text") val modalConfirmationBtnText: String? = "",
        @Expose @SerializedName("tv_image_url") val tvImageUrl: String? = "",
        @Expose @SerializedName("tv_description") val tvDescription: String? = "",
        @Expose @SerializedName("tv_btn_txt") val tvBtnTxt: String? = "",

        @Expose @SerializedName("welsaVo_status_icon") val welsaVoStatusIcon: String? = "",
        @Expose @SerializedName("welsaVo_icon") val welsaVoIcon: String? = "ic_welsavo_icon",

        @Expose @SerializedName("tv_settings_description") val welsaVoSettingsCardDescription: String? = "",
        @Expose @SerializedName("tv_settings_cta") val welsaVoSettingsCta: String? = "",

        @Expose @SerializedName("welsavo_fail_header_txt") val apiFailHeader: String? = "",
        @Expose @SerializedName("welsavo_fail_description_txt") val apiFailDescription: String? = "",
        @Expose @SerializedName("welsavo_fail_contact_us") val apiFailContactUsTxt: String? = "",
        @Expose @SerializedName("welsavo_fail_btn_txt") var modalFailBtnTxt: String? = "Back",

        @Expose @SerializedName("omniture_manage_tag") var manageOmnitureTag: String? = "",
        @Expose @SerializedName("omniture_cancel_tag") var cancelOmnitureTag: String? = "",
        @Expose @SerializedName("omniture_modal_keep_tag") var modalOmnitureKeepTag: String? = "",
        @Expose @SerializedName("omniture_modal_cancel_tag") var modalOmnitureCancelTag: String? = "",
        @Expose @SerializedName("omniture_modal_back_tag") var modalOmnitureBackToProductsTag: String? = "",
        @Expose @SerializedName("omniture_api_fail_back_tag") var apiFailTag: String? = "",
        @Expose @SerializedName("omniture_tv_settings_tag") val tvSettingsOmnitureTag: String? = "",
        @Expose @SerializedName("omniture_tv_carousel_tag") val tvCarouselOmnitureTag: String? = "",

        var omnitureMapKeySuffix: String? = "",
        @Expose @SerializedName("omniture_api_fail_contact_us_tag") var apiFailContactUsTag: String? = "",
        var omnitureTagPrefix: String? = "",

        var autoRenewFlag: Boolean? = false,
        var underTrialPeriod: Boolean? = false,
        var hasPurchaseHistory: Boolean? = false
) {

  // Passes the raw string to toVisibilityCode; with the default "VISIBLE" the match is
  // case-sensitive, so it falls to the else branch and still yields View.VISIBLE.
  fun getModalDismissVisibilityCode(): Int {
    return toVisibilityCode(modalDismissVisibility)
  }

  // Same mapping for trialDatesVisibility; the default "" matches no branch and gives
  // View.VISIBLE, so the dates show unless the JSON sends exactly "gone" or "invisible".
  fun getTrialDatesVisibilityCode(): Int {
    return toVisibilityCode(trialDatesVisibility)
  }

  // Same mapping for manageBtnVisibility; a server value such as "GONE" in upper case is not
  // matched and the button stays View.VISIBLE.
  fun getManageBtnVisibilityCode(): Int {
    return toVisibilityCode(manageBtnVisibility)
  }

  // Same mapping for modalCancelVisibility, whose default "VISIBLE" also ends in the else branch
  // and gives View.VISIBLE.
  fun getModalCancelVisibilityCode(): Int {
    return toVisibilityCode(modalCancelVisibility)
  }

  // Maps a lower-case visibility string to a View visibility constant; anything else is visible
  fun toVisibilityCode(value: String?): Int = when (value){
    "visible" -> View.VISIBLE
    "gone" -> View.GONE
    "invisible" -> View.INVISIBLE
    else -> View.VISIBLE
  }

  // Checks identity first, then type, then compares each property in declaration order with Kotlin
  // ==, which treats two nulls as equal and stops at the first difference. The is check also
  // accepts subclass instances. For example, two cards that differ only in hasPurchaseHistory,
  // false against null, are unequal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriptionCard) return false
    // apiErrorResponse is compared with the equals of SubscriptionResult, so it counts the same
    // way as the string properties below.
    if (apiErrorResponse != other.apiErrorResponse) return false
    if (header != other.header) return false
    if (subHeader != other.subHeader) return false
    if (freeTrialText != other.freeTrialText) return false
    if (manageBtnText != other.manageBtnText) return false
    if (manageBtnCta != other.manageBtnCta) return false
    if (cancelBtnText != other.cancelBtnText) return false
    if (manageBtnVisibility != other.manageBtnVisibility) return false
    if (trialDatesVisibility != other.trialDatesVisibility) return false
    if (welsaVoHeroImage != other.welsaVoHeroImage) return false
    if (modalHeader != other.modalHeader) return false
    if (modalDescription != other.modalDescription) return false
    if (modalImageUrl != other.modalImageUrl) return false
    if (modalAddButtonCta != other.modalAddButtonCta) return false
    if (modalCancelButtonText != other.modalCancelButtonText) return false
    if (modalCancelVisibility != other.modalCancelVisibility) return false
    if (modalCancelCta != other.modalCancelCta) return false
    if (modalDismissButtonText != other.modalDismissButtonText) return false
    if (modalDismissVisibility != other.modalDismissVisibility) return false
    if (modalDismissCta != other.modalDismissCta) return false
    if (modalConfirmationHeader != other.modalConfirmationHeader) return false
    if (modalConfirmationDescription != other.modalConfirmationDescription) return false
    if (modalConfirmationBtnText != other.modalConfirmationBtnText) return false
    if (tvImageUrl != other.tvImageUrl) return false
    if (tvDescription != other.tvDescription) return false
    if (tvBtnTxt != other.tvBtnTxt) return false
    if (welsaVoStatusIcon != other.welsaVoStatusIcon) return false
    if (welsaVoIcon != other.welsaVoIcon) return false
    if (welsaVoSettingsCardDescription != other.welsaVoSettingsCardDescription) return false
    if (welsaVoSettingsCta != other.welsaVoSettingsCta) return false
    if (apiFailHeader != other.apiFailHeader) return false
    if (apiFailDescription != other.apiFailDescription) return false
    if (apiFailContactUsTxt != other.apiFailContactUsTxt) return false
    if (modalFailBtnTxt != other.modalFailBtnTxt) return false
    if (manageOmnitureTag != other.manageOmnitureTag) return false
    if (cancelOmnitureTag != other.cancelOmnitureTag) return false
    if (modalOmnitureKeepTag != other.modalOmnitureKeepTag) return false
    if (modalOmnitureCancelTag != other.modalOmnitureCancelTag) return false
    if (modalOmnitureBackToProductsTag != other.modalOmnitureBackToProductsTag) return false
    if (apiFailTag != other.apiFailTag) return false
    if (tvSettingsOmnitureTag != other.tvSettingsOmnitureTag) return false
    if (tvCarouselOmnitureTag != other.tvCarouselOmnitureTag) return false
    if (omnitureMapKeySuffix != other.omnitureMapKeySuffix) return false
    if (apiFailContactUsTag != other.apiFailContactUsTag) return false
    if (omnitureTagPrefix != other.omnitureTagPrefix) return false
    // The Boolean? flags count null and false as different values, which matches how hashCode
    // treats them.
    if (autoRenewFlag != other.autoRenewFlag) return false
    if (underTrialPeriod != other.underTrialPeriod) return false
    if (hasPurchaseHistory != other.hasPurchaseHistory) return false

    // Reached only when all the property comparisons above matched.
    return true
  }

  // Folds each property's hash into result by multiplying by 31 and adding, in the same order as
  // equals, so cards that are equal hash alike; Int overflow simply wraps. Because freeTrialText,
  // modalDescription, the tag strings and the flags are var, changing one of them while the card
  // is a key in a HashMap or HashSet changes its hash and makes it unreachable there.
  override fun hashCode(): Int {
    // hashCode on a nullable value is the Kotlin extension, which returns 0 for null, so no call
    // here throws; a card whose every property is null hashes to 0, since each step computes 31 *
    // 0 + 0.
    var result = apiErrorResponse.hashCode()
    // Strings hash by content, so two cards built from the same JSON get the same value.
    result = 31 * result + header.hashCode()
    result = 31 * result + subHeader.hashCode()
    result = 31 * result + freeTrialText.hashCode()
    result = 31 * result + manageBtnText.hashCode()
    result = 31 * result + manageBtnCta.hashCode()
    result = 31 * result + cancelBtnText.hashCode()
    result = 31 * result + manageBtnVisibility.hashCode()
    result = 31 * result + trialDatesVisibility.hashCode()
    result = 31 * result + welsaVoHeroImage.hashCode()
    result = 31 * result + modalHeader.hashCode()
    result = 31 * result + modalDescription.hashCode()
    result = 31 * result + modalImageUrl.hashCode()
    result = 31 * result + modalAddButtonCta.hashCode()
    result = 31 * result + modalCancelButtonText.hashCode()
    result = 31 * result + modalCancelVisibility.hashCode()
    result = 31 * result + modalCancelCta.hashCode()
    result = 31 * result + modalDismissButtonText.hashCode()
    result = 31 * result + modalDismissVisibility.hashCode()
    result = 31 * result + modalDismissCta.hashCode()
    result = 31 * result + modalConfirmationHeader.hashCode()
    result = 31 * result + modalConfirmationDescription.hashCode()
    result = 31 * result + modalConfirmationBtnText.hashCode()
    result = 31 * result + tvImageUrl.hashCode()
    result = 31 * result + tvDescription.hashCode()
    result = 31 * result + tvBtnTxt.hashCode()
    result = 31 * result + welsaVoStatusIcon.hashCode()
    result = 31 * result + welsaVoIcon.hashCode()
    result = 31 * result + welsaVoSettingsCardDescription.hashCode()
    result = 31 * result + welsaVoSettingsCta.hashCode()
    result = 31 * result + apiFailHeader.hashCode()
    result = 31 * result + apiFailDescription.hashCode()
    result = 31 * result + apiFailContactUsTxt.hashCode()
    result = 31 * result + modalFailBtnTxt.hashCode()
    result = 31 * result + manageOmnitureTag.hashCode()
    result = 31 * result + cancelOmnitureTag.hashCode()
    result = 31 * result + modalOmnitureKeepTag.hashCode()
    result = 31 * result + modalOmnitureCancelTag.hashCode()
    result = 31 * result + modalOmnitureBackToProductsTag.hashCode()
    result = 31 * result + apiFailTag.hashCode()
    result = 31 * result + tvSettingsOmnitureTag.hashCode()
    result = 31 * result + tvCarouselOmnitureTag.hashCode()
    result = 31 * result + omnitureMapKeySuffix.hashCode()
    result = 31 * result + apiFailContactUsTag.hashCode()
    result = 31 * result + omnitureTagPrefix.hashCode()
    // Boolean hashes are 1231 for true and 1237 for false, while null gives 0, so the three states
    // of each flag add different amounts.
    result = 31 * result + autoRenewFlag.hashCode()
    result = 31 * result + underTrialPeriod.hashCode()
    result = 31 * result + hasPurchaseHistory.hashCode()
    return result
  }

  // Lists every constructor property in declaration order, printing null as "null" and strings
  // without quotes. Most labels repeat the property name, but freeTrialText, manageBtnText and
  // cancelBtnText appear as freeTrialtxt, manageBtnTxt and cancelBtnTxt, so searching logs by
  // property name misses those three.
  override fun toString(): String {
    return "SubscriptionCard(apiErrorResponse=$apiErrorResponse, " +
        "header=$header, " +
        "subHeader=$subHeader, " +
        "freeTrialtxt=$freeTrialText, " +
        "manageBtnTxt=$manageBtnText, " +
        "manageBtnCta=$manageBtnCta, " +
        "cancelBtnTxt=$cancelBtnText, " +
        "manageBtnVisibility=$manageBtnVisibility, " +
        "trialDatesVisibility=$trialDatesVisibility, " +
        "welsaVoHeroImage=$welsaVoHeroImage, " +
        "modalHeader=$modalHeader, " +
        "modalDescription=$modalDescription, " +
        "modalImageUrl=$modalImageUrl, " +
        "modalAddButtonCta=$modalAddButtonCta, " +
        "modalCancelButtonText=$modalCancelButtonText, " +
        "modalCancelVisibility=$modalCancelVisibility, " +
        "modalCancelCta=$modalCancelCta, " +
        "modalDismissButtonText=$modalDismissButtonText, " +
        "modalDismissVisibility=$modalDismissVisibility, " +
        "modalDismissCta=$modalDismissCta, " +
        "modalConfirmationHeader=$modalConfirmationHeader, " +
        "modalConfirmationDescription=$modalConfirmationDescription, " +
        "modalConfirmationBtnText=$modalConfirmationBtnText, " +
        "tvImageUrl=$tvImageUrl, " +
        "tvDescription=$tvDescription, " +
        "tvBtnTxt=$tvBtnTxt, " +
        "welsaVoStatusIcon=$welsaVoStatusIcon, " +
        "welsaVoIcon=$welsaVoIcon, " +
        "welsaVoSettingsCardDescription=$welsaVoSettingsCardDescription, " +
        "welsaVoSettingsCta=$welsaVoSettingsCta, " +
        "apiFailHeader=$apiFailHeader, " +
        "apiFailDescription=$apiFailDescription, " +
        "apiFailContactUsTxt=$apiFailContactUsTxt, " +
        "modalFailBtnTxt=$modalFailBtnTxt, " +
        "manageOmnitureTag=$manageOmnitureTag, " +
        "cancelOmnitureTag=$cancelOmnitureTag, " +
        "modalOmnitureKeepTag=$modalOmnitureKeepTag, " +
        "modalOmnitureCancelTag=$modalOmnitureCancelTag, " +
        "modalOmnitureBackToProductsTag=$modalOmnitureBackToProductsTag, " +
        "apiFailTag=$apiFailTag, " +
        "tvSettingsOmnitureTag=$tvSettingsOmnitureTag, " +
        "tvCarouselOmnitureTag=$tvCarouselOmnitureTag, " +
        "omnitureMapKeySuffix=$omnitureMapKeySuffix, " +
        "apiFailContactUsTag=$apiFailContactUsTag, " +
        "omnitureTagPrefix=$omnitureTagPrefix, " +
        "autoRenewFlag=$autoRenewFlag, " +
        "underTrialPeriod=$underTrialPeriod, " +
        "hasPurchaseHistory=$hasPurchaseHistory)"
  }
}
