// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase's servers can't be reached here): a push message's key-value data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /** Every string extra of the message, by key. */
    val data: Map<String, String>
        get() = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
