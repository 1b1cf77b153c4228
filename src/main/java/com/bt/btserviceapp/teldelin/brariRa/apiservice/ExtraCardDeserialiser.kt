/*
 * Collects the cards under landing_page.extras_cards into a list, mapping each array element with
 * Gson to the requested type and casting it to Card. Cards titled "call diver" or "withhold",
 * ignoring case, are marked eligible.
 */
package com.bt.btserviceapp.teldelin.brariRa.apiservice

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import app.brarira.common.Card

import java.lang.reflect.Type

class ExtraCardDeserialiser() : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val myPackageJsonElement = json!!.asJsonObject
        val fullJson = myPackageJsonElement.asJsonObject
        val landingPage = fullJson.getAsJsonObject("landing_page")
        // If landing_page or extras_cards is absent, an empty list is returned.
        val cardsArray = landingPage?.getAsJsonArray("extras_cards")
            ?: return listOf<Card>()
        val tempList = mutableListOf<Card>()
        cardsArray.forEach {
            val anItem = Gson().fromJson(it, type) as Card
            if (anItem.title.equals("call diver",true) || anItem.title.equals("withhold",true)) anItem.eligible = true
            tempList.add(anItem)
        }
        return tempList
    }

}
