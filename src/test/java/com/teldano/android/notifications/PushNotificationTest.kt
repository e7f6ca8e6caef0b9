/*
 * Tests VoyaFirebaseMessagingServices with pushes that the test backend recorded. registeredDevice
 * signs a user in, opens the chat, and waits until the app's token is both one of the user's
 * devices and a push token of the user's chat. deliver turns a backend push into the intent
 * Firebase would send, then returns the notification the service posts so the test can check its
 * text and target activity. A new-token event must then add the new token next to the old one.
 */
package com.teldano.android.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import backend.Push
import com.google.firebase.messaging.FirebaseMessagingService
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.chat.ChatActivity
import com.teldano.android.chat.ChatScreens
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PushNotificationTest {
    @get:Rule
    val screens = ChatScreens()
    private val backend get() = screens.backend

    /** Signs login in and opens the chat, which registers the device; the device's token. */
    private fun registeredDevice(login: String): String {
        // The !! fails the test if no such user is seeded.
        val user = backend.state.userByLogin(login)!!
        backend.signIn(login)
        val chat = screens.open()
        val token = runUntil { user.devices.firstOrNull() }!!
        // chat!! expects the user to have a chat. The token must reach the chat's push tokens
        // before the test posts any messages.
        assertNotNull(runUntil { true.takeIf { token in backend.state.chatPushTokens[user.chat!!.uuid].orEmpty() } })
        return token
    }

    /** Delivers push to the app as Firebase does; the notification it shows. */
    private fun deliver(push: Push): android.app.Notification {
        // Each entry of the push's data becomes a string extra, the form in which Firebase hands
        // data messages to the service.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtras(Bundle().apply { push.data.forEach { (key, value) -> putString(key, value) } })
        // startCommand runs the service's handling of the intent at once, without Firebase.
        Robolectric.buildService(VoyaFirebaseMessagingServices::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification is posted, so each delivery in a test
        // must leave just one notification.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun agentMessagesArePushedAndANewTokenIsRegistered() {
        val token = registeredDevice("clara.approver@example.com")
        val clara = backend.state.userByLogin("clara.approver@example.com")!!

        // A HOTEL_OPTIONS message is expected to become the hotel-option notification text, with a
        // tap opening the chat.
        backend.state.postToChat(clara, "HOTEL_OPTIONS", "{}", "Hotels for Berlin", "[]".toByteArray())
        val options = deliver(backend.state.pushes.last().also { assertEquals(token, it.token) })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_hotel_option),
            shadowOf(options).contentText)
        assertEquals(ChatActivity::class.java.name, shadowOf(options.contentIntent).savedIntent.component?.className)

        // A TEXT message with the APPROVAL_REQUESTED subtype keeps its own text and opens
        // ApprovalListActivity instead.
        backend.state.postToChat(clara, "TEXT", "{\"messageSubtypes\": [\"APPROVAL_REQUESTED\"], \"approvalTaskId\": 9001}",
            "Anna Traveller asks you to approve a hotel.")
        val approval = deliver(backend.state.pushes.last())
        assertEquals("Anna Traveller asks you to approve a hotel.", shadowOf(approval).contentText)
        assertEquals(ApprovalListActivity::class.java.name, shadowOf(approval.contentIntent).savedIntent.component?.className)

        // A new token goes to the backend and to the chat, next to the old one.
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "fcm-token-2")
        Robolectric.buildService(VoyaFirebaseMessagingServices::class.java, intent).create().startCommand(0, 1)
        assertNotNull(runUntil { true.takeIf { "fcm-token-2" in clara.devices } })
        assertNotNull(runUntil { true.takeIf { "fcm-token-2" in backend.state.chatPushTokens[clara.chat!!.uuid].orEmpty() } })
        // The old token must still be a device after the new one is added.
        assertTrue(token in clara.devices)
    }
}
