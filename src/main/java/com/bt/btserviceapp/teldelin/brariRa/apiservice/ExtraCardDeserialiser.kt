package com.bt.btserviceapp.teldelin.brariRa.apiservice

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import h.a.a.b.f.b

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
        val cardsArray = landingPage?.getAsJsonArray("extras_cards")
            ?: return listOf<b>()
        val tempList = mutableListOf<b>()
        cardsArray.forEach {
            val anItem = Gson().fromJson(it, type) as b
            if (anItem.c().equals("call diver",true) || anItem.c().equals("withhold",true)) anItem.k = true
            tempList.add(anItem)
        }
        return tempList
    }

}
