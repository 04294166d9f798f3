/*
 * Password-reset screen: the email field is checked locally, then a progress overlay is shown and
 * ServiceManager.forgottenPassword is called with the email and three callbacks. The first
 * callback handles a response: a true result, or error code -32606, shows a success dialog whose
 * button goes back; a false result shows a failure message; any other error shows a network
 * message. The second callback handles a missing response with the network message, and the third
 * does nothing. Leaving the email field hides the keyboard.
 */
package com.draverix.eventapp.view.fragment.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog
import com.draverix.eventapp.util.lifecycleActivity

class ForgottenPassFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_forgotten_pass, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<ImageView>(R.id.back_btn)!!.setOnClickListener {
            this.lifecycleActivity?.onBackPressed()
        }

        view?.findViewById<EditText>(R.id.email_et)!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Hides the keyboard whenever the email field loses focus, for example when the
                // user taps elsewhere.
                hideKeyboard(v)
            }
        }

        view?.findViewById<RelativeLayout>(R.id.resend_btn)!!.setOnClickListener {
            forgottenPass()
        }
    }

    private fun hideKeyboard(v: View) {
        // May return null, hence the safe call on the next line.
        val imm = ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun forgottenPass() {
        // Empty text or text that does not match the email pattern stops here without a request;
        // for example "abc" fails because it has no @ sign.
        if (view?.findViewById<EditText>(R.id.email_et)!!.text.isNullOrEmpty() ||
            !Patterns.EMAIL_ADDRESS.matcher(view?.findViewById<EditText>(R.id.email_et)!!.text).matches()) {
            // context!! throws if the fragment is no longer attached.
            showErrorDialog(context!!, getString(R.string.dialog_wrong_email_format))
            return
        }

        // Shown before the request; both response paths hide it again.
        view?.findViewById<RelativeLayout>(R.id.progress_layout)!!.visibility = View.VISIBLE

        // The text sent is exactly what passed the check above, with no trimming, so a leading
        // space would already have failed the pattern.
        ServiceManager.forgottenPassword(view?.findViewById<EditText>(R.id.email_et)!!.text.toString(),
            {
                // Hidden first so the progress overlay is cleared whatever the outcome. With no
                // view the user has left the screen, and nothing is shown.
                (view?.findViewById<RelativeLayout>(R.id.progress_layout) ?: return@forgottenPassword).visibility = View.GONE

                // On success, the result is asserted non-null before being read as true or false.
                if (it.isSuccess()) {
                    if (it.result!!) {
                        // The dialog's button runs the back navigation, returning the user to the
                        // previous screen.
                        showInfoDialog(requireContext(), 
                            getString(R.string.success),
                            getString(R.string.forgotten_password_success)
                        ) { _, _ ->
                            lifecycleActivity?.onBackPressed()
                        }
                    } else {
                        // A response carrying false means the request was answered but not carried
                        // out.
                        showErrorDialog(context!!, getString(R.string.forgotten_password_failed))
                    }
                } else {
                    // This error code gets the same success dialog as a successful request
                    if (it.error().code == -32606) {
                        // Same dialog and back navigation as the successful branch above.
                        showInfoDialog(requireContext(), 
                            getString(R.string.success),
                            getString(R.string.forgotten_password_success)
                        ) { _, _ ->
                            lifecycleActivity?.onBackPressed()
                        }
                    } else {
                        // Every other error code shows the generic network message.
                        showErrorDialog(context!!, getString(R.string.dialog_check_network))
                    }
                }
            },
            {
                // Reached without a response, so only a network error can be shown, unless the
                // user has left the screen.
                (view?.findViewById<RelativeLayout>(R.id.progress_layout) ?: return@forgottenPassword).visibility = View.GONE
                // Runs only after the view check above, so the screen is still present when the
                // dialog opens.
                showErrorDialog(context!!, getString(R.string.dialog_check_network))
            }, {})
    }
}
