/*
 * Keeps the current event, device id, Firebase token and last notification id in the preferences
 * from getPrefs, and caches each event's invitation picture in a per-event folder under filesDir.
 * handleEventGif downloads the picture only when its URL differs from the one recorded for that
 * event, records the new URL after writing the file, and calls back on each outcome, so
 * getEventGif is best read after the callback.
 */
package com.draverix.eventapp.model.manager

import android.content.Context
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getPrefs
import com.draverix.eventapp.util.set
import com.google.gson.Gson
import java.io.File

object EventManager {

    private const val EVENT = "com.draverix.eventapp.model.manager.event"
    private const val DEVICE_ID = "com.draverix.eventapp.model.manager.device_id"
    private const val FIREBASE_TOKEN = "com.draverix.eventapp.model.manager.firebase_token"
    private const val LAST_NOTIFICATION_ID = "com.draverix.eventapp.model.manager.last_notification_id"
    private const val GIF_URL_SUFFIX = "_gif_url"


    fun saveEvent(context: Context, event: Event) {
        getPrefs(context).set(EVENT, event)
    }

    fun getEvent(context: Context): Event? =
        Gson().fromJson(getPrefs(context).getString(EVENT, ""), Event::class.java)

    fun hasDeviceId(context: Context): Boolean = getPrefs(context).contains(DEVICE_ID)

    fun saveDeviceId(context: Context, id: String) {
        getPrefs(context).set(DEVICE_ID, id)
    }

    fun getDeviceId(context: Context): String? = getPrefs(context).getString(DEVICE_ID, null)

    fun hasFirebaseToken(context: Context): Boolean = getPrefs(context).contains(FIREBASE_TOKEN)

    fun saveFirebaseToken(context: Context, token: String) {
        getPrefs(context).set(FIREBASE_TOKEN, token)
    }

    fun getFirebaseToken(context: Context): String? =
        getPrefs(context).getString(FIREBASE_TOKEN, null)

    fun saveLastNotificationId(context: Context, id: Int) {
        getPrefs(context).set(LAST_NOTIFICATION_ID, id)
    }

    /**
     * Yields -1, not null, when nothing is stored, since -1 is the default given to getInt.
     */
    fun getLastNotificationId(context: Context): Int? =
        getPrefs(context).getInt(LAST_NOTIFICATION_ID, -1)

    /**
     * Keying by event id plus the suffix gives each event its own recorded URL.
     */
    internal fun saveEventGifUrl(context: Context, event: Event) =
        getPrefs(context).set("${event.id}$GIF_URL_SUFFIX", event.invitationPicture)

    private fun getEventGifUrl(context: Context, event: Event): String? =
        getPrefs(context).getString("${event.id}$GIF_URL_SUFFIX", null)

    /**
     * Creates the folder on first use so the download can write into it directly.
     */
    internal fun getEventFolder(context: Context, event: Event): File =
        File(context.filesDir, "${event.id}").also { folder ->
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }

    fun getEventGif(context: Context, event: Event): File =
        File(getEventFolder(context, event), gifName(event))

    fun handleEventGif(context: Context, event: Event, callback: () -> Unit) {
        // Download again only when the stored URL differs from the current invitation picture
        if (getEventGifUrl(context, event) != event.invitationPicture) {
            // Clears old files first so a picture under a different name does not linger.
            getEventFolder(context, event).listFiles()?.forEach {
                it.delete()
            }
            ServiceManager.downloadFile(
                url = event.invitationPicture,
                success = {
                    try {
                        it.body()?.use {
                            File(getEventFolder(context, event), gifName(event)).writeBytes(
                                it.bytes()
                            )
                        }
                        // Saving the URL only after the write means a failed write keeps the old
                        // URL, and the next call downloads again.
                        saveEventGifUrl(context, event)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        callback()
                    }
                }, failure = {
                    callback()
                }
            )
        } else {
            callback()
        }
    }

    /**
     * Takes the text after the last slash: "a/b/invite.gif" gives "invite.gif"; with no slash,
     * lastIndexOf returns -1 and the whole string is kept.
     */
    internal fun gifName(event: Event) = event.invitationPicture.substring(
        event.invitationPicture.lastIndexOf("/") + 1
    )
}
