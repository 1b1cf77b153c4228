package app.cms

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Returns a map of "ref://" keys to their url values, built from every
 * object entry of the given json.
 */
class CmsUrlDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val refMap = HashMap<String, String>()

        // json must be a JSON object or this throws. Entries whose value is not an object are
        // skipped without a report.
        for (entry in json!!.asJsonObject.entrySet()) {
            val key = entry.key
            val value = entry.value

            if (value.isJsonObject) {
                val obj = context!!.deserialize<CmsUrl>(value.asJsonObject, CmsUrl::class.java)
                refMap["ref://$key"] = obj.url
            }
        }

        return refMap
    }
}
