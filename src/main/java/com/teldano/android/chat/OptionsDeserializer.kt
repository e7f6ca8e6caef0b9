/*
 * Converts a chat message's metadata JSON object into a Metadata instance for Gson. deserialize
 * first builds a Metadata holding only the metadata version, an empty map and an empty list. It
 * then overwrites or fills the option status map, approval task id, booking reference and subtype
 * list for each key that is present and not JSON null, so absent keys keep those starting values.
 */
package com.teldano.android.chat

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.teldano.android.data.remote.VoyaService.Metadata
import java.lang.reflect.Type

class OptionsDeserializer: JsonDeserializer<Metadata> {

    companion object {
        private const val MESSAGE_SUBTYPES = "messageSubtypes"
        private const val APPROVAL_TASK_ID = "approvalTaskId"
        private const val OPTION_STATE = "travelOptionStatus"
        private const val BOOKING_REFERENCE = "bookingReference"
        private const val METADATA_VERSION = "metadataVersion"
        private const val FILE_VERSION = "fileVersion"
    }

    override fun deserialize(jsonEl: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Metadata {
        // A null element fails here with a NullPointerException, and a non-object element makes
        // Gson throw.
        val jsonObj = jsonEl!!.asJsonObject

        val messageVersion = if (jsonObj.has(METADATA_VERSION) && !jsonObj[METADATA_VERSION].isJsonNull) jsonObj[METADATA_VERSION].asInt else null
        val metadata = Metadata(
                null,
                null,
                null,
                null,
                null,
                0,
                messageVersion,
                HashMap(),
                null,
                null,
                ArrayList()
        )

        if (jsonObj.has(OPTION_STATE) && !jsonObj[OPTION_STATE].isJsonNull) {
            val optionsStatuses = jsonObj[OPTION_STATE].asJsonObject
            val optionsStatusesMap = HashMap<String, String>()

            for (key in optionsStatuses.keySet())
                // Each status value is read with asString, so {"7": "HELD"} gives the map entry
                // "7" to "HELD"; a nested object or array as a value makes Gson throw.
                optionsStatusesMap[key] = optionsStatuses[key].asString

            metadata.travelOptionStatus = optionsStatusesMap
        }
        if (jsonObj.has(APPROVAL_TASK_ID) && !jsonObj[APPROVAL_TASK_ID].isJsonNull) {
            metadata.approvalTaskId = jsonObj[APPROVAL_TASK_ID].asLong
        }

        if (jsonObj.has(BOOKING_REFERENCE) && !jsonObj[BOOKING_REFERENCE].isJsonNull) {
            metadata.bookingReference = jsonObj[BOOKING_REFERENCE].asString
        }

        // JsonNull prints as "null", so this test skips both a missing key and an explicit null;
        // subtypes are appended to the list created above.
        if (jsonObj[MESSAGE_SUBTYPES] != null && jsonObj[MESSAGE_SUBTYPES].toString() != "null") {
            for(i in jsonObj[MESSAGE_SUBTYPES].asJsonArray)
                metadata.messageSubTypes.add(i.asString)
        }
        return metadata
    }
}
