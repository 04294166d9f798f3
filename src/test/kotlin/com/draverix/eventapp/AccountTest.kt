/*
 * Robolectric tests that drive the login, registration, forgotten-password and profile screens
 * through their views, against whatever TestHost starts before each test. The helpers type into
 * fields, click, and then drain the main looper so handlers and dialogs take effect. Before a
 * step, the tests record the latest dialog and pass it to TestHost.dialogAfter to get the message
 * of the dialog the step produced. TestHost.next reports the activity a screen started. Accounts
 * get fresh addresses built from System.nanoTime(), so tests never collide on an email that is
 * already registered.
 */
package com.draverix.eventapp

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.*
import com.draverix.eventapp.view.activity.EventsActivity
import com.draverix.eventapp.view.activity.ProfileActivity
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.view.fragment.login.EulaFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The Robolectric application context; the preference helpers read and write through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.startProcess()
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks and dialogs exist before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Draining the looper after the click lets the click's posted work and server callbacks reach
     * the UI.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun clickDialogOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun s(id: Int) = app.getString(id)

    private fun newUser(password: String = "secret1"): Pair<String, String> {
        // nanoTime makes each address unique across tests and repeated runs.
        val email = "acc${System.nanoTime()}@example.com"
        var token: String? = null
        // The error callback rethrows, and the token is set only on success; waitFor then polls
        // until it is non-null.
        ServiceManager.register("Ann", email, password, { token = it.result().accessToken }, { throw it })
        TestHost.waitFor("registration") { token != null }
        // Safe to force because waitFor returned only after the token was set.
        return email to token!!
    }

    /**
     * The controller is kept, not just the activity, so tests can recreate the screen later.
     */
    private fun loginController() = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getLaunchIntent(app, null)).setup()

    private fun loginScreen() = loginController().get()

    /** The phone turns while the request sent just now is still unanswered; then its answer arrives. */
    private fun turnBeforeTheAnswer(screen: ActivityController<LoginActivity>) = assertEquals(listOf<Throwable>(), TestHost.appEndings {
        // The list TestHost.appEndings returns for this block must be empty. recreate() tears the
        // activity down and builds a new one, as a rotation does. Then 50 rounds of a 20 ms sleep
        // plus a looper drain give the pending answer about a second to arrive at the old
        // instance.
        screen.recreate()
        repeat(50) { Thread.sleep(20); idle() }
    })

    @Test
    fun loginChecksFieldsAndStoresTheUser() {
        val (email, _) = newUser()
        // A stale token, a user id of 7 and a cookie are planted so the next lines can show that
        // opening the login screen clears them.
        setToken(app, "old"); setUserId(app, 7)
        app.getSharedPreferences("CookiePersistence", 0).edit().putString("c", "x").commit()
        val login = loginScreen()
        assertEquals(-1, getUserId(app)); assertEquals("", getToken(app))
        assertTrue(app.getSharedPreferences("CookiePersistence", 0).all.isEmpty())
        // Set after the screen opened; the successful login at the end must reset it to an empty
        // string.
        setIdentifier(app, "SUMMIT")
        val root = login.window.decorView

        // Both fields are empty, and no dialog existed before, so dialogAfter gets null.
        root.click(R.id.login_btn)
        assertEquals(s(R.string.dialog_wrong_email_or_pass), TestHost.dialogAfter(null))
        root.type(R.id.email_et, email)
        var last = ShadowDialog.getLatestDialog()
        root.click(R.id.login_btn)
        // An email without a password gets the same local message.
        assertEquals(s(R.string.dialog_wrong_email_or_pass), TestHost.dialogAfter(last))

        root.type(R.id.pass_et, "wrong1")
        last = ShadowDialog.getLatestDialog()
        root.click(R.id.login_btn)
        // A wrong password passes the local checks, and the server's refusal is shown as the
        // network message, not as wrong credentials.
        assertEquals(s(R.string.dialog_check_network), TestHost.dialogAfter(last))

        root.type(R.id.pass_et, "secret1")
        root.click(R.id.login_btn)
        // The correct password opens EventsActivity and stores the user: an id above 0, the name
        // Ann, email and password, a cleared identifier and a non-blank token.
        assertEquals(EventsActivity::class.java.name, TestHost.next(login).component!!.className)
        assertTrue(getUserId(app)!! > 0)
        assertEquals(listOf("Ann", email, "secret1", ""), listOf(getName(app), getEmail(app), getPass(app), getIdentifier(app)))
        assertTrue(getToken(app)!!.isNotBlank())
    }

    @Test
    fun registrationValidatesAcceptsEulaAndRegisters() {
        val email = "reg${System.nanoTime()}@example.com"
        // Kept as a controller so the end of the test can recreate the activity mid-request.
        val screen = loginController()
        val login = screen.get()
        login.window.decorView.click(R.id.register_btn)
        // Looked up again on each call, so it reads whichever fragment currently holds that tag.
        fun form() = login.supportFragmentManager.findFragmentByTag("RegisterFragment")!!.requireView()
        // Fills all four fields, presses register, and returns the message of the dialog shown
        // after the previous latest one.
        fun submit(name: String, mail: String, pass: String, again: String): String {
            val last = ShadowDialog.getLatestDialog()
            form().apply { type(R.id.name_et, name); type(R.id.email_et, mail); type(R.id.pass_et, pass); type(R.id.pass_again_et, again) }
            form().click(R.id.register_btn)
            return TestHost.dialogAfter(last)
        }
        // The checks fire in this order: empty name, empty email, a five-character password (a
        // six-character one passes), mismatched repeat, then the EULA not accepted.
        assertEquals(s(R.string.dialog_wrong_name), submit("", email, "secret1", "secret1"))
        assertEquals(s(R.string.dialog_wrong_email_or_pass), submit("Bea", "", "secret1", "secret1"))
        assertEquals(s(R.string.dialog_password_length), submit("Bea", email, "abcde", "abcde"))
        assertEquals(s(R.string.dialog_password_miss_match), submit("Bea", email, "secret1", "secret2"))
        assertEquals(s(R.string.dialog_accept_eula), submit("Bea", email, "secret1", "secret1"))

        // Tapping the EULA row opens EulaFragment, and accepting there ticks the checkbox on the
        // form.
        form().click(R.id.eula_ll)
        val eula = login.supportFragmentManager.findFragmentByTag("EulaFragment")!!.requireView()
        eula.click(R.id.eula_accept_btn)
        assertTrue(form().findViewById<CheckBox>(R.id.eula_cb).isChecked)

        // Presses register, then presses dialog_right_btn on the confirmation dialog that opens,
        // and returns that dialog for dialogAfter.
        fun confirm(): Dialog {
            form().click(R.id.register_btn)
            return ShadowDialog.getLatestDialog().also { it.findViewById<View>(R.id.dialog_right_btn).performClick() }
        }
        // Reusing the address of an account just created makes the server refuse the registration.
        form().type(R.id.email_et, newUser().first)
        assertEquals(s(R.string.dialog_registration_failed), TestHost.dialogAfter(confirm()))
        form().type(R.id.email_et, email)
        val invitation = confirm()
        // The confirmation dialog shows the address being registered, and the success message
        // follows it.
        assertEquals(email, invitation.findViewById<TextView>(R.id.dialog_email).text.toString())
        assertEquals(s(R.string.dialog_registration_success), TestHost.dialogAfter(invitation))
        clickDialogOk()
        // Pressing OK on the success dialog removes the registration form.
        assertEquals(null, login.supportFragmentManager.findFragmentByTag("RegisterFragment"))

        login.window.decorView.click(R.id.register_btn)
        // A third registration ticks the checkbox directly, is confirmed, and then the activity is
        // recreated before the answer arrives.
        form().apply { type(R.id.name_et, "Cy"); type(R.id.email_et, "cy${System.nanoTime()}@example.com"); type(R.id.pass_et, "secret1"); type(R.id.pass_again_et, "secret1") }
        form().findViewById<CheckBox>(R.id.eula_cb).isChecked = true
        confirm()
        turnBeforeTheAnswer(screen)

        // screen.get() is now the recreated instance; logging in with the account registered
        // earlier still reaches EventsActivity.
        screen.get().window.decorView.apply { type(R.id.email_et, email); type(R.id.pass_et, "secret1"); click(R.id.login_btn) }
        assertEquals(EventsActivity::class.java.name, TestHost.next(screen.get()).component!!.className)
    }

    @Test
    fun forgottenPasswordChecksFormatAndAnswersKnownAndUnknownEmails() {
        val (email, _) = newUser()
        val screen = loginController()
        val login = screen.get()
        login.window.decorView.click(R.id.forgotten_pass_btn)
        // Fetched once; this test never recreates the activity while using it.
        val form = login.supportFragmentManager.findFragmentByTag("ForgottenPassFragment")!!.requireView()
        fun send(mail: String): String {
            val last = ShadowDialog.getLatestDialog()
            form.type(R.id.email_et, mail)
            form.click(R.id.resend_btn)
            return TestHost.dialogAfter(last)
        }
        // A malformed address is refused locally with the format message.
        assertEquals(s(R.string.dialog_wrong_email_format), send("not-an-email"))
        // An unknown but well-formed address gets the network message.
        assertEquals(s(R.string.dialog_check_network), send("nobody${System.nanoTime()}@example.com"))
        // A known address gets the success message, and OK closes the form.
        assertEquals(s(R.string.forgotten_password_success), send(email))
        clickDialogOk()
        assertEquals(null, login.supportFragmentManager.findFragmentByTag("ForgottenPassFragment"))

        login.window.decorView.click(R.id.forgotten_pass_btn)
        login.supportFragmentManager.findFragmentByTag("ForgottenPassFragment")!!.requireView().apply {
            type(R.id.email_et, email)
            // Clicked without idle(), so the request is still unanswered when turnBeforeTheAnswer
            // recreates the screen.
            findViewById<View>(R.id.resend_btn).performClick()
        }
        turnBeforeTheAnswer(screen)
    }

    private fun profileOf(token: String): ProfileActivity {
        // The profile screen shows these stored values. Only the token decides what the server
        // accepts; an unknown token is passed later to test a stale session.
        setUserId(app, 1); setName(app, "Ann"); setEmail(app, "ann@example.com"); setPass(app, "secret1"); setToken(app, token)
        return start(ProfileActivity::class.java)
    }

    @Test
    fun profileShowsUserInEventColoursAndEdits() {
        // The header's background and the title's text take the two colours stored with the event.
        EventManager.saveEvent(app, Gson().fromJson("""{"mainMenuBackgroundAndButtonAndOtherScreensHeadersColor": "#0D47A1",
            "menuPointsAndOtherScreensBackBtnColor": "#FFEB3B"}""", Event::class.java))
        val profile = profileOf(newUser().second)
        val root = profile.window.decorView
        assertEquals(listOf("Ann", "ann@example.com", "secret1"),
            listOf(R.id.name_et, R.id.email_et, R.id.pass_et).map { root.findViewById<EditText>(it).text.toString() })
        // The hex colour has no alpha, so the parsed value carries full opacity. For example,
        // #0D47A1 becomes 0xFF0D47A1.
        assertEquals(0xFF0D47A1.toInt(), (root.findViewById<View>(R.id.profile_header).background as ColorDrawable).color)
        assertEquals(0xFFFFEB3B.toInt(), root.findViewById<TextView>(R.id.profile_title).currentTextColor)

        // Edits are checked in turn: an empty name, then a five-character password, then a valid
        // save that writes the new name and password to preferences.
        root.type(R.id.name_et, "")
        root.click(R.id.edit_btn)
        assertEquals(s(R.string.dialog_wrong_name), TestHost.dialogAfter(null))
        root.type(R.id.name_et, "Bob"); root.type(R.id.pass_et, "abcde")
        var last = ShadowDialog.getLatestDialog()
        root.click(R.id.edit_btn)
        assertEquals(s(R.string.dialog_password_length), TestHost.dialogAfter(last))
        root.type(R.id.pass_et, "secret2")
        last = ShadowDialog.getLatestDialog()
        root.click(R.id.edit_btn)
        assertEquals(s(R.string.dialog_save_success), TestHost.dialogAfter(last))
        assertEquals("Bob" to "secret2", getName(app) to getPass(app))
        clickDialogOk()
        // OK on the save dialog closes the profile screen.
        assertTrue(profile.isFinishing)

        // With a token the server does not know, pressing edit sends the user to LoginActivity.
        val stale = profileOf("stale-token")
        stale.window.decorView.click(R.id.edit_btn)
        assertEquals(LoginActivity::class.java.name, TestHost.next(stale).component!!.className)
    }

    @Test
    fun profileDeletesLogsOutAndShowsEulaToRead() {
        val (email, token) = newUser()
        val profile = profileOf(token)
        profile.window.decorView.click(R.id.eula_btn)
        val eula = profile.supportFragmentManager.findFragmentByTag("EulaFragment") as EulaFragment
        // Opened from the profile, the EULA is read-only: its accept button is hidden.
        assertEquals(View.GONE, eula.requireView().findViewById<View>(R.id.eula_accept_btn).visibility)

        // Deleting asks for confirmation; OK leads to LoginActivity with the stored id, token and
        // name cleared to -1, "" and "".
        profile.window.decorView.click(R.id.delete_btn)
        assertEquals(s(R.string.dialog_delete_profile), TestHost.dialogAfter(null))
        clickDialogOk()
        assertEquals(LoginActivity::class.java.name, TestHost.next(profile).component!!.className)
        assertEquals(listOf(-1, "", ""), listOf(getUserId(app), getToken(app), getName(app)))
        var relogin: Boolean? = null
        // Logging in again with the deleted account's credentials must fail; the error callback
        // rethrows so a transport failure ends the test.
        ServiceManager.login(email, "secret1", { relogin = it.isSuccess() }, { throw it })
        TestHost.waitFor("login") { relogin != null }
        assertEquals(false, relogin)

        val other = profileOf(newUser().second)
        val last = ShadowDialog.getLatestDialog()
        // Logging out with a second user asks for confirmation, then clears the id, token and
        // email the same way and opens LoginActivity.
        other.window.decorView.click(R.id.exit_btn)
        assertEquals(s(R.string.dialog_logout), TestHost.dialogAfter(last))
        clickDialogOk()
        assertEquals(LoginActivity::class.java.name, TestHost.next(other).component!!.className)
        assertEquals(listOf(-1, "", ""), listOf(getUserId(app), getToken(app), getEmail(app)))
    }
}
