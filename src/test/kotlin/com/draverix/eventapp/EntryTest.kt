/*
 * Drives the app's entry path end to end under Robolectric: the splash routing, the login to
 * check-in hop, checking in to an event, the strings refresh, choosing a language and the events
 * list. Each test moves from screen to screen by taking the next started intent from one activity
 * and building the target activity with it. State therefore carries over only through intents and
 * whatever the managers and util functions store. Clicks are followed by draining the main looper
 * so posted work runs first. Server replies are awaited with TestHost.waitFor conditions, and the
 * splash delay is passed by advancing virtual time.
 */
package com.draverix.eventapp

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.draverix.eventapp.databinding.FragmentCheckInBinding
import com.draverix.eventapp.databinding.FragmentChooseLanguageBinding
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.manager.StringsManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getIdentifier
import com.draverix.eventapp.util.setToken
import com.draverix.eventapp.view.activity.CheckInActivity
import com.draverix.eventapp.view.activity.EventsActivity
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.SplashActivity
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.view.fragment.ChooseLanguageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCloseGuard
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EntryTest {
    /**
     * The Robolectric application serves as the Context for intents, resource strings, the files
     * directory and manager calls.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.startProcess()
    }

    /**
     * Advances the main looper's virtual clock by whole seconds and runs every delayed message
     * that falls due, which is how the splash screen's timed routing gets to fire.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity already has its views and first fragment; the default intent names cls with no
     * extras.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Idling after the click lets listeners' posted work and fragment transactions finish before
     * the caller asserts on the result.
     */
    private fun click(v: View) = v.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Compares by class name because a started intent names its target through its component; the
     * !! fails the test if the intent has no explicit component.
     */
    private fun assertOpens(cls: Class<*>, a: Activity) = assertEquals(cls.name, TestHost.next(a).component!!.className)

    /**
     * On a login screen started with no extras, the identifier button must start CheckInActivity,
     * and that same intent builds the check-in screen.
     */
    private fun checkInScreen(): CheckInActivity {
        val login = start(LoginActivity::class.java)
        click(login.findViewById(R.id.identifier_btn))
        return start(CheckInActivity::class.java, TestHost.next(login))
    }

    /**
     * The current fragment's root view is data-bound; each !! turns a missing fragment or binding
     * into a test failure instead of a null.
     */
    private fun checkInBinding(a: CheckInActivity) =
        DataBindingUtil.findBinding<FragmentCheckInBinding>(a.getCurrentFragment()!!.requireView())!!

    @Test
    fun splashRoutesWithItsExtrasAndSetsUpOnce() {
        // A first launch with no stored token goes to login, and the "eventIdentifier" extra is
        // carried across unchanged.
        val toLogin = start(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("eventIdentifier", "SUMMIT"))
        // One second of virtual time is enough for the splash's delayed start to run.
        idleFor(1)
        val login = shadowOf(toLogin).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("SUMMIT", login.getStringExtra("eventIdentifier"))
        assertTrue(toLogin.isFinishing)
        // The device id and notification channel are created on this first launch; the id is kept
        // so the second launch can be compared against it.
        val deviceId = EventManager.getDeviceId(app)
        assertNotNull(deviceId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(app.getString(R.string.channel_id)))

        // With a token stored, the same splash goes to EventsActivity instead and passes its
        // "evenId" extra through.
        setToken(app, "stored-token")
        val toEvents = start(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("evenId", "101"))
        idleFor(1)
        val events = shadowOf(toEvents).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, events.component!!.className)
        assertEquals("101", events.getStringExtra("evenId"))
        assertTrue(toEvents.isFinishing)
        // An unchanged device id shows that the second launch did not regenerate it.
        assertEquals(deviceId, EventManager.getDeviceId(app))
    }

    /** Checks in to SUMMIT from the login screen, then comes back from the main screen. */
    private fun checkInAndReturn(): CheckInActivity {
        val checkIn = checkInScreen()
        val field = checkIn.findViewById<EditText>(R.id.event_id)
        val vm = checkInBinding(checkIn).viewModel!!
        // Five characters leave the check-in button disabled and six enable it, so with this input
        // the limit lies between those two lengths.
        field.setText("SUMMI")
        assertFalse(vm.checkInBtnEnabled.get())
        field.setText("SUMMIT")
        assertTrue(vm.checkInBtnEnabled.get())
        click(checkIn.findViewById(R.id.check_in_btn))
        val main = TestHost.next(checkIn)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("SUMMIT", getIdentifier(app))
        assertEquals("SUMMIT", EventManager.getEvent(app)!!.identifier)
        // Checking in stores the event's invitation picture under a folder named after event id
        // 101 inside filesDir; a non-empty file proves the download finished before MainActivity
        // started.
        assertTrue(File(app.filesDir, "101/summit_invitation.gif").length() > 0)

        // Returning RESULT_OK from main, as when the user comes back, starts the strings refresh;
        // its progress flag stays up until the work is done.
        shadowOf(checkIn).receiveResult(main, Activity.RESULT_OK, null)
        TestHost.waitFor("strings database") { !vm.progressVisible.get() }
        return checkIn
    }

    @Test
    fun checkInDownloadsGifOpensMainAndRefreshesStringsOnReturn() {
        val checkIn = checkInAndReturn()
        // After the refresh the stored strings version is 1.3, and a key resolves to its stored
        // translation.
        assertEquals(1.3f, StringsManager.getVersion(app))
        // Resetting the close guard first means only cursors opened by the getString call are
        // checked.
        ShadowCloseGuard.reset()
        assertEquals("Belépés", StringsManager.getString(app, "LoginScreen_Btn_Login"))
        assertEquals(listOf<Throwable>(), ShadowCloseGuard.getErrors()) // every cursor closed

        // Deleting the strings database and returning again shows progress, which the test waits
        // out. The database file is still absent once progress hides.
        val db = File(app.filesDir, "db/appstrings.sqlite")
        assertTrue(db.delete())
        val vm = checkInBinding(checkIn).viewModel!!
        click(checkIn.findViewById(R.id.check_in_btn))
        val main = TestHost.next(checkIn)
        shadowOf(checkIn).receiveResult(main, Activity.RESULT_OK, null)
        assertTrue(vm.progressVisible.get())
        TestHost.waitFor("config") { !vm.progressVisible.get() }
        assertFalse(db.exists())
    }

    @Test
    fun checkInDialogsForEmptyAndUnknownIdentifier() {
        val checkIn = checkInScreen()
        val button = checkIn.findViewById<View>(R.id.check_in_btn)
        // An empty field brings up the empty-identifier dialog. The dialog captured here is passed
        // to dialogAfter so the next check reads the newer dialog.
        click(button)
        assertEquals(app.getString(R.string.event_id_error_empty_text), TestHost.dialogAfter(null))
        val empty = ShadowDialog.getLatestDialog()
        checkIn.findViewById<EditText>(R.id.event_id).setText("NOPE00")
        click(button)
        assertEquals(app.getString(R.string.event_id_error_no_event), TestHost.dialogAfter(empty))
        // Neither failed check-in starts any activity.
        assertNull(shadowOf(checkIn).peekNextStartedActivity())
    }

    @Test
    fun loginRoutesToCheckInWithIdentifierAndPreloadsPicture() {
        // A launch intent carrying an identifier makes login forward straight to check-in with the
        // field prefilled, with no click needed.
        val login = start(LoginActivity::class.java, LoginActivity.getLaunchIntent(app, "GALA24"))
        val checkIn = start(CheckInActivity::class.java, TestHost.next(login))
        assertEquals("GALA24", checkIn.findViewById<EditText>(R.id.event_id).text.toString())
        click(checkIn.findViewById(R.id.check_in_btn))
        assertOpens(MainActivity::class.java, checkIn)
        // list() is null when the folder is missing, and firstOrNull() is null when it is empty.
        // Either way the check passes only if nothing was stored for event 102.
        assertEquals(102, EventManager.getEvent(app)!!.id)
        assertNull(File(app.filesDir, "102").list()?.firstOrNull())

        // A later login started with no identifier still prefills GALA24, which shows the
        // identifier was stored.
        val again = start(LoginActivity::class.java)
        val stored = start(CheckInActivity::class.java, TestHost.next(again))
        assertEquals("GALA24", stored.findViewById<EditText>(R.id.event_id).text.toString())
    }

    @Test
    fun chooseLanguageWrapsAroundAndEntersInChosenLanguage() {
        val checkIn = checkInAndReturn()
        checkIn.replaceFragment(ChooseLanguageFragment.newInstance("SUMMIT"))
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.findBinding<FragmentChooseLanguageBinding>(checkIn.getCurrentFragment()!!.requireView())!!
        // The arrows sit in the root's first child, and each arrow is the first child of the i-th
        // child of that row. The button's label is the button's own first child.
        val arrows = (binding.root as ViewGroup).getChildAt(0) as ViewGroup
        val arrow = { i: Int -> (arrows.getChildAt(i) as ViewGroup).getChildAt(0) }
        val text = binding.checkInBtn.getChildAt(0) as TextView
        // The arrow row becomes visible only once the event's languages have loaded.
        TestHost.waitFor("languages") { arrows.visibility == View.VISIBLE }
        assertEquals("Enter", text.text.toString())
        assertTrue(binding.viewModel!!.flag.get()!!.endsWith("flag_en.png"))
        // Arrow 0 moves one way and arrow 2 the other. Starting from English, one step with arrow
        // 0 and then two with arrow 2 end on the German label and flag.
        click(arrow(0))
        assertEquals("Belépés", text.text.toString())
        click(arrow(2))
        click(arrow(2))
        assertEquals("Eintreten", text.text.toString())
        assertTrue(binding.viewModel!!.flag.get()!!.endsWith("flag_de.png"))

        // Entering saves "de" as the app language and keeps event 101 as the stored event.
        click(binding.checkInBtn)
        assertOpens(MainActivity::class.java, checkIn)
        assertEquals("de", StringsManager.getLanguage(app).ISOcode)
        assertEquals(101, EventManager.getEvent(app)!!.id)

        // An unknown identifier fails to load languages. The message now appears in German, the
        // language just chosen.
        checkIn.replaceFragment(ChooseLanguageFragment.newInstance("NOPE00"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Die Sprachen der Veranstaltung konnten nicht geladen werden.", TestHost.dialogAfter(null))
        val failed = ShadowDialog.getLatestDialog()
        // An event with no languages gives the same message, and pressing its OK button replaces
        // the fragment on screen.
        checkIn.replaceFragment(ChooseLanguageFragment.newInstance("SOON25")) // an event with no languages yet
        shadowOf(Looper.getMainLooper()).idle()
        val noLanguages = checkIn.getCurrentFragment()
        assertEquals("Die Sprachen der Veranstaltung konnten nicht geladen werden.", TestHost.dialogAfter(failed))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(noLanguages, checkIn.getCurrentFragment()) // its OK leaves the screen
    }

    @Test
    fun eventsListOpensSingleEventAndTappedOne() {
        // nanoTime gives each run a new address, so registration does not clash with users left on
        // the backend from earlier runs.
        val email = "entry${System.nanoTime()}@example.com"
        var registered = false
        // The error callback rethrows, so a failed registration is raised instead of leaving the
        // wait to time out silently.
        ServiceManager.register("Ann", email, "secret1", { registered = true }, { throw it })
        TestHost.waitFor("registration") { registered }
        val login = start(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.email_et).setText(email)
        login.findViewById<EditText>(R.id.pass_et).setText("secret1")
        click(login.findViewById(R.id.login_btn))
        // This user has one event, so the events screen opens MainActivity directly with event 101
        // while its list still fills.
        val events = start(EventsActivity::class.java, TestHost.next(login))
        assertOpens(MainActivity::class.java, events)
        assertEquals(101, EventManager.getEvent(app)!!.id)

        // Two seconds of virtual time let the list's delayed work run before its rows are read.
        idleFor(2)
        val list = events.findViewById<RecyclerView>(R.id.events_recycler)
        TestHost.waitFor("event row") { list.childCount == 1 }
        val row = list.getChildAt(0)
        val texts = listOf(R.id.item_company_name, R.id.item_name, R.id.item_date, R.id.item_location_text)
            .map { row.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Northwind Summit", "SUMMIT", "2025-09-18 09:00", "Budapest, Hall A"), texts)
        // The background and icon load asynchronously, so the test waits until both image views
        // have a drawable.
        TestHost.waitFor("pictures") { listOf(R.id.item_background, R.id.item_icon).all { row.findViewById<ImageView>(it).drawable != null } }
        click(row)
        assertOpens(MainActivity::class.java, events)
    }

    @Test
    fun eventsWithoutTokenFetchNothingAndBadTokenGoesToLogin() {
        // Without a stored token the events screen fetches nothing: no progress is shown and no
        // activity is started.
        val none = start(EventsActivity::class.java)
        assertEquals(View.GONE, none.findViewById<View>(R.id.progress_layout).visibility)
        assertNull(shadowOf(none).peekNextStartedActivity())

        // A token the server rejects sends the user to login and finishes the events screen.
        setToken(app, "bogus")
        val bad = start(EventsActivity::class.java)
        assertOpens(LoginActivity::class.java, bad)
        assertTrue(bad.isFinishing)
    }
}
