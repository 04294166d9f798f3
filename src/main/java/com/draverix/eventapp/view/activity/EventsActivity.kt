/*
 * Shows a list of events fetched from ServiceManager with the stored token and device language,
 * and opens the main screen once a chosen event is loaded. onCreate wires pull-to-refresh to
 * getItems and, when the launch intent carries an identifier, also fetches that event directly.
 * getEvent saves the event through EventManager, then either hands GIF invitations to
 * EventManager.handleEventGif or preloads the picture with Glide, whose listener callbacks on this
 * activity start MainActivity. Token-related errors send the user to LoginActivity and finish this
 * screen; other failures show a network error dialog.
 */
package com.draverix.eventapp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.OnItemClickListener
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.view.adapter.EventsAdapter
import com.draverix.eventapp.view.custom.VerticalSpaceItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import kotlinx.android.synthetic.main.activity_events.*
import retrofit2.HttpException
import java.util.Locale

class EventsActivity : AppCompatActivity(), OnItemClickListener<Event>, RequestListener<Drawable> {

    companion object {
        /**
         * The identifier is stored under "evenId", the same key eventId reads, and may be null.
         */
        fun getLaunchIntent(context: Context, identifier: String?) : Intent {
            return Intent(context, EventsActivity::class.java).apply {
                this.putExtra("evenId", identifier)
            }
        }
    }

    /**
     * Read once on first access; null when the activity was started without the extra.
     */
    val eventId: String? by lazy {
        intent?.extras?.getString("evenId", null)
    }

    /**
     * Passing this makes onItemClick receive taps on rows.
     */
    private val adapter by lazy {
        EventsAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)
        setUpRecycler()
        swipe_refresh.setOnRefreshListener {
            getItems()
        }
        getItems()
        // The identifier must be a decimal integer string, since toInt throws otherwise; "12"
        // becomes 12.
        this.eventId?.let {
            getEvent(it.toInt())
        }
    }

    private fun setUpRecycler() {
        events_recycler.adapter = adapter
        events_recycler.setHasFixedSize(true)
        events_recycler.layoutManager = LinearLayoutManager(this)
        events_recycler.addItemDecoration(VerticalSpaceItemDecoration())

    }

    private fun getItems() {
        // The refresh spinner is cleared at once; progress_layout shows the loading state instead.
        swipe_refresh.isRefreshing = false
        getEvents()
    }

    private fun getEvents() {
        val token = com.draverix.eventapp.util.getToken(this)
        // With no stored token nothing is requested and the list stays as it was.
        if (!token.isNullOrEmpty()) {
            progress_layout.visibility = View.VISIBLE
            // A language code such as "en" is sent with the request.
            val lang = Locale.getDefault().language
            ServiceManager.getEvents(token, lang, {
                progress_layout.visibility = View.GONE
                if (it.error == null) {
                    // An empty or null result leaves the current list unchanged.
                    if (!it.result().isNullOrEmpty()) {
                        if (it.result().size == 1) {
                            // A single event is opened directly; the list is filled in shortly after
                            getEvent(it.result()[0].id)
                            // Posting on progress_layout runs the submission on the main thread
                            // after 2000 ms.
                            progress_layout.postDelayed({
                                adapter.submitList(it.result())
                            }, 2000)
                        } else {
                            adapter.submitList(it.result())
                        }
                    }
                } else {
                    // The session counts as expired only when the error message contains "token";
                    // any other error keeps the user here.
                    if (!it.error().message.contains("token")){
                        showErrorDialog(this, getString(R.string.dialog_check_network))
                    }else{
                        startActivity(Intent(this,LoginActivity::class.java))
                        this.finish()
                    }
                }
            }, {
                // Non-HTTP failures, such as I/O errors, fall through to the last branch.
                if (it is HttpException) {
                    // A server error is treated as an invalid session
                    if (it.code() == 500){
                        startActivity(Intent(this,LoginActivity::class.java))
                        this.finish()
                    }
                    else {
                        // Progress is hidden only on this path, since the 500 path leaves the
                        // screen.
                        progress_layout.visibility = View.GONE
                        showErrorDialog(this, getString(R.string.dialog_check_network))
                    }
                } else {
                    progress_layout.visibility = View.GONE
                    showErrorDialog(this, getString(R.string.dialog_check_network))
                }
            })
        }
    }

    private fun getEvent(id: Int) {
        val token = com.draverix.eventapp.util.getToken(this)
        if (!token.isNullOrEmpty()) {
            progress_layout.visibility = View.VISIBLE
            val lang = Locale.getDefault().language
            ServiceManager.getEventById(token, id, lang, {
                progress_layout.visibility = View.GONE
                if (it.isSuccess()) {
                    // Saved before the picture is handled, so it is stored by the time
                    // launchMainActivity runs.
                    EventManager.saveEvent(this@EventsActivity, it.result())
                    val event = it.result()

                    // Only an exact, case-sensitive ".gif" suffix takes this path; "a.GIF" goes to
                    // Glide.
                    if(event.invitationPicture.endsWith(".gif")){
                        EventManager.handleEventGif(this, event){
                            launchMainActivity()
                        }
                    } else{
                        // The main screen is opened once the picture is preloaded (or failed to load)
                        Glide.with(this)
                            .load(it.result().invitationPicture)
                            .listener(this)
                            .preload()
                    }
                } else {
                    if (!it.error().message.contains("token")){
                        showErrorDialog(this, getString(R.string.dialog_check_network))
                    }else{
                        startActivity(Intent(this,LoginActivity::class.java))
                        this.finish()
                    }
                }
            }, {
                // Any failure of this request, HTTP or not, is shown as a network problem; unlike
                // getEvents, a 500 does not lead to login.
                progress_layout.visibility = View.GONE
                showErrorDialog(this, getString(R.string.dialog_check_network))
            })
        }
    }

    /**
     * A tap fetches the event again from the server rather than using the list item as is.
     */
    override fun onItemClick(position: Int, item: Event) {
        getEvent(item.id)
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled; the main screen opens even without the
        // picture.
        launchMainActivity()
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        launchMainActivity()
        return true
    }

    /**
     * This activity is not finished, so going back returns to the list.
     */
    fun launchMainActivity(){
        startActivity(Intent(this,MainActivity::class.java))
    }
}
