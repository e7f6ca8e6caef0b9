// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase's servers can't be reached here): an installation id made and kept on the device.
package com.google.firebase.installations

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * Returns a stored random UUID at once, never registering it with a server as Firebase does.
 */
class FirebaseInstallations private constructor(private val context: Context) {
    val id: Task<String>
        get() {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val id = preferences.getString(KEY_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_ID, it).apply() }
            return Tasks.forResult(id)
        }

    companion object {
        private const val PREFERENCES = "firebase_installations"
        private const val KEY_ID = "id"

        @JvmStatic
        fun getInstance(): FirebaseInstallations = FirebaseInstallations(FirebaseApp.getInstance().applicationContext)
    }
}
