/*
 * Shows the stored event's questions as a vertical list of collapsible cards and sends the answers
 * to the server. inflateItems builds one card per question from its type, wiring header taps to
 * openPos, the counter arrows to plus and minus, and the confirm buttons to setEventStatus. It
 * appends each card's header, expandable and view switcher to parallel lists in question order, so
 * a question's index in questionList also addresses its views. selectedPos marks the open card;
 * openNext and openPos move it and time expand and collapse with Handler delays. Answers are
 * written into the Question objects and saved into the event after a successful editEventProfile
 * call.
 */
package com.draverix.eventapp.view.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Answer
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.Question
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.loadCrop
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Type codes compared with Question.type. TYPE_NUMBER and TYPE_NUMBER_2 are read only by
 * rejectEvent, which leaves answers of those two types and of TYPE_TEXT untouched.
 */
const val TYPE_NUMBER = 3

const val TYPE_TEXT = 4

const val TYPE_CONFIRM = 5

const val TYPE_NUMBER_2 = 6

class AboutYouActivity : AppCompatActivity() {

    /**
     * Loaded in onCreate. When no event is stored, no cards are inflated and the status bar keeps
     * its default look.
     */
    var event : Event? = null

    /**
     * Both colors come from the event, so they are null together when there is none; every tint
     * wrapped in ?.let is then skipped.
     */
    var mainColor : Int? = null
    var secColor : Int? = null
    /**
     * Index of the card treated as open. It starts at the first card, and openNext raises it only
     * while it is below the last index.
     */
    var selectedPos = 0
    /**
     * Filled in inflateItems in question order. A switcher moves to its next child when its card
     * collapses and back to the previous child when the card reopens.
     */
    var expandables = ArrayList<ExpandableLayout>()
    var viewSwitchers = ArrayList<ViewSwitcher>()
    var headers = ArrayList<RelativeLayout>()
    var questionList : List<Question>? = ArrayList()

    /**
     * Delays in milliseconds for Handler.postDelayed: 300 before a service call, 339 before
     * expanding after a collapse, 369 and 426 before scrolling.
     */
    val ANIM_300 = 300.toLong()
    val ANIM_369 = 369.toLong()
    val ANIM_339 = 339.toLong()
    val ANIM_426 = 426.toLong()
    val ANIM_510 = 510.toLong()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_you)

        event = EventManager.getEvent(this)
        event?.let {
            mainColor = it.getMainColor()
            secColor = it.getSecondaryColor()
            setToolbarColor(mainColor!!, it.getSecondaryColor())
            // statusbarColor is passed as lightStatusBar, so false gives the status bar the
            // light-status-bar flag.
            makeStatusBarTransparent(it.statusbarColor)
            val questions = it.questions
            if (questions != null) {
                questionList = questions
                inflateItems()
            }
        } ?: run {
            makeStatusBarTransparent()
        }

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        findViewById<RelativeLayout>(R.id.about_next_btn).setOnClickListener {
            // The 350 ms wait postpones openNext, which collapses the current card and opens the
            // next one or submits the answers.
            Handler().postDelayed({
                openNext()
            }, 350)
        }
    }

    /**
     * Lets content draw behind the status bar and colors the bar with mainColor, or gray without
     * an event. This only runs on Lollipop and later, and the light-status-bar flag is only added
     * on Marshmallow and later when lightStatusBar is false.
     */
    private fun makeStatusBarTransparent(lightStatusBar : Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightStatusBar) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = flags
            if (mainColor != null) {
                window.statusBarColor = mainColor!!
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.gray)
            }
        }
    }

    /**
     * Applies the event's main color to the title bar and the next button, and its secondary color
     * to their icons and texts.
     */
    private fun setToolbarColor(color : Int, secondaryColor: Int) {
        findViewById<RelativeLayout>(R.id.title_container).setBackgroundColor(color)
        findViewById<RelativeLayout>(R.id.about_next_btn).setBackgroundColor(color)
        findViewById<ImageView>(R.id.back).setColorFilter(secondaryColor)
        findViewById<ImageView>(R.id.about_next_icon).setColorFilter(secondaryColor)
        findViewById<TextView>(R.id.about_title).setTextColor(secondaryColor)
        findViewById<TextView>(R.id.about_next_text).setTextColor(secondaryColor)
    }

    private fun inflateItems() {
        questionList?.let { questionList ->
            val questionContainer = findViewById<LinearLayout>(R.id.question_container)
            // Position of the card being built; it matches the card's index in headers,
            // expandables, viewSwitchers and questionList.
            var index = 0
            for (item in questionList) {
                // type 4: free text, type 5: accept / maybe / reject, anything else: number picker
                val view = when (item.type) {
                    TYPE_TEXT -> LayoutInflater.from(this).inflate(R.layout.item_about_text, questionContainer, false)
                    TYPE_CONFIRM -> LayoutInflater.from(this).inflate(R.layout.item_about_confirm, questionContainer, false)
                    else -> LayoutInflater.from(this).inflate(R.layout.item_about_number, questionContainer, false)
                }

                view.findViewById<RelativeLayout>(R.id.header)?.let {
                    // Copied into a val because a lambda that captured the var index would see its
                    // final value after the loop, so every card would open the last position.
                    val pos = index
                    it.setOnClickListener { openPos(pos) }
                    headers.add(it)
                }

                val confirmedText = view.findViewById<TextView>(R.id.confirmed_text)
                val confirmedImg = view.findViewById<ImageView>(R.id.confirmed_image)
                confirmedImg.loadCrop(item.icon)

                mainColor?.let {
                    confirmedImg.setColorFilter(it)
                    confirmedText.setTextColor(it)
                    view.findViewById<View>(R.id.underline).setBackgroundColor(it)
                }

                view.findViewById<TextView>(R.id.title)?.let { title ->
                    title.text = item.title
                    mainColor?.let {
                        title.setTextColor(it)
                    }
                }
                
                when (item.type) {
                    TYPE_TEXT -> {
                        view.findViewById<EditText>(R.id.text_et)?.let { textET ->
                            item.answer?.let {
                                // An empty saved answer leaves the field blank and the header
                                // summary unchanged.
                                if (it.isNotEmpty()) {
                                    textET.setText(it)
                                    confirmedText.text = it
                                }
                            }

                            secColor?.let { textET.setTextColor(it) }
                            mainColor?.let {
                                (textET.parent as CardView).setCardBackgroundColor(it)
                            }

                            textET.addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(p0: Editable?) {
                                    // Each edit is written into the Question at once; it reaches
                                    // the server only when openNext submits all answers.
                                    item.answer = p0.toString()
                                    confirmedText.text = item.answer
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            })
                        }
                    }
                    TYPE_CONFIRM -> {
                        view.findViewById<RelativeLayout>(R.id.dislike_btn)?.let {
                            val pos = index
                            // Rejecting resets the other cards through rejectEvent, records and
                            // sends REJECT for this card, and collapses it without moving on.
                            it.setOnClickListener {
                                rejectEvent()
                                setEventStatus(EventStatus.REJECT.value, pos, true)
                                collapse(pos)
                            }
                        }
                        view.findViewById<RelativeLayout>(R.id.maybe_btn)?.let {
                            val pos = index
                            it.setOnClickListener {
                                // Maybe and accept record and send the status, then advance to the
                                // next card.
                                setEventStatus(EventStatus.MAYBE.value, pos, true)
                                openNext()
                            }
                        }
                        view.findViewById<RelativeLayout>(R.id.like_btn)?.let {
                            val pos = index
                            it.setOnClickListener {
                                setEventStatus(EventStatus.ACCEPT.value, pos, true)
                                openNext()
                            }
                        }
                        mainColor?.let {
                            view.findViewById<CardView>(R.id.maybe_card)?.setCardBackgroundColor(it)
                            view.findViewById<CardView>(R.id.like_card)?.setCardBackgroundColor(it)
                            // secColor is set whenever mainColor is, since onCreate assigns both
                            // from the same event.
                            view.findViewById<ImageView>(R.id.maybe_icon)?.setColorFilter(secColor!!)
                            view.findViewById<ImageView>(R.id.like_icon)?.setColorFilter(secColor!!)
                            view.findViewById<TextView>(R.id.like_label)?.setTextColor(it)
                            view.findViewById<TextView>(R.id.maybe_label)?.setTextColor(it)
                        }

                        if (!item.answer.isNullOrEmpty()) {
                            if (item.type == TYPE_CONFIRM) {
                                // A restored status only updates the header and the next button;
                                // false keeps it from being sent again.
                                setEventStatus(item.answer!!, index, false)
                            }
                        }
                    }
                    else -> {
                        // the question with id "B" also shows the number of free places
                        if (item.id == "B" && event!!.freePlaces > 0) {
                            view.findViewById<TextView>(R.id.free_spaces)?.let { freeTV ->
                                freeTV.text = getString(R.string.about_you_free_places, event!!.freePlaces)
                                freeTV.visibility = View.VISIBLE
                                freeTV.setTextColor(mainColor!!)
                            }
                        }

                        // With no answer, the counter starts at max / 2 in integer division, e.g.
                        // max 10 gives "5" and max 7 gives "3".
                        if (item.answer.isNullOrEmpty()) {
                            val value = item.max / 2
                            item.answer = value.toString()
                        }
                        confirmedText.text = item.answer
                        view.findViewById<TextView>(R.id.count_text)?.let { countTV ->
                            countTV.text = item.answer
                            secColor?.let { countTV.setTextColor(it) }
                            mainColor?.let {
                                (countTV.parent as CardView).setCardBackgroundColor(it)
                            }

                            view.findViewById<ImageView>(R.id.minus)?.let { minus ->
                                if (mainColor != null) {
                                    minus.setColorFilter(mainColor!!)
                                }
                                val pos = index
                                // minus returns the new value, which is shown both in the counter
                                // and in the collapsed header summary.
                                minus.setOnClickListener {
                                    minus(pos).let {
                                        countTV.text = it
                                        confirmedText.text = it
                                    }
                                }
                            }
                            view.findViewById<ImageView>(R.id.plus)?.let { plus ->
                                if (mainColor != null) {
                                    plus.setColorFilter(mainColor!!)
                                }
                                val pos = index
                                plus.setOnClickListener {
                                    plus(pos).let {
                                        countTV.text = it
                                        confirmedText.text = it
                                    }
                                }
                            }
                        }
                    }
                }

                questionContainer.addView(view)

                // Every card layout must contain about_expandable and view_switcher, so these
                // lists keep one entry per question in the same order.
                expandables.add(view.findViewById(R.id.about_expandable))
                viewSwitchers.add(view.findViewById(R.id.view_switcher))
                index++
            }
            // The trailing spacer is the container's last child, so getChildAt(pos) still maps to
            // question pos; openNext makes it visible.
            questionContainer.addView(LayoutInflater.from(this).inflate(R.layout.item_space, questionContainer, false))
            // The first card sets the start state. If it is unanswered it opens. If it was
            // rejected, only its own switcher moves to the collapsed child. Otherwise every
            // switcher moves to the collapsed child and the next button is hidden.
            if (questionList.get(0).answer.isNullOrEmpty()) {
                expandables[0].expand()
            } else {
                if (questionList.get(0).answer == EventStatus.REJECT.value) {
                    viewSwitchers[0].showNext()
                } else {
                    for (vs in viewSwitchers) {
                        vs.showNext()
                    }
                    findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Parses the stored answer as an Int, raises it by one up to max, stores it and returns it as
     * text; for example, with max 10, "10" stays "10". A null answer returns "" and changes
     * nothing.
     */
    private fun plus(pos: Int) : String{
        questionList!!.get(pos).answer?.let {
            var answer = it.toInt()
            if (answer < questionList!!.get(pos).max) {
                answer++
            }
            questionList!!.get(pos).answer = answer.toString()
            return answer.toString()
        } ?: run {
            return ""
        }
    }

    /**
     * Mirrors plus, lowering the value by one down to min; for example, with min 0, "0" stays "0".
     */
    private fun minus(pos: Int) : String{
        questionList!!.get(pos).answer?.let {
            var answer = it.toInt()
            if (answer > questionList!!.get(pos).min) {
                answer--
            }
            questionList!!.get(pos).answer = answer.toString()
            return answer.toString()
        } ?: run {
            return ""
        }
    }

    /**
     * Sets the header icon and summary text for the status and shows the next button except on
     * REJECT; any value other than REJECT or MAYBE is shown as accept. The status is stored in
     * question pos, but the delayed send always posts only the first question's id and answer.
     */
    private fun setEventStatus(status: String, pos: Int, sendStatus : Boolean) {
        val header = headers[pos]
        val img = header.findViewById<ImageView>(R.id.confirmed_image)
        val confirmedText = header.findViewById<TextView>(R.id.confirmed_text)
        if (status == EventStatus.REJECT.value) {
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.GONE
            img.setImageResource(R.drawable.ic_dislike)
            confirmedText.text = getString(R.string.about_you_reject)
        } else if (status == EventStatus.MAYBE.value) {
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.VISIBLE
            img.setImageResource(R.drawable.question)
            confirmedText.text = getString(R.string.about_you_maybe)
        } else {
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.VISIBLE
            img.setImageResource(R.drawable.ic_like)
            confirmedText.text = getString(R.string.about_you_apply)
        }
        questionList!!.get(pos).answer = status
        if (sendStatus) {
            Handler().postDelayed({
                editEventProfile(arrayListOf(Answer(questionList!!.get(0).id, questionList!!.get(0).answer)))
            }, ANIM_300)
        }
    }

    /**
     * Undoes progress past the first card after a reject, so the other cards no longer show as
     * answered.
     */
    private fun rejectEvent() {
        // every switcher except the first one goes back to its first child
        for (index in 0 until viewSwitchers.size) {
            if (index != 0 && viewSwitchers[index].displayedChild == 1) {
                viewSwitchers[index].showPrevious()
            }
        }

        questionList?.let { questionList ->
            for(item in questionList) {
                // Only questions of other types, such as confirm questions, are marked rejected;
                // number and text answers are kept.
                if (item.type != TYPE_NUMBER && item.type != TYPE_NUMBER_2 && item.type != TYPE_TEXT) {
                    item.answer = EventStatus.REJECT.value
                }
            }
        }
    }

    /**
     * Collapses the open card. If more cards follow, it expands the next one after 339 ms and
     * scrolls to it after 426 ms. On the last card it hides the next button and submits the
     * answers.
     */
    private fun openNext() {
        if (expandables[selectedPos].isExpanded) {
            collapse(selectedPos)
        }
        if (selectedPos < expandables.size -1) {
            val questionContainer = findViewById<LinearLayout>(R.id.question_container)
            // Reveals the trailing spacer so the last cards can scroll up.
            questionContainer.getChildAt(questionContainer.childCount-1).visibility = View.VISIBLE
            selectedPos++
            Handler().postDelayed({
                expand(selectedPos)
            }, ANIM_339)
            Handler().postDelayed({
                // Scrolls to the card's bottom minus a third of its height; for example, bottom
                // 1200 and height 300 gives 1100.
                findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, questionContainer.getChildAt(selectedPos).bottom - (questionContainer.getChildAt(selectedPos).height /3))
            }, ANIM_426)
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.GONE
            // Answers are collected in question order, up to and including the first REJECT. An
            // empty text answer is sent as a single space. For example, confirm ACCEPT, text ""
            // and number "5" gives ACCEPT, " ", "5", and a REJECT on the first question sends only
            // that answer.
            val answers : ArrayList<Answer> = ArrayList()
            questionList!!.let { questionList ->
                var index = 0
                for(item in questionList) {
                    answers.add(Answer(item.id, item.answer))
                    if (item.answer == EventStatus.REJECT.value) {
                        break
                    }
                    if (item.type == TYPE_TEXT) {
                        // index matches the size of answers minus one here, because the loop only
                        // breaks before this check and increments after it.
                        if (answers.get(index).answer.isNullOrEmpty()) {
                            answers.get(index).answer = " "
                        }
                    }
                    index++
                }
            }

            Handler().postDelayed({
                editEventProfile(answers)
            }, ANIM_300)
        }
    }

    /**
     * Scrolls so the tapped card's top sits a third of its height below the view's top edge; for
     * example, top 900 and height 300 gives 800. It then collapses the open card and expands the
     * tapped one after 339 ms.
     */
    private fun openPos(pos: Int) {
        Handler().postDelayed({
            val questionContainer = findViewById<LinearLayout>(R.id.question_container)
            findViewById<ScrollView>(R.id.scroll_view).smoothScrollTo(0, questionContainer.getChildAt(pos).top - (questionContainer.getChildAt(pos).height /3))
        }, ANIM_369)
        if (expandables[selectedPos].isExpanded) {
            collapse(selectedPos)
        }
        selectedPos = pos
        Handler().postDelayed({
            expand(selectedPos)
            findViewById<RelativeLayout>(R.id.about_next_btn).visibility = View.VISIBLE
        }, ANIM_339)
    }

    /**
     * The bounds check ignores positions past the last card. The switcher goes back to its
     * previous child after 30 ms when the card at selectedPos is not shown.
     */
    private fun expand(pos: Int) {
        if (pos < expandables.size) {
            expandables[pos].expand()
            if (!expandables[selectedPos].isShown) {
                Handler().postDelayed({
                    viewSwitchers[pos].showPrevious()
                }, 30)
            }
        }
    }

    /**
     * The switcher changes to its next child 270 ms after the collapse starts, posted on the
     * switcher itself.
     */
    private fun collapse(pos: Int) {
        if (pos < expandables.size) {
            expandables[pos].collapse()
            viewSwitchers[pos].postDelayed({
                viewSwitchers[pos].showNext()
            }, 270)
        }
    }

    // Service
    private fun editEventProfile(answers: ArrayList<Answer>) {
        val token = com.draverix.eventapp.util.getToken(this)
        // Without a stored token, nothing is sent and no dialog is shown.
        if (!token.isNullOrEmpty()) {
            ServiceManager.editEventProfile(token, event!!.id, answers, {
                // Success requires both the RPC response and its result flag. Only then are the
                // edited questions stored in the event and saved through EventManager, so a later
                // launch restores the answers.
                if (it.isSuccess() && it.result().success) {
                    event!!.questions = questionList
                    EventManager.saveEvent(this@AboutYouActivity, event!!)
                    showInfoDialog(this@AboutYouActivity, getString(R.string.success), getString(R.string.dialog_save_success))
                } else {
                    showErrorDialog(this@AboutYouActivity, getString(R.string.dialog_check_network))
                }
            }, {
                showErrorDialog(this@AboutYouActivity, "nem jó ${it.message}")
            }, {})
        }
    }
}
