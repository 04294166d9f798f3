/*
 * Robolectric tests of the notification list, its detail page, pull-to-refresh and incoming
 * pushes, run against the backend replacement. The list tests log in with SUMMIT, open
 * MainActivity and tap the top bar's notification button. Rows are read only after the first row
 * shows an expected title, which proves the list or its reload has arrived. The push test feeds
 * messaging intents straight into the app's Firebase service and inspects the notifications
 * Robolectric's NotificationManager recorded.
 */
package com.draverix.eventapp

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.util.getVisitedNotis
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun loggedInWithEvent(): String {
        val base = TestHost.startBackend()
        TestHost.startProcess()
        TestHost.logInWithSummit()
        return base
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun texts(v: View) = TestHost.views(v).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    private fun openList(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        main.findViewById<View>(R.id.noti).performClick()
        idle(300)
        return main to main.findViewById(R.id.notifications_recycler)
    }

    private fun rows(list: RecyclerView, title: String): List<View> {
        // Row 0's first text is its title; matching it shows the expected load, including one in
        // another language, has reached the adapter.
        TestHost.waitFor("list") { list.findViewHolderForAdapterPosition(0)?.let { texts(it.itemView)[0] } == title }
        // Assumes every row is laid out, so each position has a view holder.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * The indicator card is visible on unvisited notifications and gone once visited.
     */
    private fun marks(list: RecyclerView, title: String) = rows(list, title).map { it.findViewById<CardView>(R.id.noti_indicator).visibility }

    @Test
    fun listOpensDetailWhoseLinksOpenAndWhichIsThenMarkedVisited() {
        val base = loggedInWithEvent()
        val (main, list) = openList()
        val rows = rows(list, "Lunch is served")
        assertEquals(listOf("Lunch is served", "Doors open at 8:30"), rows.map { texts(it)[0] })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), marks(list, "Lunch is served"))
        assertEquals(Color.parseColor("#0D47A1"), rows[1].findViewById<CardView>(R.id.noti_indicator).cardBackgroundColor.defaultColor)
        assertTrue("Notifications" in texts(main.findViewById(R.id.top_bar)))

        rows[1].performClick()
        idle(300)
        // The detail page lists the date, title and body, then one label per link.
        assertEquals(listOf("2025-09-17 18:00", "Doors open at 8:30", "Registration desks open at 8:30 in the lobby.", "Programme", "Floor plan", "Venue"),
            texts(main.findViewById(R.id.content_layout)))
        // Opening the detail records its id followed by a semicolon.
        assertEquals("1001;", getVisitedNotis(app))
        val links = main.findViewById<ViewGroup>(R.id.url_container)
        links.getChildAt(0).performClick()
        // The first link, Programme, opens the backend's file address.
        assertEquals("${base}files/summit_programme.html", shadowOf(main).nextStartedActivity.data.toString())
        links.getChildAt(2).performClick()
        val browser = shadowOf(main).nextStartedActivity
        // The third link, Venue, opens its external address in a browser with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW to "https://northwind.example.com/venue", browser.action to browser.data.toString())

        main.onBackPressed()
        idle(300)
        val again = main.findViewById<RecyclerView>(R.id.notifications_recycler)
        // Only the second row, the one opened, loses its mark.
        TestHost.waitFor("visited mark") { marks(again, "Lunch is served") == listOf(View.VISIBLE, View.GONE) }

        val turned = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        // Any error reaching RxJava's last-resort handler while the screen is recreated mid-load
        // fails this with a non-empty list.
        assertEquals(listOf<Throwable>(), TestHost.appEndings {
            turned.get().findViewById<View>(R.id.noti).performClick()
            // Runs the fragment transaction at once, so the list is attached before the recreate.
            turned.get().supportFragmentManager.executePendingTransactions()
            turned.recreate() // the phone turned within 200 ms of the list's resume, before it reloads
            idle(300)
            turned.get().findViewById<View>(R.id.noti).performClick()
            turned.get().supportFragmentManager.executePendingTransactions()
            Handler(Looper.getMainLooper()).postDelayed({ turned.recreate() }, 200) // and again once the reload is sent
            // Fifty rounds of 20 ms real sleep plus 20 ms looper time, letting network replies
            // from other threads land while the clock passes the 200 ms post.
            repeat(50) { Thread.sleep(20); idle(20) }
        })
    }

    @Test
    fun pullToRefreshLoadsTheListInTheDeviceLanguage() {
        loggedInWithEvent()
        val (main, list) = openList()
        rows(list, "Lunch is served")
        val locale = Locale.getDefault()
        // The refresh should ask the backend for Hungarian texts.
        Locale.setDefault(Locale("hu"))
        try {
            val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            // Reads the private listener the screen registered, so the refresh runs without a
            // touch gesture.
            val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            (pulled as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertEquals(listOf("Tálalva az ebéd", "Kapunyitás 8:30-kor"), rows(list, "Tálalva az ebéd").map { texts(it)[0] })
        } finally {
            Locale.setDefault(locale)
        }
    }

    /**
     * With a title the message also carries the notification keys (gcm.n.e, title and a body of
     * "title: details"); a null title gives a message with only the id and event identifier.
     */
    private fun push(id: String, identifier: String?, title: String?) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", id).putExtra("eventIdentifier", identifier)
        .apply { title?.let { putExtra("gcm.n.e", "1").putExtra("gcm.n.title", it).putExtra("gcm.n.body", "$it: details") } }

    @Test
    fun pushesAreShownOnTheChannelAndOpenTheirEvent() {
        TestHost.startProcess()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val service = Robolectric.buildService(EventAppFireBaseInstanceIdService::class.java, Intent("com.google.firebase.MESSAGING_EVENT")).create().get()
        // A new-token intent reaches the service's token handling, which stores the token.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        assertEquals("token-1", EventManager.getFirebaseToken(app))

        val system = app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(system)
        service.handleIntent(push("m1", "SUMMIT", "Doors open"))
        service.handleIntent(push("m2", "GALA24", "Dress code"))
        // The last stored notification id belongs to the second push, GALA24.
        val id = EventManager.getLastNotificationId(app)!!
        val shown = manager.getNotification(id)
        val channel = app.getString(R.string.channel_id)
        // The body appears both as content text and as big text.
        assertEquals(listOf(channel, "Dress code", "Dress code: details", "Dress code: details"),
            listOf(system.getNotificationChannel(channel).id, shadowOf(shown).contentTitle, shadowOf(shown).contentText, shadowOf(shown).bigText))
        assertEquals(channel, shown.channelId)
        // Tapping the notification opens SplashActivity with the push's event identifier.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name to "GALA24", open.component!!.className to open.getStringExtra("eventIdentifier"))

        val count = manager.size()
        service.handleIntent(push("m3", "SUMMIT", null))
        // A push without a title adds no notification and leaves the last id unchanged.
        assertEquals(count to id, manager.size() to EventManager.getLastNotificationId(app))
    }
}
