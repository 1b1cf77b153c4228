/*
 * Works out the trial status of the current broadband account from a cached JSON copy of its trial
 * product, and maps statuses to notification tags. The JSON is read from preferences under a key
 * built from the account title, falls back to a shared '@'-joined main cache, and is seeded from
 * the session account when both are empty. resolveStatus compares the product's ceased date with
 * today and also sets the account's active flag.
 */
package app.info.model

import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.info.model.TryBeforeYouBuyStatus.TBYB_EXPIRED_LESS_THAN_ONE_WEEK
import app.info.model.TryBeforeYouBuyStatus.TBYB_IN_TRIAL
import app.info.model.TryBeforeYouBuyStatus.TBYB_NOT_ACTIVE
import app.info.model.TryBeforeYouBuyStatus.TBYB_ONE_WEEK_LEFT
import app.info.model.TryBeforeYouBuyStatus.TBYB_TRIAL_ENDS_TODAY
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.google.gson.Gson
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

open class TryBeforeYouBuyManager {

  private val logTag = TryBeforeYouBuyManager::class.java.simpleName
  private val gson = Gson()
  var cachedData: String? = ""

  fun daysRemaining(product: TryBeforeYouBuyProduct? = parseTbybData(),
                    endDate: LocalDate? = getTrialEndDate(product),
                    startDate: LocalDate? = LocalDate.now()): Long {
    // Gives a positive count before the end and a negative one after it. If both dates are null it
    // returns 2020-01-01 to 2001-01-01, which is -6939.
    return ChronoUnit.DAYS.between(startDate ?: LocalDate.of(2020, 1, 1),
        endDate ?: LocalDate.of(2001, 1, 1))
  }

  fun resolveStatus(product: TryBeforeYouBuyProduct? = parseTbybData(),
                    startDate: LocalDate? = LocalDate.now(),
                    daysLeft: Long = daysRemaining(product, startDate = startDate),
                    account: BroadbandAccount = AppSession.getInstance().currentBroadband): TryBeforeYouBuyStatus
  {
    // 0 means the trial ends today, 1..7 means one week left, -1..-7 means expired under a week,
    // and below -7 means not active; anything above 7 means in trial. Only the not-active case
    // sets active to false.
    when
    {
      daysLeft == 0L ->
      {
        account.active = true
        return TBYB_TRIAL_ENDS_TODAY
      }
      daysLeft <= 7 && daysLeft > 0 ->
      {
        account.active = true
        return TBYB_ONE_WEEK_LEFT
      }
      daysLeft < 0 && daysLeft >= -7 ->
      {
        account.active = true
        return TBYB_EXPIRED_LESS_THAN_ONE_WEEK
      }
      daysLeft < -7 ->
      {
        // With the per-account entry cleared, the next read falls back to the main cache and then
        // to reseeding from the session.
        saveDataCache("")
        account.active = false
        return TBYB_NOT_ACTIVE
      }
      else ->
      {
        account.active = true
        return TBYB_IN_TRIAL
      }
    }
  }

  fun loadTbybObject(): TryBeforeYouBuyProduct? {
    return try {
      // Seeds from the session account only when both stored sources are empty, and it saves only
      // if the key is still empty when read again.
      if (readDataCache().length == 0) {
        val tbybProduct = (AppSession.getInstance()?.currentBroadband ?: BroadbandAccount()).tryBeforeYouBuyProduct

        if (tbybProduct != null) {
          val cache = gson.toJson(tbybProduct)
          val key = "try_before_you_buy_data" + getAccountId()
          Timber.tag("$logTag loadTbybObject()").d("checking data cache with key : $key")
          cachedData = BTServiceApp.getDefaultPreferences().getString(key, "")
          if (cachedData.isNullOrEmpty())
            saveDataCache(cache)
        }
      }
      // Any exception, including from the session lookup, yields null.
      parseTbybData()
    } catch (ex: Exception) {
      null
    }
  }

  private fun saveDataCache(data: String) {
    try {
      val key = "try_before_you_buy_data" + getAccountId()
      BTServiceApp.getDefaultPreferences().edit().putString(key, data).commit()
    } catch (ex: Exception) {
      Timber.tag("$logTag saveDataCache()").d("data cache failed saving $data")
    }
  }

  /**
   * Returns the first main-cache entry whose key equals the account title, after copying it into
   * the per-account key; no match gives an empty string. Malformed JSON throws, and readDataCache
   * catches it.
   */
  private fun loadMainDataCache(): String {

    val jsonPreferences = BTServiceApp.getDefaultPreferences().getString("TEST_DRIVE_MAIN_DATA_CACHE", "")

    if(jsonPreferences.isNullOrEmpty())
      return ""

    val listCache = jsonPreferences.split("@")

    listCache.forEach {
      val temp = it
      val gson = Gson()
      val cache = gson.fromJson(temp, TestDriveMainCache::class.java)

      val id = getAccountId()
      if(cache.key == id) {
        val tbyb = gson.fromJson(cache.dataCache, TryBeforeYouBuyProduct::class.java)
        saveDataCache(gson.toJson(tbyb))
        return gson.toJson(tbyb)
      }
    }

    return ""
  }

  private fun getAccountId(): String {
    return AppSession.getInstance().currentBroadband.title
  }

  fun readDataCache(): String {
    var data = ""
    try {
      val key = "try_before_you_buy_data" + getAccountId()
      Timber.tag("$logTag readDataCache()").d("fetching data cache with key : $key")
      data = BTServiceApp.getDefaultPreferences().getString(key, "") ?: ""

      // An empty per-account value falls back to the main cache; any exception leaves data empty.
      if (data.length == 0) {
        data = loadMainDataCache()
      }
    } catch (ex: Exception) {
    }

    return data
  }

  fun parseTbybData(): TryBeforeYouBuyProduct? {
    return try {
      // Empty input makes Gson return null, and malformed JSON is caught, so both give null.
      gson.fromJson(readDataCache(), TryBeforeYouBuyProduct::class.java)
    } catch (ex: Exception) {
      null
    }
  }

  fun getTrialEndDate(product: TryBeforeYouBuyProduct?):LocalDate {
    // Without a ceased date the end is ten days ago, so the defaults give -10 and TBYB_NOT_ACTIVE.
    return product?.ceasedDate ?: LocalDate.now().minusDays(10)
  }

  companion object{
    /**
     * A content tag is used when it is present, else the fixed fallback. ACTION leaves out
     * TBYB_IN_TRIAL, and unmatched or null statuses give an empty string.
     */
    fun getNotificationMessage(status: TryBeforeYouBuyStatus?, type: NotificationType): String?{
      when(type) {
        NotificationType.STATE -> {
          return when (status) {
            TBYB_IN_TRIAL -> getContent(status, type) ?: ":testdrivenotification:intrial"
            TBYB_ONE_WEEK_LEFT -> getContent(status, type) ?: ":testdrivenotification:expiresin7days"
            TBYB_TRIAL_ENDS_TODAY -> getContent(status, type) ?: ":testdrivenotification:expirestoday"
            TBYB_EXPIRED_LESS_THAN_ONE_WEEK -> getContent(status, type) ?: ":testdrivenotification:expiredinlast7days"
            else -> ""
          }
        }
        NotificationType.ACTION -> {
          return when(status) {
            TBYB_ONE_WEEK_LEFT -> getContent(status, type) ?: ":testdrivenotification:trialexpiresin7days:upgradenotification"
            TBYB_TRIAL_ENDS_TODAY -> getContent(status, type) ?: ":testdrivenotification:trialexpirestoday:upgradenotification"
            TBYB_EXPIRED_LESS_THAN_ONE_WEEK -> getContent(status, type)
                ?: ":testdrivenotification:trialexpiredinlast7days:upgradenotification"
            else -> ""
          }
        }
      }
    }

    private fun getContent(status: TryBeforeYouBuyStatus?, type: NotificationType): String? {
      val productClassification = ContentManager.getInstance().findProductByType(status)
      return if(type == NotificationType.STATE){
        productClassification.omnitureTag
      }else{
        productClassification.omnitureActionTag
      }
    }
  }
}
