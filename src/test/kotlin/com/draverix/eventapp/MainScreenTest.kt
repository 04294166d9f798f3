/*
 * Robolectric tests of the main screen against the backend replacement. Each test starts the
 * process and backend, then stores the SUMMIT event in one of two ways: through a freshly
 * registered user, or as a checked-in guest with user id -1. It waits for the event's invitation
 * GIF, builds MainActivity and advances the paused main looper by hand. The tests cover menu
 * paging and tab tint, the top bar's title and buttons as HTML, URL and PDF items open, reuse of
 * cached PDFs by age, and push registration once both a token and a device id are stored.
 */
package com.draverix.eventapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.setUserId
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.ProfileActivity
import com.draverix.eventapp.view.fragment.MenuHostFragment
import com.draverix.eventapp.view.fragment.PdfFragment
import com.draverix.eventapp.view.fragment.PdfUrlFragment
import com.draverix.eventapp.view.fragment.WebFragment
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The backend's base address from startBackend; expected file addresses are built from it.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        TestHost.startProcess()
        base = TestHost.startBackend()
    }

    /** Stores SUMMIT as the events list does for a logged-in user, or as check-in does (user id -1). */
    private fun storeEvent(loggedIn: Boolean): Event {
        if (loggedIn) {
            TestHost.logInWithSummit()
        } else {
            var event: Event? = null
            setUserId(app, -1)
            // The success callback runs outside the test's flow, so event is read only after
            // waitFor has seen it set.
            ServiceManager.getEventByIdentifier("SUMMIT", "en", { event = it.result() }, { throw it })
            TestHost.waitFor("event") { event != null }
            EventManager.saveEvent(app, event!!)
        }
        // Both branches return the event as read back from EventManager, not the fetched object.
        val event = EventManager.getEvent(app)!!
        var gif = false
        // Waiting for this callback means the activity starts after the event's GIF handling has
        // finished.
        EventManager.handleEventGif(app, event) { gif = true }
        TestHost.waitFor("invitation GIF") { gif }
        return event
    }

    /**
     * setup() runs create, start and resume; idle(0) then runs the main-looper tasks already due,
     * without moving the clock.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            .also { idle(0) }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due on the way.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets a page scroll settle: the pager moves and ends its scroll as the screen draws frames. */
    private fun settle(main: MainActivity) = repeat(2) {
        idle(1000)
        // Drawing the whole window into an off-screen 320 by 470 bitmap gives the pager the frames
        // its scroll advances on.
        main.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        idle(0)
    }

    /**
     * Relies on the title being the top bar's third child (index 2).
     */
    private fun title(main: MainActivity) = (main.findViewById<ViewGroup>(R.id.top_bar).getChildAt(2) as TextView).text.toString()

    private fun current(main: MainActivity) = main.getCurrentFragment()

    @Test
    fun menuPagesWithTintedDotsUnderTheInvitation() {
        val event = storeEvent(loggedIn = false)
        val main = startMain()
        TestHost.waitFor("invitation picture") { main.findViewById<ImageView>(R.id.invitation_picture).drawable != null }
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(3, pager.adapter!!.count)
        // names() reads every page the pager has laid out, that is the current page and its
        // neighbours: on page 0 the set is the first four titles, and on page 2 it is Floor plan,
        // Gallery, Game, About you.
        val names = { TestHost.views(pager).filterIsInstance<TextView>().map { it.text.toString() }.toSet() }
        assertEquals(setOf("Welcome", "Programme", "Floor plan", "Gallery"), names())
        val tint = { i: Int -> tabs.getTabAt(i)!!.icon!!.colorFilter }
        val stripe = PorterDuffColorFilter(event.getMainMenuStripeColor(), PorterDuff.Mode.SRC_IN)
        val dot = PorterDuffColorFilter(event.getSecondaryColor(), PorterDuff.Mode.SRC_IN)
        // The selected tab's dot takes the main-menu stripe colour and the others the secondary
        // colour; PorterDuffColorFilter equality compares colour and mode.
        assertEquals(listOf(stripe, dot, dot), (0..2).map(tint))
        // the two tiles of the first row line up
        val grid = TestHost.views(pager).filterIsInstance<RecyclerView>().first()
        // The first RecyclerView found depth first is the first page's tile grid.
        assertEquals(grid.getChildAt(0).top, grid.getChildAt(1).top)
        // a checked-in guest has no profile or notifications, nor their words
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.profile, R.id.noti, R.id.profile_word, R.id.noti_word).map { main.findViewById<View>(it).visibility })

        tabs.getTabAt(2)!!.select()
        // Without settling, the smooth scroll has not ended and currentItem would still be 0.
        settle(main)
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(dot, dot, stripe), (0..2).map(tint))
        assertEquals(setOf("Floor plan", "Gallery", "Game", "About you"), names())
        tabs.getTabAt(0)!!.select()
        settle(main)
        assertEquals(setOf("Welcome", "Programme", "Floor plan", "Gallery"), names())
    }

    @Test
    fun htmlItemShowsItsPageUnderItsTitleAndBackReturnsToTheMenuWithItsProfileButton() {
        // A logged-in user is needed here, because only then is the profile button visible.
        storeEvent(loggedIn = true)
        val main = startMain()
        val profile = main.findViewById<View>(R.id.profile)
        assertEquals(View.VISIBLE, profile.visibility)
        TestHost.menuItem(main, "Welcome").performClick()
        idle(500)
        assertTrue(current(main) is WebFragment)
        val web = main.findViewById<WebView>(R.id.web_view)
        // An HTML item is loaded as inline data with a base URL, not from an address.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Welcome to the Northwind Summit"))
        assertEquals("Welcome", title(main))
        assertEquals(View.GONE, profile.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.noti).visibility)

        main.findViewById<View>(R.id.back).performClick()
        idle(500)
        assertTrue(current(main) is MenuHostFragment)
        // On the menu the title is empty, so a stale item title would fail here.
        assertEquals("", title(main))
        assertEquals(View.VISIBLE, profile.visibility)
        profile.performClick()
        // nextStartedActivity also consumes the recorded intent.
        assertEquals(ProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        TestHost.menuItem(main, "Programme").performClick()
        idle(500)
        assertTrue(current(main) is PdfUrlFragment)
    }

    @Test
    fun urlItemLoadsItsAddressWithPrefixAndPdfViewer() {
        storeEvent(loggedIn = false)
        val main = startMain()
        TestHost.menuItem(main, "Programme").performClick()
        idle(500)
        val fragment = current(main) as PdfUrlFragment
        assertEquals("Programme", title(main))
        val web = shadowOf(main.findViewById<WebView>(R.id.web_view))
        // A URL item loads the backend file's address directly.
        assertEquals("${base}files/summit_programme.html", web.lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the finished-page callback is called by hand to
        // hide the progress view.
        web.webViewClient.onPageFinished(main.findViewById(R.id.web_view), web.lastLoadedUrl)
        assertEquals(View.GONE, main.findViewById<View>(R.id.Progress).visibility)

        main.replaceFragment(PdfUrlFragment.newInstance(fragment.menuItem, "example.org/plan.pdf"))
        idle(500)
        assertEquals("https://docs.google.com/viewer?embedded=true&url=http://example.org/plan.pdf",
            shadowOf(main.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun pdfItemDownloadsAndShowsThePdf() {
        storeEvent(loggedIn = false)
        val main = startMain()
        TestHost.menuItem(main, "Floor plan").performClick()
        idle(0)
        assertTrue(current(main) is PdfFragment)
        val progress = main.findViewById<View>(R.id.Progress)
        TestHost.waitFor("PDF shown") { progress.visibility == View.GONE }
        // Alpha 1 means the viewer was faded in once the PDF loaded.
        assertEquals(1f, main.findViewById<PDFView>(R.id.pdf_viewer).alpha)
        assertEquals("Floor plan", title(main))
        // ISO_8859_1 maps every byte to a character, so binary PDF content reads without decoding
        // errors before its "%PDF-" start is checked.
        assertTrue(File(app.cacheDir, "pdf/summit_floor_plan.pdf").readText(Charsets.ISO_8859_1).startsWith("%PDF-"))

        val item = (current(main) as PdfFragment).menuItem
        // The same item pointing at a file name the server does not have.
        main.replaceFragment(PdfFragment.newInstance(item.copy(pdf = item.pdf.replace("summit_floor_plan", "gone"))))
        assertEquals("Not Found", TestHost.dialogAfter(null)) // the server's answer, not a missing file
    }

    @Test
    fun pdfCopyYoungerThanThreeDaysIsReusedOlderIsDownloadedAgain() {
        storeEvent(loggedIn = false)
        val main = startMain()
        // A fresh, unreadable cached copy with the current modification time.
        val copy = File(app.cacheDir, "pdf/summit_floor_plan.pdf").apply { parentFile!!.mkdirs(); writeText("broken") }
        TestHost.menuItem(main, "Floor plan").performClick()
        TestHost.waitFor("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.dialog_check_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The copy is unchanged, so it was reused rather than downloaded again, and the error
        // dialog comes from showing it.
        assertEquals("broken", copy.readText())
        dialog.dismiss()

        main.findViewById<View>(R.id.back).performClick()
        idle(500)
        // 4 * 24 * 3600 * 1000 = 345,600,000 ms, four days back, which is past the three-day
        // limit.
        copy.setLastModified(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L)
        TestHost.menuItem(main, "Floor plan").performClick()
        TestHost.waitFor("PDF shown") { main.findViewById<View>(R.id.Progress)?.visibility == View.GONE }
        // The older copy was replaced by the downloaded PDF.
        assertTrue(copy.readText().startsWith("%PDF-"))
    }

    @Test
    fun pushIsRegisteredForTheEventOnlyWithTokenAndDeviceId() {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // The backend replacement prints a line for each regPush request, so stdout is captured to
        // count them.
        System.setOut(PrintStream(out, true))
        try {
            storeEvent(loggedIn = false)
            // The first start has neither a token nor a device id.
            startMain()
            EventManager.saveFirebaseToken(app, "push-token-1")
            EventManager.saveDeviceId(app, "device-1")
            startMain()
            TestHost.waitFor("regPush") { out.toString().contains("eventbackend: regPush") }
            // Gives any second registration time to arrive before counting.
            idle(500)
        } finally {
            System.setOut(stdout)
        }
        // Splitting on the marker gives one more part than there are occurrences: one request
        // gives two parts, hence minus one.
        assertEquals(1, out.toString().split("eventbackend: regPush").size - 1)
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Register push").isEmpty())
    }
}
