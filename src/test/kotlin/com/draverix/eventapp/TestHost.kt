package com.draverix.eventapp

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import eventbackend.EventBackend
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * What the phone does around the app in a test: the manifest's content provider that Android
 * creates at process start (Robolectric creates none), and the backend replacement the app is
 * pointed at (surefire sets eventapp.baseUrl).
 */
object TestHost {
    fun startProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.draverix.eventapp.firebaseinitprovider")
    }

    fun startBackend(): String =
        EventBackend.start(URI(System.getProperty("eventapp.baseUrl")).port)

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", condition())
    }
}
