/*
 * Gson deserializer that turns a JSON object keyed by passenger into one LoyaltyCheckResponse.
 * Each key becomes a LoyaltyCheck built from the key, that entry's "loyalty" string and a flag for
 * whether its "incompatibilities" array is empty.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.teldano.android.data.remote.VoyaService
import java.lang.reflect.Type

class LoyaltyCheckDeserializer() : JsonDeserializer<VoyaService.LoyaltyCheckResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VoyaService.LoyaltyCheckResponse {
        val gson = Gson()
        val deserializedList = ArrayList<VoyaService.LoyaltyCheck>()
        // A TypeToken keeps the List<String> element type, which erasure would otherwise drop, so
        // Gson can read the array.
        val listType = object : TypeToken<List<String>>() {}.type
        // A null or non-object root throws instead of giving an empty response, and a missing
        // "loyalty" or "incompatibilities" key also throws.
        for (passengerJson in json?.asJsonObject!!.keySet()) {
            val passengerObj = json.asJsonObject!!.get(passengerJson).asJsonObject!!
            // For example, {"p1":{"loyalty":"X","incompatibilities":[]}} yields LoyaltyCheck("p1",
            // "X", true), and a non-empty array gives false.
            deserializedList.add(
                VoyaService.LoyaltyCheck(
                    passengerJson,
                    passengerObj.get(
                        LOYALTY
                    ).asString,
                    gson.fromJson<List<String>>(
                        passengerObj.get(
                            INCOMPATIBILITIES
                        ).asJsonArray,
                        listType
                    )!!.isEmpty()
                )
            )
        }
        return VoyaService.LoyaltyCheckResponse(
            deserializedList
        )
    }

    companion object {
        private const val LOYALTY = "loyalty"
        private const val INCOMPATIBILITIES = "incompatibilities"
    }
}
