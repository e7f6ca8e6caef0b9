/*
 * Turns Firebase push messages that carry a SendBird payload into one local notification, and
 * sends refreshed push tokens to the backend and to SendBird. onMessageReceived parses the JSON
 * under the "sendbird" key and picks the notification text from the message's custom type. It
 * parses metadata from the payload's data field to choose what a tap opens: the approval list for
 * approval requests, the chat screen otherwise. On Android O and later it creates the messages
 * channel before posting, and every notification uses the same id.
 */
package com.teldano.android.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teldano.android.R
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.chat.ChatActivity
import com.teldano.android.chat.ChatAdapter
import com.teldano.android.data.Injection
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.sendbird.SendBirdNotification
import com.teldano.android.utils.ParserUtils

class VoyaFirebaseMessagingServices : FirebaseMessagingService(){

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data messages without a SendBird entry are dropped here and produce no notification.
        if(!remoteMessage.data.containsKey(SENDBIRD)){
            return
        }
        // The entry is a JSON string that must parse to an object with string custom_type and data
        // fields; the cast and the asString calls throw otherwise.
        val element: JsonElement = JsonParser().parse(remoteMessage.data[SENDBIRD] as String)
        val sendBirdData = element as JsonObject
        val customType = sendBirdData.get(CUSTOM_TYPE).asString
        val data = sendBirdData.get(DATA).asString
        // Branches are tested in order, so a custom type found in several lists takes the first
        // match. TEXT messages use the "message" field inside the SendBird payload, while any
        // other type falls back to the top-level "message" entry of the FCM data map.
        val message: String = when{
            ChatAdapter.FLIGHT_OPTIONS.contains(customType) -> getString(R.string.notification_flight_option)
            ChatAdapter.HOTEL_OPTIONS.contains(customType) -> getString(R.string.notification_hotel_option)
            ChatAdapter.TRAIN_OPTIONS.contains(customType) -> getString(R.string.notification_flight_option)
            ChatAdapter.CAR_OPTIONS.contains(customType) -> getString(R.string.notification_car_option)
            ChatAdapter.PKPASS.contains(customType) -> getString(R.string.notification_boarding_pass)
            ChatAdapter.NPS.contains(customType) -> getString(R.string.notification_nps)
            ChatAdapter.TEXT.contains(customType) -> sendBirdData.get(MESSAGE).asString
            else -> remoteMessage.data[MESSAGE] as String
        }

        // The channel id comes from the same string resource as the channel created below, so on O
        // and later the notification is posted to that channel. BigTextStyle lets long text
        // expand, and auto-cancel removes the notification once it is tapped.
        val mBuilder = NotificationCompat.Builder(applicationContext, applicationContext.resources.getString(R.string.messages_notification_channel))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getApplicationName(applicationContext))
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message)
                )
        val metadata = ParserUtils.parseMetadata(data)
        // Null metadata yields null, which the elvis operator turns into the chat intent. For
        // example, subtypes ["APPROVAL_REQUESTED"] open the approval list, and null metadata or
        // any other subtypes open chat.
        val pendingIntent = when{
            metadata == null -> null
            metadata.messageSubTypes.contains(APPROVAL_REQUESTED) -> generateApprovalPendingIntent(applicationContext)
            else -> generateChatPendingIntent(applicationContext)
        }?: generateChatPendingIntent(applicationContext)
        mBuilder.setContentIntent(pendingIntent)
        val mNotifyMgr = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // updates its name and description but keeps the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotifyMgr.createNotificationChannel(createMainNotificationChannel(applicationContext))
        // The fixed id 1 makes each new message replace the previous notification instead of
        // stacking a new one.
        mNotifyMgr.notify(LAYER_NOTIFICATION_ID, mBuilder.build())
    }

    private fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        // A labelRes of 0 means the manifest label is a literal string rather than a resource, so
        // nonLocalizedLabel is used instead.
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    /**
     * Annotated for API 26 and called only behind the SDK check in onMessageReceived. It builds
     * the messages channel with default importance from string resources.
     */
    @TargetApi(26)
    private fun createMainNotificationChannel(context: Context): NotificationChannel {
        val oneSignalNotificationChannelId = context.resources.getString(R.string.messages_notification_channel)

        val oneSignalNotificationChannelName = context.resources.getString(R.string.channel_name)

        val oneSignalNotificationChannelDescription = context.resources.getString(R.string.channel_description)

        val notificationChannel = NotificationChannel(oneSignalNotificationChannelId,
                oneSignalNotificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)

        notificationChannel.description = oneSignalNotificationChannelDescription

        // The channel itself plays no sound and shows no lights
        notificationChannel.setSound(null, null)
        notificationChannel.enableLights(false)

        return notificationChannel
    }

    private fun generateChatPendingIntent(context: Context): PendingIntent {
        val resultIntent = Intent(context, ChatActivity::class.java)
        // CLEAR_TOP reuses an existing ChatActivity in the task and finishes the activities above
        // it.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return buildIntent(context, resultIntent)
    }

    private fun generateApprovalPendingIntent(context: Context): PendingIntent {
        val resultIntent = Intent(context, ApprovalListActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return buildIntent(context, resultIntent)
    }

    override fun onNewToken(newToken: String) {
        // Each refreshed token is sent to the app backend and registered with SendBird.
        super.onNewToken(newToken)
        handleTokenUpdate(newToken)
        SendBirdNotification.registerTokenToSendBird(newToken)
    }

    private fun handleTokenUpdate(deviceToken: String?) {
        if (deviceToken != null) {
            val repository = Injection.provideRepository()
            val schedulerProvider = Injection.provideSchedulerProvider()
            // The request is subscribed on the io scheduler and observed on ui, but no result or
            // error handler is attached.
            repository.setDeviceToken(VoyaService.NotificationToken(deviceToken))
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        }
    }

    private fun buildIntent(context: Context, resultIntent: Intent): PendingIntent {
        // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. Earlier versions use FLAG_CANCEL_CURRENT, which replaces any matching
        // PendingIntent. Both targets use request code 0, but they differ by component, so chat
        // and approval intents stay separate.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        }
    }

    /**
     * Keys read from the FCM data map and the SendBird JSON, the fixed notification id, and the
     * metadata subtype that routes a tap to approvals.
     */
    companion object{
        private const val MESSAGE = "message"
        private const val SENDBIRD = "sendbird"
        private const val CUSTOM_TYPE = "custom_type"
        private const val DATA = "data"
        private const val LAYER_NOTIFICATION_ID = 1
        private const val APPROVAL_REQUESTED = "APPROVAL_REQUESTED"
    }
}
