/*
 * Turns a package JSON object into a list of Card objects taken from its extras_cards array. Cards
 * whose title is call diver or withhold, in any case, are forced eligible.
 */
package app.brarira.config

import app.brarira.common.Card
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Custom gson deserializer for digital voice extra cards
 */
class ExtraCardsDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {

        // json must not be null, and asJsonObject throws when it is not a JSON object.
        val obj = json!!.asJsonObject
        val objAsJsonObject = obj.asJsonObject
        val extraCards = objAsJsonObject.getAsJsonObject("landing_page")?.getAsJsonArray("extras_cards")

        // An absent landing_page or extras_cards gives an empty list rather than an error.
        if (extraCards == null) {
            return emptyList<Card>()
        } else {
            val extraCardsList = mutableListOf<Card>()

            // Each element is parsed with a new default Gson, so this deserializer is not applied
            // again to the individual cards.
            extraCards.forEach { i ->
                val oneOfExtraCards = Gson().fromJson<Card>(i, typeOfT)

                //Call diversion and withhold cards are always eligible
                if (oneOfExtraCards.title.equals("call diver", true) || oneOfExtraCards.title.equals("withhold", true)) {
                    oneOfExtraCards.eligible = true
                }
                extraCardsList.add(oneOfExtraCards)
            }
            return extraCardsList
        }
    }
}
