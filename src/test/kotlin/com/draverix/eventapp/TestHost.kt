package com.draverix.eventapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.User
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.setToken
import com.draverix.eventapp.util.setUserId
import com.google.firebase.provider.FirebaseInitProvider
import eventbackend.EventBackend
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

    /**
     * The errors that reach RxJava's last resort while [block] runs, such as a callback failing in
     * its error handler; on a phone each one ends the app.
     */
    fun appEndings(block: () -> Unit): List<Throwable> {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            block()
        } finally {
            RxJavaPlugins.reset()
        }
        return errors
    }

    /** [v] and every view below it, depth first. */
    fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    /** The tile titled [name] on the main screen's menu pages that are laid out. */
    fun menuItem(main: Activity, name: String): View =
        views(main.findViewById(R.id.viewpager)).first { it is TextView && it.text.toString() == name }

    /** The next activity [a] starts, once it started one. */
    fun next(a: Activity): Intent {
        waitFor("next activity") { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    /** Waits for a dialog newer than [before] and returns its message. */
    fun dialogAfter(before: Dialog?): String {
        waitFor("a dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /**
     * A new user stored as LoginActivity stores one, with SUMMIT stored as EventsActivity stores it;
     * returns the user's token.
     */
    fun logInWithSummit(): String {
        val app = RuntimeEnvironment.getApplication()
        var user: User? = null
        ServiceManager.register("Ann", "u${System.nanoTime()}@example.com", "secret1", { user = it.result() }, { throw it })
        waitFor("registration") { user != null }
        setToken(app, user!!.accessToken)
        setUserId(app, user!!.id)
        var event: Event? = null
        ServiceManager.getEventById(user!!.accessToken, 101, "en", { event = it.result() }, { throw it })
        waitFor("event") { event != null }
        EventManager.saveEvent(app, event!!)
        return user!!.accessToken
    }
}
