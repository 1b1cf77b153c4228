/*
 * Sends Adobe Mobile Core state and action calls, optionally enriching the metadata from the
 * current broadband session first. Each public entry funnels into trackEvent except trackAction
 * and trackState, which send no data. The WithData variants pass configData false and the
 * Configured variants pass true. Each variant passes trackEvent a copy of the caller's map, so
 * added fields never reach the caller.
 */
package app.tracking

import app.solranor.AppUtils
import app.broadband.status.AppSession
import com.adobe.marketing.mobile.MobileCore
import com.bt.btserviceapp.R
import com.bt.btserviceapp.inLife.BTServiceApp

class AnalyticsTracker {

    companion object Tracker {

        /**
         * Taken inside the companion object, so it holds the companion's simple name, "Tracker",
         * not "AnalyticsTracker".
         */
        val logTag = this::class.java.simpleName

        /**
         * Wraps the message under the single key "errordetail"; the map is read-only, so callers
         * turn it into a mutable map before tracking it.
         */
        fun buildErrorMetadata(message: String): Map<String, String> {
            return mapOf( "errordetail" to message)
        }

        fun trackEvent(eventName: String,
                       metadata: MutableMap<String, String>,
                       type: TrackingType,
                       configData: Boolean) {

            //default configures
            if (configData) {

                // only the first recognised key is handled, the map is changed right after
                for (key in metadata.keys) {

                    // The "page" and "clickstream" branches break at once and never receive the
                    // default fields below; only the three named keys fall through to them. In the
                    // view model's preferences map, "marketing_preferences" is the first key, so
                    // that map takes the default-fields path.
                    when(key) {
                        "page" -> {
                            val currentUserAccount = AppSession.getInstance().currentBroadband
                            metadata["lifecycle_state"] = if (currentUserAccount.bonusEligible) "early life" else "in life"
                            metadata["ebilling_status"] = currentUserAccount.role.friendlyName
                            metadata["servicegroup"] = currentUserAccount.message
                            break
                        }
                        "clickstream" -> {
                            val currentUserAccount = AppSession.getInstance().currentBroadband
                            metadata["usertype"] = currentUserAccount.role.friendlyName
                            metadata["servicegroup"] = currentUserAccount.message
                            break
                        }
                        "home", "marketing_preferences", "Your Products" -> {
                            // only the default data below
                        }
                        else -> continue
                    }

                    //default data to include
                    val currentUserAccount = AppSession.getInstance()?.currentBroadband
                    // The default fields are written only when the session has a current broadband
                    // account; otherwise the event goes out with the caller's metadata alone.
                    if (null != currentUserAccount) {
                        metadata["app_version"] = BTServiceApp.getAppVersion()
                        metadata["a.osversion"] = "Android"
                        metadata["devicetype"] = if(AppUtils.isTabletDevice()) "tablet" else "phone"
                        metadata["lifecycle_state"] = if (currentUserAccount.bonusEligible) "early life" else "in life"
                        metadata["servicegroup"] = currentUserAccount.message
                        // This second devicetype write replaces the one above, so the
                        // R.bool.isTablet resource decides the final value.
                        metadata["devicetype"] = if (BTServiceApp.getInstance().resources.getBoolean(R.bool.isTablet)) "tablet"  else "phone"
                        metadata["usertype"] = currentUserAccount.role.friendlyName
                        metadata["customerid"] = currentUserAccount.email
                    }
                    // Leaving the loop here is required: the map may have just gained keys, and
                    // iterating its key set further would throw ConcurrentModificationException.
                    break
                }
            }

            //track
            when (type) {
                TrackingType.STATE -> MobileCore.trackState(eventName, metadata)
                TrackingType.ACTION -> MobileCore.trackAction(eventName, metadata)
            }

            // description of the sent tag, not logged
            val message = "omniture tag :- $eventName\n with type :- $type\n sent to Adobe with metadata :- $metadata"
        }

        /**
         * Sends the tag with null context data and no enrichment.
         */
        fun trackAction(tag: String) {
            MobileCore.trackAction(tag, null)

            // description of the sent tag, not logged
            val message = "omniture tag :- $tag\n with type :- ${TrackingType.ACTION}\n sent to Adobe"
        }

        /**
         * With configData false, the caller's keys are sent exactly as given.
         */
        fun trackActionWithData(tag: String, metaData: MutableMap<String,String>) {
            trackEvent(tag, metaData.toMutableMap(), TrackingType.ACTION, false)
        }

        /**
         * Same copy, but configData true lets trackEvent add session fields when a recognised key
         * is present.
         */
        fun trackConfiguredAction(tag: String, metaData: MutableMap<String,String>) {
            trackEvent(tag, metaData.toMutableMap(), TrackingType.ACTION, true)
        }

        fun trackState(tag: String) {
            MobileCore.trackState(tag, null)

            // description of the sent tag, not logged
            val message = "omniture tag :- $tag\n with type :- ${TrackingType.STATE}\n sent to Adobe"
        }

        fun trackStateWithData(tag: String, metaData: MutableMap<String, String>) {
            trackEvent(tag,  metaData.toMutableMap(), TrackingType.STATE,false)
        }

        fun trackConfiguredState(tag: String, metaData: MutableMap<String, String>) {
            trackEvent(tag, metaData.toMutableMap(), TrackingType.STATE, true)
        }

    }
}
