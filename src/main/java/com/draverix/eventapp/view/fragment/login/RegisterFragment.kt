/*
 * Drives a registration screen: it wires handlers on the inflated layout, checks the name, email,
 * password, repeated password and EULA box in a fixed order, and asks for confirmation in an
 * invitation dialog before sending the form to ServiceManager. The EULA box is mirrored into the
 * host LoginActivity's isEulaAccepted, and onResume writes that flag back to the box, so the tick
 * survives a trip to the EULA screen and back. Results arrive through success and failure
 * callbacks that show dialogs only while the fragment still has a context. The host must be a
 * LoginActivity, because several handlers cast to it.
 */
package com.draverix.eventapp.view.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog
import com.draverix.eventapp.util.showInvitationDialog
import com.draverix.eventapp.util.lifecycleActivity
import com.draverix.eventapp.view.activity.login.LoginActivity

class RegisterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        // Tapping empty space on the root layout dismisses the keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.register_root).setOnClickListener {
            hideKeyboard(requireView().findViewById(R.id.register_root))
        }

        requireView().findViewById<LinearLayout>(R.id.eula_ll).setOnClickListener {
            (lifecycleActivity as LoginActivity).replaceFragment(
                EulaFragment(),
                "EulaFragment"
            )
        }

        // The tick is kept on the activity, which outlives this fragment's view when EulaFragment
        // replaces it.
        requireView().findViewById<CheckBox>(R.id.eula_cb).setOnCheckedChangeListener { _, isChecked ->
            (lifecycleActivity as LoginActivity).isEulaAccepted = isChecked
        }

        requireView().findViewById<RelativeLayout>(R.id.register_btn).setOnClickListener {
            hideKeyboard(requireView().findViewById(R.id.register_btn))

            // validate shows its own dialog for the first bad field, so the only check left here
            // is the email format.
            if (validate()) {
                if (Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.email_et).text)
                        .matches()
                ) {
                    // register runs only from this dialog's callback, after the user confirms the
                    // address.
                    showInvitationDialog(requireContext() , requireView().findViewById<EditText>(R.id.email_et).text.toString()) {
                        register()
                    }
                } else {
                    showErrorDialog(requireContext(), getString(R.string.dialog_wrong_email_format))
                }
            }
        }
    }

    /**
     * Stops at the first failing check, so the user sees one dialog per tap. For example, name
     * "Ann" with password "abc12" fails the length check, and the mismatch check is never reached.
     */
    private fun validate(): Boolean {
        if (requireView().findViewById<EditText>(R.id.name_et).text.isEmpty()) {
            showErrorDialog(context!!, getString(R.string.dialog_wrong_name))
            return false
        }
        if (requireView().findViewById<EditText>(R.id.email_et).text.isNullOrEmpty()) {
            showErrorDialog(context!!, getString(R.string.dialog_wrong_email_or_pass))
            return false
        }
        if (requireView().findViewById<EditText>(R.id.pass_et).text.length < 6) {
            showErrorDialog(context!!, getString(R.string.dialog_password_length))
            return false
        }

        if (requireView().findViewById<EditText>(R.id.pass_et).text.isNullOrEmpty()) {
            showErrorDialog(context!!, getString(R.string.dialog_wrong_pass_format))
            return false
        }

        // Passes only when the repeat field is non-empty and its text equals the password. Any
        // other case falls to the else branch and reports a mismatch.
        if (requireView().findViewById<EditText>(R.id.pass_again_et).text.isNullOrEmpty().not() &&
            requireView().findViewById<EditText>(R.id.pass_et).text
                .toString() == requireView().findViewById<EditText>(R.id.pass_again_et).text.toString()
        ) {

        } else {
            showErrorDialog(context!!, getString(R.string.dialog_password_miss_match))
            return false
        }

        // Reads the box itself rather than the activity flag.
        if (!requireView().findViewById<CheckBox>(R.id.eula_cb).isChecked) {
            showErrorDialog(context!!, getString(R.string.dialog_accept_eula))
            return false
        }

        return true

    }

    /**
     * Reads the three fields when the user confirms, so edits made while the dialog was open are
     * sent.
     */
    fun register() {
        ServiceManager.register(
            name = requireView().findViewById<EditText>(R.id.name_et).text.toString(),
            email = requireView().findViewById<EditText>(R.id.email_et).text.toString(),
            password = requireView().findViewById<EditText>(R.id.pass_et).text.toString(),
            success = {
                // With no context the user has left the screen, and nothing is shown.
                if (context == null) return@register
                if (it.isSuccess()) {
                    // Confirming the success dialog goes back and leaves the registration screen.
                    showInfoDialog(
                        requireContext(),
                        getString(R.string.success),
                        getString(R.string.dialog_registration_success)
                    ) { _, _ ->
                        lifecycleActivity?.onBackPressed()
                    }
                } else {
                    // A response that arrives but is not isSuccess gets a general failure message,
                    // while the failure callback below covers network errors.
                    showErrorDialog(
                        context!!,
                        getString(R.string.dialog_registration_failed)
                    )
                }
            },
            failure = {
                if (context == null) return@register
                showErrorDialog(context!!, getString(R.string.dialog_check_network))
            }) {
            // nothing to do once the request has finished
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting isChecked fires the change listener, which writes the same value back to the
        // activity.
        requireView().findViewById<CheckBox>(R.id.eula_cb).isChecked =
            (lifecycleActivity as LoginActivity).isEulaAccepted
    }

    // Hides the soft keyboard.
    private fun hideKeyboard(v: View) {
        // If no InputMethodManager is returned, nothing happens. The window token ties the request
        // to the window that holds v.
        ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
