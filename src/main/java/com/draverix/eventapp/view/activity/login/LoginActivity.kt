/*
 * Activity for the sign-in screen. Each time it is created it wipes the stored session, then may
 * forward to CheckInActivity. The login button checks that both fields are non-empty before
 * calling ServiceManager.login. A successful result stores the user's details and opens
 * EventsActivity. The register and forgotten-password screens are swapped into login_framelayout
 * on the back stack, and acceptEula pops back out of them.
 */
package com.draverix.eventapp.view.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.imeBottom
import com.draverix.eventapp.util.systemBottom
import com.draverix.eventapp.util.getUserId
import com.draverix.eventapp.util.getIdentifier
import com.draverix.eventapp.util.setCookie
import com.draverix.eventapp.util.setEmail
import com.draverix.eventapp.util.setIdentifier
import com.draverix.eventapp.util.setName
import com.draverix.eventapp.util.setPass
import com.draverix.eventapp.util.setToken
import com.draverix.eventapp.util.setUserId
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.view.activity.CheckInActivity
import com.draverix.eventapp.view.activity.EventsActivity
import com.draverix.eventapp.view.fragment.login.ForgottenPassFragment
import com.draverix.eventapp.view.fragment.login.RegisterFragment
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity() {

    // Read lazily, once, on first access; it is null when the activity is started without the
    // "eventIdentifier" extra.
    val identifier: String? by lazy { this.intent?.extras?.getString("eventIdentifier", null) }
    // Reset to false each time the register screen is opened and set to true only by acceptEula.
    var isEulaAccepted = false

    companion object {
        /**
         * The extra key must match the one read by identifier. A null identifier is put as a null
         * extra, which onCreate then treats as absent.
         */
        fun getLaunchIntent(context: Context, identifier: String?): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("eventIdentifier", identifier)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        setInset()

        login_root.requestFocus()
        login_root.setOnClickListener { hideKeyboard(login_root) }
        register_btn.setOnClickListener {
            isEulaAccepted = false
            replaceFragment(RegisterFragment(), "RegisterFragment")
        }
        forgotten_pass_btn.setOnClickListener { replaceFragment(ForgottenPassFragment(), "ForgottenPassFragment") }
        login_btn.setOnClickListener {
            if (fieldsValid()) {
                login()
            }
        }
        identifier_btn.setOnClickListener { startActivity(Intent(this, CheckInActivity::class.java)) }

        // Runs before the branch checks below, so every creation clears the session. The stored
        // identifier is not cleared here, so the last branch can still fire.
        clearUser()

        // if launched with an event identifier extra start CheckInActivity for it
        if (!identifier.isNullOrBlank()) {
            startActivity(CheckInActivity.getLaunchIntent(this, identifier))
        }
        // else if a user id is stored nothing is started
        else if (getUserId(this) != -1) {

        }
        // else if identifier is not null start CheckInActivity
        else if (!getIdentifier(this).isNullOrBlank()) {
            startActivity(Intent(this, CheckInActivity::class.java))
        }
    }

    private fun setInset() {
        ViewCompat.setOnApplyWindowInsetsListener(login_root) { view, windowInsets ->
            view.updatePadding(bottom = windowInsets.systemBottom + windowInsets.imeBottom)
            windowInsets
        }
    }

    private fun clearUser() {
        setToken(this, "")
        setCookie(this, "")
        setUserId(this, -1)
        setName(this, "")
        setEmail(this, "")
        setPass(this, "")

        // Empties the persistent cookie store as well as the cookie string preference set above.
        SharedPrefsCookiePersistor(this).clear()
    }

    private fun fieldsValid(): Boolean {
        // Both checks show the same message, so the user is not told which field is empty.
        if (email_et.text.isNullOrEmpty()) {
            showErrorDialog(this, getString(R.string.dialog_wrong_email_or_pass))
            return false
        }
        if (pass_et.text.isNullOrEmpty()) {
            showErrorDialog(this, getString(R.string.dialog_wrong_email_or_pass))
            return false
        }
        return true
    }

    private fun login() {
        // The second lambda shows the same network dialog as an unsuccessful result, and the third
        // does nothing.
        ServiceManager.login(
            email_et.text.toString(),
            pass_et.text.toString(),
            {
                if (it.isSuccess()) {
                    // The !! relies on a successful result always carrying a user.
                    val user = it.result!!
                    setUserId(this, user.id)
                    setName(this, user.name)
                    setEmail(this, user.email)
                    // The password is read from the field when the callback runs, so it reflects
                    // any edits made while the request was pending.
                    setPass(this, pass_et.text.toString())
                    setToken(this, user.accessToken)
                    // Blanking the stored identifier stops a later creation of this screen from
                    // forwarding to CheckInActivity through the stored-identifier branch.
                    setIdentifier(this, "")
                    launchCheckInActivity()
                } else {
                    showErrorDialog(this, getString(R.string.dialog_check_network))
                }
            },
            { showErrorDialog(this, getString(R.string.dialog_check_network)) },
            { }
        )
    }

    fun acceptEula() {
        isEulaAccepted = true
        // onBackPressed pops the back stack entry added by replaceFragment, returning to the login
        // form.
        onBackPressed()
    }

    private fun hideKeyboard(v: View) {
        ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
            )
            replace(R.id.login_framelayout, fragment, tag)
            // Each replacement adds one unnamed back stack entry, so back or acceptEula undoes
            // exactly one swap.
            addToBackStack(null)
            commit()
        }
    }

    fun launchCheckInActivity() {
        startActivity(Intent(this, EventsActivity::class.java))
        // finish removes this screen from the task, so pressing back in EventsActivity does not
        // return to the login form.
        finish()
    }
}
