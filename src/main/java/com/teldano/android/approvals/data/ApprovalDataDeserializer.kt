/*
 * Turns an approval JSON object into ApprovalData. Plain fields are read directly, and a fresh
 * Gson parses the approval info and the travellers. The type path then decides which selection
 * class receives the payload of the selected option and of each suggested option. The companion
 * holds the JSON keys and the four recognised type paths.
 */
package com.teldano.android.approvals.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.teldano.android.data.models.InstantOptions
import java.lang.reflect.Type

class ApprovalDataDeserializer : JsonDeserializer<ApprovalData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ApprovalData {
        // A plain Gson without this deserializer registered, so the nested parsing below does not
        // call back into it.
        val gson: Gson = Gson()
        // Stays null when typePath matches none of the four known values, and is then passed
        // unchanged to every payload fromJson call.
        var selectedType: Type? = null
        // json must be a non-null JSON object, and every key read below must be present, because
        // indexing a missing key yields null.
        val jsonObject = json!!.asJsonObject
        val id = jsonObject[ID].asLong
        val typePath = jsonObject[TYPE_PATH].asString
        val approvalInfo = gson.fromJson(
            jsonObject[APPROVAL_INFO].asJsonObject,
            ApprovalInfo::class.java
        )
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop.
        val listType = object :
            TypeToken<List<InstantOptions.Travelers>>() {}.type
        val travellers = gson.fromJson<List<InstantOptions.Travelers>>(
            jsonObject[TRAVELLERS].asJsonArray,
            listType
        )
        val notSelectedOptions = jsonObject[SUGGESTED_NOT_SELECTED].asJsonArray
        val customerName = jsonObject[CUSTOMER_NAME].asString
        val suggestedOptions: ArrayList<TypeSelection> = arrayListOf()

        // The option payloads are parsed into the selection class matching the type path
        when (typePath) {
            // Flight and train both use FlightOrTrainSelection, so their payloads share one shape.
            FLIGHT -> selectedType = FlightOrTrainSelection::class.java
            CAR -> selectedType = CarSelection::class.java
            HOTEL -> selectedType = HotelSelection::class.java
            TRAIN -> selectedType = FlightOrTrainSelection::class.java
        }

        // Each suggested entry wraps its selection under payload, and only that part is kept; an
        // empty array leaves the list empty.
        if (notSelectedOptions.size() != 0) {
            for (i in 0 until notSelectedOptions.size()) {
                val payloadObj = notSelectedOptions[i].asJsonObject.get(PAYLOAD)
                suggestedOptions.add(
                    gson.fromJson(
                        payloadObj,
                        selectedType
                    )
                )
            }
        }

        // If the payload key is absent, Gson returns null here and the !! below throws.
        val selected =
            gson.fromJson<TypeSelection>(
                jsonObject[SELECTED_OPTION].asJsonObject.get(PAYLOAD),
                selectedType
            )
        return ApprovalData(
            id,
            typePath,
            approvalInfo,
            selected!!,
            suggestedOptions,
            customerName,
            travellers
        )
    }

    companion object {
        const val ID = "id"
        const val TYPE_PATH = "typePath"
        const val APPROVAL_INFO = "approvalInfo"
        const val SELECTED_OPTION = "selectedOption"
        const val SUGGESTED_NOT_SELECTED = "suggestedNotSelectedOptions"
        const val CUSTOMER_NAME = "customerName"
        const val PAYLOAD = "payload"
        const val TRAVELLERS = "travellers"
        const val FLIGHT = "flight"
        const val CAR = "car"
        const val HOTEL = "hotel"
        const val TRAIN = "train"
    }
}
