/*
 * Runs the check-in screen, where the user types an event code and the app loads that event before
 * opening MainActivity. The observable fields feed data binding: the label and button text, the
 * progress indicator, and whether the button is enabled. A click checks the code, then asks
 * ServiceManager for the event in the device language. A successful lookup stores the event and
 * loads its invitation picture, and the picture callbacks open MainActivity for a result. When
 * that result returns, SQLiteHelper refreshes the config, and its onSuccess/onFailure callbacks
 * hide the progress indicator that the asynchronous steps share.
 */
package com.draverix.eventapp.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.draverix.eventapp.R
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.hideKeyboard
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.setUserId
import com.draverix.eventapp.util.setIdentifier
import com.draverix.eventapp.util.SQLiteHelper
import com.draverix.eventapp.util.SQLiteOperationListener
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.view.fragment.ChooseLanguageFragment
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Locale

class CheckInFragmentViewModel(context: Context, val eventEt: EditText, eventIdentifier: String?, val fallbackIdentifier: String?) : BaseViewModel(context),
        SQLiteOperationListener, RequestListener<Drawable> {

    val eventIdentifier = eventIdentifier
    /**
     * Identifier of the event EventManager had saved when this was built; null if none was saved.
     */
    val identifier: String?
    val eventId: ObservableField<String?>
    val eventIdLabel: ObservableField<String>
    val loginBtn: ObservableField<String>
    val progressVisible: ObservableBoolean
    /**
     * Driven only by afterTextChanged, so binding must route the edit text's changes there.
     */
    val checkInBtnEnabled: ObservableBoolean
    val sqLiteHelper: SQLiteHelper

    init {
        val event = EventManager.getEvent(context)
        identifier = event?.identifier

        // A blank identifier falls back to the saved event's one, then to fallbackIdentifier
        eventId = ObservableField(when {
            eventIdentifier.isNullOrBlank() -> {
                if (identifier == null) fallbackIdentifier else identifier
            }
            else -> eventIdentifier
        })
        eventIdLabel = ObservableField(getString(R.string.event_id_screen_lbl_desc))
        loginBtn = ObservableField(getString(R.string.event_id_screen_btn_next))
        progressVisible = ObservableBoolean(false)
        checkInBtnEnabled = ObservableBoolean(false)
        // Passes this as the listener, so refreshConfig results arrive in onSuccess/onFailure
        // below.
        sqLiteHelper = SQLiteHelper(context, this)

    }

    override fun onDownloading() {
        super.onDownloading()
    }

    /**
     * A null or blank code shows an error dialog and sends no request; otherwise the keyboard is
     * hidden before the lookup starts.
     */
    fun enterClick(v: View) {
        val id = eventId.get()
        when {
            id.isNullOrBlank() -> showErrorDialog(context!!, getString(R.string.event_id_error_empty_text))
            else -> {
                eventEt.hideKeyboard()
                getEvent()
            }
        }
    }

    fun afterTextChanged(e: Editable?) {
        // Enabled only at exactly six characters: "AB12C" gives false, "AB12CD" gives true, and a
        // null Editable gives false.
        checkInBtnEnabled.set(e != null && e.length == 6)
    }

    private fun enterEvent() {
        progressVisible.set(true)
        ServiceManager.getEventLanguages(eventId.get()!!, {
            when {
                (it.isSuccess() && !it.result().isEmpty()) -> when {
                    it.result().size == 1 -> {
                    }
                    else -> {
                        progressVisible.set(false)
                        startChooseLanguageFragment(eventId.get()!!)
                    }
                }
                else -> {
                    progressVisible.set(false)
                    showErrorDialog(context!!, getString(R.string.event_id_error_no_event))
                }
            }
        }, {
            progressVisible.set(false)
            showErrorDialog(context!!, getString(R.string.event_id_error_no_event))
        })
    }

    private fun getEvent() {
        progressVisible.set(true)
        // Sends the device's default language code, for example "en" on an English locale, along
        // with the typed code.
        ServiceManager.getEventByIdentifier(eventId.get()!!, Locale.getDefault().language, {
            progressVisible.set(false)
            when {
                it.isSuccess() -> {
                    // Before saving the event, stores -1 as the user id and records the typed code
                    // as the identifier.
                    setUserId(context!!, -1)
                    setIdentifier(context!!, eventId.get()!!)
                    EventManager.saveEvent(context!!, it.result())
                    when {
                        // A ".gif" picture is handled by EventManager, whose completion block
                        // opens MainActivity. Any other picture is preloaded by Glide with this as
                        // the listener, so onResourceReady or onLoadFailed opens it.
                        it.result().invitationPicture.endsWith(".gif") -> EventManager.handleEventGif(context!!, it.result()) {
                            progressVisible.set(false)
                            startMainActivity()
                        }
                        else -> Glide.with(context!!).load(it.result().invitationPicture).listener(this).preload()
                    }
                }
                else -> showErrorDialog(context!!, getString(R.string.event_id_error_no_event))
            }
        }, {
            // Reached when the request itself fails, so it shows the network message instead of
            // the no-event one.
            progressVisible.set(false)
            showErrorDialog(context!!, getString(R.string.dialog_check_network))
        })
    }

    /**
     * The safe cast means nothing happens when the context is not a BaseFragmentActivity.
     */
    private fun startChooseLanguageFragment(eventId: String) {
        (context as? BaseFragmentActivity<*, *>)?.replaceFragment(ChooseLanguageFragment.newInstance(eventId) as BaseFragment<*, *>)
    }

    /**
     * A failed preload still proceeds to MainActivity. Returning true marks the failure as
     * handled, so Glide does not pass it on to the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        progressVisible.set(false)
        startMainActivity()
        return true
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        progressVisible.set(false)
        startMainActivity()
        return true
    }

    /**
     * The hard cast throws if the context is not an AppCompatActivity. The request code comes from
     * CheckInViewModel so that onActivityResult can match it.
     */
    internal fun startMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        (context as AppCompatActivity).startActivityForResult(intent, CheckInViewModel.REQUEST_CODE)
    }

    /**
     * Other request codes are ignored. The progress indicator stays visible until a SQLiteHelper
     * callback clears it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CheckInViewModel.REQUEST_CODE -> {
                progressVisible.set(true)
                sqLiteHelper.refreshConfig()
            }
        }
    }

    override fun onSuccess(hasChanged: Boolean) {
        progressVisible.set(false)
        if (hasChanged) {
            // Re-notifies bound views of both text fields only when the refresh reports a change.
            eventIdLabel.notifyChange()
            loginBtn.notifyChange()
        }
    }

    /**
     * A failure only logs the stack trace and hides progress; no dialog is shown.
     */
    override fun onFailure(e: Throwable?) {
        e?.printStackTrace()
        progressVisible.set(false)
    }
}
