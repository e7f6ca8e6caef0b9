/*
 * Delivers a push in the Sendbird format to the app's messaging service. The test then reads which
 * activity the content intent of the posted notification would open. Only messageSubtypes differs
 * between the two tests, so it alone decides between the approval list and the chat.
 */
package com.teldano.android.approvals

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.teldano.android.AppTestRunner
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.chat.ChatActivity
import com.teldano.android.notifications.VoyaFirebaseMessagingServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push about an approval request opens the approvals; any other chat push opens the chat. */
@RunWith(AppTestRunner::class)
class ApprovalNotificationTest {

    /**
     * single() fails unless the service posted exactly one notification.
     */
    private fun notificationOpens(subTypes: String): String? {
        val service = Robolectric.setupService(VoyaFirebaseMessagingServices::class.java)
        // The data field is a JSON string nested inside the sendbird JSON, and it carries the
        // approval task id.
        val data = """{"messageSubtypes": $subTypes, "approvalTaskId": 9001}"""
        val sendbird = com.google.gson.JsonObject().apply {
            addProperty("custom_type", "TEXT")
            addProperty("message", "Clara, please approve the hotel in Berlin")
            addProperty("data", data)
        }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("sendbird", sendbird.toString()) }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent.
        return shadowOf(notification.contentIntent).savedIntent.component?.className
    }

    @Test
    fun anApprovalRequestPushOpensTheApprovalList() {
        assertEquals(ApprovalListActivity::class.java.name, notificationOpens("""["APPROVAL_REQUESTED"]"""))
    }

    @Test
    fun anotherPushOpensTheChat() {
        assertEquals(ChatActivity::class.java.name, notificationOpens("[]"))
    }
}
