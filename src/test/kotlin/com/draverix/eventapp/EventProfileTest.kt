/*
 * Covers the "About you" questions of event 101: answering them, the server and local copies of
 * the answers, the limits of the number question and a failed reply. Each test logs in through
 * TestHost with the SUMMIT event, then opens AboutYouActivity. It clicks inside the question rows
 * and advances the main looper by fixed milliseconds so saves and row changes finish. Every save
 * dialog is read and dismissed through dialogMessage. Answers are checked on the server by
 * fetching event 101 with the saved token, and locally through the event that EventManager stores.
 */
package com.draverix.eventapp

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.viewpager.widget.ViewPager
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.setToken
import com.draverix.eventapp.view.activity.AboutYouActivity
import com.draverix.eventapp.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by loggedInWithEvent, so serverAnswers works only after that call.
     */
    private lateinit var token: String

    private fun loggedInWithEvent() {
        TestHost.startBackend()
        TestHost.startProcess()
        token = TestHost.logInWithSummit()
    }

    /**
     * Fetches event 101 in English and returns one answer per question in question order, with
     * null for each unanswered one; the error callback rethrows.
     */
    private fun serverAnswers(): List<String?> {
        var event: Event? = null
        ServiceManager.getEventById(token, 101, "en", { event = it.result() }, { throw it })
        TestHost.waitFor("event") { event != null }
        return event!!.questions!!.map { it.answer }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Question rows are the direct children of question_container, indexed from 0 in display
     * order.
     */
    private fun item(a: Activity, pos: Int) = a.findViewById<ViewGroup>(R.id.question_container).getChildAt(pos)

    /**
     * times repeats the click, which is how the tests push the number question past its limits.
     */
    private fun click(a: Activity, pos: Int, id: Int, times: Int = 1) = repeat(times) { item(a, pos).findViewById<View>(id).performClick() }

    private fun text(a: Activity, pos: Int, id: Int) = item(a, pos).findViewById<TextView>(id).text.toString()

    /**
     * The second of virtual time covers the save request and the switch to the next row.
     */
    private fun next(a: Activity) {
        a.findViewById<View>(R.id.about_next_btn).performClick()
        idle(1000)
    }

    /**
     * Dismissing the dialog makes isShowing false, so the next wait passes only when a newer
     * dialog appears.
     */
    private fun dialogMessage(): String {
        TestHost.waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
    }

    @Test
    fun answersAreSentStoredAndShownAgain() {
        loggedInWithEvent()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        // "About you" lives on the pager's last page, so the test moves there before looking up
        // the menu item.
        main.findViewById<ViewPager>(R.id.viewpager).apply { currentItem = adapter!!.count - 1 }
        idle(500)
        TestHost.menuItem(main, "About you").performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AboutYouActivity::class.java.name, started.component!!.className)
        val about = Robolectric.buildActivity(AboutYouActivity::class.java, started).setup().get()
        idle(100)
        // The first question starts expanded.
        assertEquals(View.VISIBLE, item(about, 0).findViewById<View>(R.id.about_expandable).visibility)

        // Liking question 0 saves it at once, and the next row opens on its own.
        click(about, 0, R.id.like_btn)
        idle(1000)
        assertEquals(app.getString(R.string.dialog_save_success), dialogMessage())
        assertEquals(View.VISIBLE, item(about, 1).findViewById<View>(R.id.about_expandable).visibility)
        // The count starts at 2, and one plus makes it 3, which is sent to the server as "3".
        assertEquals("Free places: 40", text(about, 1, R.id.free_spaces))
        assertEquals("2", text(about, 1, R.id.count_text))
        click(about, 1, R.id.plus)
        next(about)
        item(about, 2).findViewById<EditText>(R.id.text_et).setText("Vegan")
        next(about)
        assertEquals(app.getString(R.string.dialog_save_success), dialogMessage())
        assertEquals(listOf("ACCEPT", "3", "Vegan"), serverAnswers())
        assertEquals(listOf("ACCEPT", "3", "Vegan"), EventManager.getEvent(app)!!.questions!!.map { it.answer })

        val again = Robolectric.buildActivity(AboutYouActivity::class.java).setup().get()
        idle(500)
        // A reopened screen shows every answer in its confirmed state: child 1 of each switcher,
        // with the next button hidden.
        assertEquals(listOf(app.getString(R.string.about_you_apply), "3", "Vegan"), (0..2).map { text(again, it, R.id.confirmed_text) })
        assertEquals(listOf(1, 1, 1), (0..2).map { item(again, it).findViewById<ViewSwitcher>(R.id.view_switcher).displayedChild })
        assertEquals(View.GONE, again.findViewById<View>(R.id.about_next_btn).visibility)
    }

    @Test
    fun rejectionStopsTheAnswersAndNumbersStayInBounds() {
        loggedInWithEvent()
        val about = Robolectric.buildActivity(AboutYouActivity::class.java).setup().get()
        idle(100)
        // A rejection hides the next button, but later rows can still be opened by their header.
        click(about, 0, R.id.dislike_btn)
        idle(1000)
        assertEquals(app.getString(R.string.dialog_save_success), dialogMessage())
        assertEquals(app.getString(R.string.about_you_reject), text(about, 0, R.id.confirmed_text))
        assertEquals(View.GONE, about.findViewById<View>(R.id.about_next_btn).visibility)

        item(about, 1).findViewById<View>(R.id.header).performClick()
        idle(1000)
        // Three plus clicks read 4. Five minus clicks from 4 would reach −1, yet the row reads 0,
        // so the count stops at zero.
        click(about, 1, R.id.plus, 3)
        assertEquals("4", text(about, 1, R.id.count_text))
        click(about, 1, R.id.minus, 5)
        assertEquals("0", text(about, 1, R.id.confirmed_text))
        next(about)
        next(about)
        assertEquals(app.getString(R.string.dialog_save_success), dialogMessage())
        // After a rejection only "REJECT" reaches the server, and the later answers stay null.
        assertEquals(listOf("REJECT", null, null), serverAnswers())
    }

    @Test
    fun failedReplyShowsErrorAndStoresNothing() {
        loggedInWithEvent()
        // An expired token makes the reply fail. The user gets the network dialog, and the stored
        // first answer stays null.
        setToken(app, "expired")
        val about = Robolectric.buildActivity(AboutYouActivity::class.java).setup().get()
        idle(100)
        click(about, 0, R.id.like_btn)
        idle(1000)
        assertEquals(app.getString(R.string.dialog_check_network), dialogMessage())
        assertEquals(null, EventManager.getEvent(app)!!.questions!![0].answer)
    }
}
