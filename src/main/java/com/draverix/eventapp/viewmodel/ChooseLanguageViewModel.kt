/*
 * Drives the event's language picker. loadEventLanguages fetches the event's languages and opens
 * the picker at index 0, and the left and right handlers cycle through the list. enterClick then
 * downloads the event in the chosen language and stores it. The invitation picture is prepared by
 * EventManager when it is a GIF, or else preloaded by Glide with this class as the listener, and
 * each of those endings opens MainActivity. The observable fields pass the spinner, container
 * alpha and visibility, and the flag to the bound layout.
 */
package com.draverix.eventapp.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.draverix.eventapp.model.data.DatabaseObservableString
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.manager.StringsManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.showDbStringDialog
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * this viewModel lets the user choose one of the event's languages
 *  and loads the event in that language before opening the main screen
 */
class ChooseLanguageViewModel(context: Context, val eventId : String) : BaseViewModel(context),RequestListener<Drawable> {


    /**
     * Container alpha is 0 until languages load, 0.6 while an event request runs, and 1 otherwise.
     */
    val languageSelectContainerAlpha = ObservableFloat(0f)
    val languageSelectContainerVisibility = ObservableBoolean(false)
    val flag = ObservableField<String>("")
    /**
     * Only showEventLanguagesContainer assigns this. enterClick reads it, so calling enterClick
     * before the list arrives throws UninitializedPropertyAccessException.
     */
    lateinit var eventLanguages: List<Language>
    /**
     * -1 means no list has been received yet, and selectLanguage ignores calls in that state.
     * Otherwise it is a valid index into eventLanguages.
     */
    var selectedLanguage = -1
    /**
     * Set to true on every selectLanguage pass, including the automatic first selection.
     */
    var languageChosen = false
    val progressVisibility = ObservableBoolean(true)
    /**
     * selectLanguage sets this again with the same key after every language switch.
     */
    val loginBtn = DatabaseObservableString(context, "LoginScreen_Btn_Login")


    fun loadEventLanguages() {
        progressVisibility.set(true)
        // The success and failure callbacks leave the alpha and spinner alone. Only complete fades
        // the container in and hides the progress indicator.
        ServiceManager.getEventLanguages(identifier = eventId, success = {
            if (it.isSuccess() && !it.result.isNullOrEmpty())
                showEventLanguagesContainer(it.result!!)
            else {
                // if the request answers without success or without languages, the dialog's
                // positive button leaves the screen; a failed call only shows the dialog.
                showDbStringDialog(context!!, 6,
                        8, listener = { _, _ -> goBack() })
            }
        }, failure = {
            showDbStringDialog(context!!, 6,
                    8)
        }, complete = {
            languageSelectContainerAlpha.set(1f)
            progressVisibility.set(false)
        })

    }

    /**
     * Does nothing when the context is not an Activity.
     */
    private fun goBack() {
        (context as? Activity)?.onBackPressed()
    }


    /**
     * Dims the picker and shows progress for the request. The selected language is saved before
     * the event is fetched, and the language id is sent as a string.
     */
    fun enterClick(v: View) {
        languageSelectContainerAlpha.set(.6f)
        progressVisibility.set(true)
        StringsManager.saveLanguage(context!!, eventLanguages[selectedLanguage])

        ServiceManager.getEvent(eventId = eventId, languageId = eventLanguages[selectedLanguage].id.toString(), success = {
            if (it.isSuccess()) {
                // The event is stored before its picture is handled, on both the GIF and non-GIF
                // paths.
                EventManager.saveEvent(context!!, it.result()!!)
                // Only URLs ending exactly in lowercase .gif take this branch. The EventManager
                // callback restores the UI and opens the main screen itself.
                if(it.result()!!.invitationPicture.endsWith(".gif")){
                    EventManager.handleEventGif(context!!,it.result()!!, callback = {
                        progressVisibility.set(false)
                        languageSelectContainerAlpha.set(1f)
                        startMainActivity()
                    })
                }
                else
                    Glide.with(context!!).load(it.result()!!.invitationPicture).listener(this).preload()
            }else {
                // On an unsuccessful response the UI is restored and the picker stays open, so the
                // user can press enter again.
                progressVisibility.set(false)
                languageSelectContainerAlpha.set(1f)
                showDbStringDialog(context!!, "LoginScreen_Popup_Header",
                        "LoginScreen_Popup_Loading_Error")
            }
        }, failure = {
            progressVisibility.set(false)
            languageSelectContainerAlpha.set(1f)
            showDbStringDialog(context!!, "LoginScreen_Popup_Header",
                    "LoginScreen_Popup_Loading_Error")
        })
    }

    /**
     * A failed picture load still opens the main screen. Returning true tells Glide the event is
     * handled, so the target does not receive it.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        progressVisibility.set(false)
        languageSelectContainerAlpha.set(1f)
        startMainActivity()
        return true
    }

    /**
     * A successful preload opens the main screen the same way as a failed one.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        progressVisibility.set(false)
        languageSelectContainerAlpha.set(1f)
        startMainActivity()
        return true
    }

    /**
     * Starts MainActivity for a result using CheckInViewModel's request code, then clears the back
     * stack when the host is a BaseFragmentActivity. The hard cast throws if the context is not an
     * AppCompatActivity.
     */
    private fun startMainActivity() {
        val startIntent = Intent(context, MainActivity::class.java)
        (context as AppCompatActivity).startActivityForResult(startIntent, CheckInViewModel.REQUEST_CODE)
        (context as? BaseFragmentActivity<*, *>)?.clearBackStack()
    }

    /**
     * Starting at index 0 with no change shows and saves the first language, so a language is
     * stored even if no arrow is tapped.
     */
    fun showEventLanguagesContainer(list: List<Language>) {
        this.eventLanguages = list
        selectedLanguage = 0
        selectLanguage()
        languageSelectContainerVisibility.set(true)
        languageSelectContainerAlpha.set(1f)
    }

    fun onLeftClicked(v: View) {
        selectLanguage(-1)
    }

    fun onRightClicked(v: View) {
        selectLanguage(1)
    }

    // moves the selection by change, wrapping around at both ends of the list
    private fun selectLanguage(change: Int = 0) {
        if (selectedLanguage == -1) {
            return
        }
        // Wrapping example with 3 languages: index 2 plus 1 gives 3, which is at least the size,
        // so the index becomes 0. Index 0 minus 1 gives -1, so it becomes 2.
        if (selectedLanguage + change >= eventLanguages.size) {
            selectedLanguage = 0
        } else if (selectedLanguage + change <= -1) {
            selectedLanguage = eventLanguages.size - 1
        } else {
            selectedLanguage += change
        }
        val language = eventLanguages[selectedLanguage]
        flag.set(language.logo)
        // Each step of the arrows saves the language right away, not only when entering.
        StringsManager.saveLanguage(context!!, language)
        loginBtn.set("LoginScreen_Btn_Login")
        languageChosen = true

    }
}
