/*
 * Shows the signed-in user's stored profile and lets them edit their name and password, delete the
 * account, log out, or open the EULA screen. onCreate sets the layout, makes the status bar
 * transparent, tints views with the current event's colors when there is one, wires each button,
 * and fills the fields from stored values. Edits and deletion go through ServiceManager callbacks.
 * A successful edit updates the stored name and password, and a successful deletion resets all
 * stored user data. Logout, and any edit error whose message mentions a token, finish this
 * activity and start LoginActivity in a fresh task.
 */
package com.draverix.eventapp.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getEmail
import com.draverix.eventapp.util.getName
import com.draverix.eventapp.util.getPass
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.getUserId
import com.draverix.eventapp.util.setEmail
import com.draverix.eventapp.util.setIdentifier
import com.draverix.eventapp.util.setName
import com.draverix.eventapp.util.setPass
import com.draverix.eventapp.util.setToken
import com.draverix.eventapp.util.setUserId
import com.draverix.eventapp.util.showApplyDialog
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.view.fragment.login.EulaFragment
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Runs right after setContentView, since its insets listener needs profile_root to exist.
        makeStatusBarTransparent()

        // When getEvent returns null, the views keep their layout colors.
        EventManager.getEvent(this)?.apply {
            setViewsColor(getMainColor(), getSecondaryColor())
        }

        back_btn.setOnClickListener {
            onBackPressed()
        }
        delete_btn.setOnClickListener {
            // deleteProfile runs only if the user confirms the warning dialog.
            showApplyDialog(this, getString(R.string.warning), getString(R.string.dialog_delete_profile)) { _, _ ->
                deleteProfile() }
        }
        edit_btn.setOnClickListener {

            // validate shows its own error dialog, so a false result just skips the request.
            if (validate())
                editProfile()
        }

        exit_btn.setOnClickListener {
            showApplyDialog(this, getString(R.string.warning), getString(R.string.dialog_logout)){ _, _ ->
                logout() }
        }

        eula_btn.setOnClickListener {
            replaceFragment(EulaFragment(), "EulaFragment")
        }
        // Fields are filled from the stored name, email and password after all listeners are set.
        setUpViews()

    }

    // mainColor tints the header, the edit button, the labels and the input text. secondaryColor
    // tints the icon buttons, the edit label and the profile title.
    private fun setViewsColor(mainColor: Int, secondaryColor: Int) {
        profile_header.setBackgroundColor(mainColor)
        edit_btn.setBackgroundColor(mainColor)
        user_name_label.setTextColor(mainColor)
        email_label.setTextColor(mainColor)
        password_label.setTextColor(mainColor)
        gdpr.setTextColor(mainColor)
        eula_label.setTextColor(mainColor)
        name_et.setTextColor(mainColor)
        email_et.setTextColor(mainColor)
        pass_et.setTextColor(mainColor)
        edit_icon.setColorFilter(secondaryColor)
        back_btn.setColorFilter(secondaryColor)
        delete_btn.setColorFilter(secondaryColor)
        exit_btn.setColorFilter(secondaryColor)
        edit_label.setTextColor(secondaryColor)
        profile_title.setTextColor(secondaryColor)
    }

    private fun makeStatusBarTransparent(lightStatusBar: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // With the default lightStatusBar of true, only LAYOUT_FULLSCREEN is set, so the
            // content is laid out under the status bar.
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightStatusBar) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            window.statusBarColor = Color.TRANSPARENT

            // Because the layout is fullscreen, the bottom system inset is applied as padding on
            // profile_root. The insets are then consumed so child views do not apply them again.
            ViewCompat.setOnApplyWindowInsetsListener(profile_root) { _, insets ->
                profile_root.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                insets.consumeSystemWindowInsets()
            }
        }
    }

    private fun setUpViews() {
        name_et.setText(getName(this).toString())
        email_et.setText(getEmail(this).toString())
        pass_et.setText(getPass(this).toString())
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out)
        // Each call adds a back stack entry, so a back press removes the fragment before it leaves
        // the activity.
        ft.replace(R.id.profile_fragmelayout, fragment, tag)
        ft.addToBackStack(null)
        ft.commit()
    }

    internal fun logout() {
        // Overwrites every stored user field, then opens the login screen.
        setUserId(this, -1)
        setName(this, "")
        setEmail(this, "")
        setPass(this, "")
        setToken(this, "")
        setIdentifier(this, "")
        launchLoginActivity()
    }

    private fun launchLoginActivity() {
        finish()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the task's other activities, so going back
        // from login cannot return to this profile.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    internal fun deleteProfile() {
        com.draverix.eventapp.util.getToken(this).let { token ->
            val id = getUserId(this)
            // The request is sent only when a token exists and getUserId is non-null. Otherwise
            // the tap does nothing.
            if (!token.isNullOrEmpty() && id != null) {
                ServiceManager.deleteProfile(token,
                    { response ->
                        if (response.isSuccess()) {
                            // On success, logout resets the stored data and moves to login.
                            logout()
                        } else {
                            showErrorDialog(this, getString(R.string.dialog_check_network))
                        }
                    }, {
                        showErrorDialog(this, getString(R.string.dialog_check_network))
                    }, {
                    })
            }
        }
    }

    private fun editProfile() {
        ServiceManager.editProfile(com.draverix.eventapp.util.getToken(this)!!,
            name_et.text.toString(),
            pass_et.text.toString(),
            { response ->
                if (response.isSuccess()) {
                    // Local values change only after the server confirms. They are read from the
                    // fields again at response time.
                    setName(this, name_et.text.toString())
                    setPass(this, pass_et.text.toString())

                    // The activity closes when the user dismisses the success dialog.
                    showInfoDialog(this, getString(R.string.success), getString(R.string.dialog_save_success)) { _, _ ->
                        finish()
                    }
                } else {
                    val message = response.error().message
                    // A message containing "token" sends the user to login. Any other rejection
                    // shows the network dialog.
                    if (message.contains("token")) {
                        launchLoginActivity()
                    } else {
                        showErrorDialog(this, getString(R.string.dialog_check_network))
                    }
                }
            }, {
                // This failure callback shows the same network message as a rejected response.
                showErrorDialog(this, getString(R.string.dialog_check_network))
            }, {
            })
    }

    private fun validate(): Boolean {
        // The checks run in order: empty name first, then a password shorter than 6 characters.
        // The first failure shows its dialog and returns false. For example, name "Ann" with
        // password "abc" fails the length check.
        return if (name_et.text.isEmpty()) {
            showErrorDialog(this, getString(R.string.dialog_wrong_name))
            false
        } else if (pass_et.text.length < 6) {
            showErrorDialog(this, getString(R.string.dialog_password_length))
            false
        } else if (pass_et.text.isNullOrEmpty()) {
            showErrorDialog(this, getString(R.string.dialog_wrong_pass_format))
            false
        } else {
            true
        }
    }


}
