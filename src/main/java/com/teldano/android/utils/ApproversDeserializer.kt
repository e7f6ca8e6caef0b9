/*
 * Gson deserializer that builds an ApprovalSummary from a JSON object holding a nullable message,
 * a boolean flag and an approvers object whose values are arrays. Each array is parsed with a
 * separate plain Gson into Approvers, and the results are appended to one list, so the group keys
 * are dropped.
 */
package com.teldano.android.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.teldano.android.data.remote.VoyaService
import java.lang.reflect.Type

class ApproversDeserializer : JsonDeserializer<VoyaService.ApprovalSummary> {

    companion object {
        private const val MESSAGE = "message"
        private const val APPROVAL_PROCESS_TRIGGERED = "approvalProcessTriggered"
        private const val APPROVERS = "approvers"
    }

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VoyaService.ApprovalSummary {
        val gson = Gson()
        val jsonObject = json?.asJsonObject

        // Requires json to be a JSON object; a JSON null message becomes a Kotlin null.
        val message = if (jsonObject!![MESSAGE].isJsonNull) null else jsonObject[MESSAGE].asString
        val approvalProcessTriggered = jsonObject[APPROVAL_PROCESS_TRIGGERED].asBoolean
        val approvers = mutableListOf<VoyaService.Approvers>()

        // A null approvers field yields an empty list. For example, {"a":[x,y],"b":[z]} gives [x,
        // y, z], in the object's entry order.
        if (!jsonObject[APPROVERS].isJsonNull) {
            val approverJsonObject = jsonObject[APPROVERS].asJsonObject
            val listType = object : TypeToken<List<VoyaService.Approvers>>() {}.type
            // approvers are grouped; flatten all groups into one list
            for (entry in approverJsonObject.entrySet()) {
                val jsonArray = entry.value.asJsonArray
                val updatedApprovers = gson.fromJson<List<VoyaService.Approvers>>(jsonArray, listType)
                approvers.addAll(updatedApprovers)
            }
        }

        return VoyaService.ApprovalSummary(approvers, message, approvalProcessTriggered)
    }
}
