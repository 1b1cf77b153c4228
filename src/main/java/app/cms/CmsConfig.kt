package app.cms

import android.content.Context
import app.image.logD
import app.image.logE
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

class CmsConfig {
    companion object {
        /**
         * Registering the deserializer for exactly this token type makes Gson hand the whole URL
         * JSON to CmsUrlDeserializer instead of binding it field by field.
         */
        private class CmsUrlMapType : TypeToken<HashMap<String,CmsUrl>>()
        private var tag: String = this::class.java.simpleName

        fun resolveRefs(mainJson: String, urlJson: String) : String {
            var res = mainJson

            //Parse into hash map
            val gson = GsonBuilder().registerTypeAdapter(CmsUrlMapType().type, CmsUrlDeserializer()).create()
            val urlMap = gson.fromJson<HashMap<String, String>>(urlJson, CmsUrlMapType().type)

            //Loop thru the map replacing refs with their URLs, reporting entries
            //that are empty or not used
            for ((key, value) in urlMap) {

                if(res.contains(key)) {
                    if(value.isNotEmpty()) {
                        logD(tag, "Replacing $key with $value")
                        // replace swaps every occurrence of the key, not just the first one.
                        res = res.replace(key, value)
                    } else{
                        // An empty value, for example from an entry with no "value" field, leaves
                        // the ref in place, so the scan below reports it a second time.
                        logE(tag, "$key present with no value")
                        FirebaseCrashlytics.getInstance().recordException(Throwable("$key present with no value"))
                    }
                } else {
                    logE(tag, "$key present but not used")
                    FirebaseCrashlytics.getInstance().recordException(Throwable("$key present but not used"))
                }
            }

            //Identify any ref entries where there is no matching url in the url collection
            val pattern = Pattern.compile("\"ref://(.*?)\"")
            // The lazy group stops at the first closing quote, so each quoted ref still left after
            // substitution is counted on its own.
            val matcher = pattern.matcher(res)
            var matchingLinksCount = 0;
            while (matcher.find()) {
                logE(tag, "${matcher.group(0)} has no matching url")
                FirebaseCrashlytics.getInstance().recordException(Throwable("${matcher.group(0)} present with no url"))
                matchingLinksCount++
            }
            // With two leftover refs, this records two per-ref reports above plus one summary
            // giving the count 2.
            if(matchingLinksCount > 0) {
                logE(tag,"$matchingLinksCount instances of ref:// with no matching url")
                FirebaseCrashlytics.getInstance().recordException(Throwable("$matchingLinksCount instances of ref:// with no matching url"))
            }

            return res
        }

        fun readAsset(fileName: String, context: Context):String {
            // use closes the reader even if reading throws, and a missing asset makes open throw
            // IOException.
            val contents = context.assets.open(fileName).bufferedReader().use {
                it.readText()
            }

            return contents
        }
    }
}
