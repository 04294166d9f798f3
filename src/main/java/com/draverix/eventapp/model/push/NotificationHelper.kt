/*
 * Builds and posts a local notification whose text comes only from string resources, and cancels
 * one by id. createNoti passes the Noti to createLocalNotification, which uses only data.id from
 * it, then hands the result to sendNotification. On API 26 and above, sendNotification registers
 * the channel from createChannel before notify, using the same channel_id resource the builder
 * uses. Notifications are posted under data.id, the same value removeNotification takes to cancel
 * them.
 */
package com.draverix.eventapp.model.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.view.activity.EventsActivity

/**
 * create local notification
 * */
fun createNoti(context: Context, data: Noti) {
    // Title and body are fixed resources, so every notification reads the same and only data.id
    // tells them apart.
    val noti = createLocalNotification(context, data,)
    sendNotification(context, noti, "NORMAL", data.id.toLong())
}

fun removeNotification(context: Context, notiId: Long) {
    // Below the guard, cancel keeps only the low 32 bits of the id, so 4294967297L cancels
    // notification 1.
    if (notiId == 0L) // Return if id is 0
        return
    val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
    notificationManager?.cancel(notiId.toInt())
}



private fun createLocalNotification(context: Context, data: Noti): Notification {
    // CLEAR_TOP with SINGLE_TOP finishes activities above an existing EventsActivity and hands it
    // this intent instead of starting a new instance.
    val intent = Intent(context, EventsActivity::class.java)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("deleteNotifications", true)
        .putExtra("notification", true)
        .putExtra("name", context.getString(R.string.notifications_screen_title))
        .putExtra("id", data.id)

    // PendingIntent matching ignores extras, so a fresh request code per call keeps each
    // notification's extras from being merged into an earlier PendingIntent.
    val requestCode = System.currentTimeMillis().toInt()
    // From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is used there. Older
    // versions get FLAG_UPDATE_CURRENT.
    val pendingIntent = PendingIntent.getActivity(
        context,
        requestCode,
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    )
    val builder =
        NotificationCompat.Builder(context, context.getString(R.string.channel_id)).setContentTitle(
            context.getString(
                R.string.app_name
            )
        )
            .setContentText(context.getString(R.string.notification_desc))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setChannelId(context.getString(R.string.channel_id))
    // BigTextStyle lets the same description expand past a single collapsed line.
    builder.setStyle(
        NotificationCompat.BigTextStyle(builder)
            .bigText(context.getString(R.string.notification_desc))
    )
    return builder.build()
}


/**
 * A null type gives a channel with no description. Any other value, "NORMAL" included, uses
 * channel_name as the description, with default importance.
 */
private fun createChannel(context: Context, type: String?): NotificationChannel {

    val name = context.getString(R.string.app_name)
    val descText = when (type) {
        null -> null
        "NORMAL" -> {
            context.getString(R.string.channel_name)
        }

        else -> {
            context.getString(R.string.channel_name)
        }
    }

    val channel = NotificationChannel(
        context.getString(R.string.channel_id), name, NotificationManager.IMPORTANCE_DEFAULT
    )
    descText?.let { channel.description = descText }

    return channel
}

private fun sendNotification(
    context: Context, notification: Notification, type: String, id: Long
) {
    val notificationManager = ContextCompat.getSystemService(
        context, NotificationManager::class.java
    )


    notificationManager?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists updates its name and description, so
            // calling this on every send is allowed.
            createNotificationChannel(createChannel(context, type))
        }

        // The id is truncated to Int, like the cancel in removeNotification, so both sides map the
        // same Long to the same slot.
        notify(id.toInt(), notification)
    }
}



/**
 * Request code 0 with an unchanged intent makes repeated calls share one PendingIntent, and this
 * text is fixed to "Test".
 */
private fun composeNotification(context: Context): Notification {
    val intent = Intent(context, EventsActivity::class.java)

    return NotificationCompat.Builder(context, context.getString(R.string.channel_id))
        .setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Test").setContentText("Test")
        .setStyle(NotificationCompat.BigTextStyle().bigText("Test"))
        .setPriority(NotificationCompat.PRIORITY_MAX).setCategory(Notification.CATEGORY_REMINDER)
        .setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        ).setAutoCancel(true).build()
}
