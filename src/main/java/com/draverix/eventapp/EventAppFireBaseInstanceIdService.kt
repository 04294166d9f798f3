/*
 * Handles Firebase Cloud Messaging callbacks. New tokens are stored through EventManager. Incoming
 * messages with a notification payload are posted as local notifications that open SplashActivity
 * in a fresh task, carrying the message's eventIdentifier data value as an extra. The id each
 * notification is posted under is also saved through EventManager.
 */
package com.draverix.eventapp

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.view.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date

class EventAppFireBaseInstanceIdService : FirebaseMessagingService() {

    companion object {
        const val EVENT_ID = "evenId"
        /**
         * Used both as the key read from the message data map and as the extra name on the launch
         * intent.
         */
        const val EVENT_IDENTIFIER = "eventIdentifier"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("Firebase", "Refreshed token: $token")
        EventManager.saveFirebaseToken(this@EventAppFireBaseInstanceIdService, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Messages without a notification block, such as data-only ones, return here and post
        // nothing.
        val notification: RemoteMessage.Notification = message.notification ?: return

        val builder =
            NotificationCompat.Builder(this@EventAppFireBaseInstanceIdService, getString(R.string.channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(getPendingIntent(message.data[EVENT_IDENTIFIER]))
                .setAutoCancel(false)

        // The current time of day doubles as the notification id
        val notificationId = SimpleDateFormat("HHmmss").format(Date()).toInt()
        // At 09:05:07 the pattern gives "090507", which becomes 90507. The same id therefore
        // recurs each day, and two messages in one second share an id, so the later notification
        // replaces the earlier.
        EventManager.saveLastNotificationId(this@EventAppFireBaseInstanceIdService, notificationId)
        val notificationManager = NotificationManagerCompat.from(this@EventAppFireBaseInstanceIdService)
        notificationManager.notify(notificationId, builder.build())
    }

    private fun getPendingIntent(identifier: String?): PendingIntent {
        val intent = Intent(this@EventAppFireBaseInstanceIdService, SplashActivity::class.java)
        // Together these flags clear any existing task of the app, so SplashActivity starts as its
        // root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The identifier is null when the message data lacks the key, and the extra then carries
        // null.
        intent.putExtra(EVENT_IDENTIFIER, identifier)
        // Every notification uses request code 0, so the matching PendingIntent is updated with
        // this message's extras.
        return PendingIntent.getActivity(
            this@EventAppFireBaseInstanceIdService,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
