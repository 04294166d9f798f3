/*
 * Runs as a JUnit test on a 360 by 640 dp xhdpi screen, so the start script gets Robolectric's
 * whole Android environment.
 */
package com.draverix.eventapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The start command (start.sh), not a test: starts the backend replacement and the app from its
 * launcher, follows it to the first screen that opens nothing further, prints that screen's texts
 * and, with native graphics, writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        println("backend: " + TestHost.startBackend())
        TestHost.startProcess()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Each activity is built with the intent that started it; a null nextStartedActivity ends
        // the chain.
        while (intent != null) {
            println("start: " + intent.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three seconds of main-looper time let delayed work, such as a deferred start of the
            // next screen, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("screen: " + activity.javaClass.simpleName)
        printTexts(root)
        // Only native graphics mode draws real pixels, so the screenshot is skipped otherwise.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The start.shot system property sets the output path, which defaults to
            // target/start.png.
            val out = File(System.getProperty("start.shot", "target/start.png"))
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + out.absolutePath)
        }
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped together with everything below it.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // An empty EditText prints its hint in brackets, so a field with hint Email prints
            // "[Email]"; other empty texts are not printed.
            val text = view.text.toString().ifEmpty { if (view is EditText) "[${view.hint}]" else "" }
            if (text.isNotBlank()) println("  ${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
