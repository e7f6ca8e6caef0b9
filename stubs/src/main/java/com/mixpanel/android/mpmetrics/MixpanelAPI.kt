// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel's servers can't be reached here): events are kept on the device, under the identified user, and written to logcat.
package com.mixpanel.android.mpmetrics

import android.content.Context
import android.util.Log
import org.json.JSONObject

class MixpanelAPI private constructor(val token: String) {
    var distinctId: String? = null
        private set
    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun identify(distinctId: String) {
        this.distinctId = distinctId
    }

    fun track(eventName: String) = track(eventName, null)

    fun track(eventName: String, properties: JSONObject?) {
        events.add(eventName to properties)
        Log.i(TAG, "$distinctId $eventName ${properties ?: ""}")
    }

    fun reset() {
        distinctId = null
        events.clear()
    }

    companion object {
        private const val TAG = "Mixpanel"
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String): MixpanelAPI =
            instances.getOrPut(token) { MixpanelAPI(token) }
    }
}
