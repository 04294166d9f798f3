/*
 * Shows the end-user agreement page in a transparent WebView, with a back button and an accept
 * button whose handling depends on the host activity. Under ProfileActivity the accept button is
 * hidden; under LoginActivity it calls acceptEula; under any other host it stays visible with no
 * listener. The page address is a fixed prefix with the device language code appended.
 */
package com.draverix.eventapp.view.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.view.activity.ProfileActivity
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.util.lifecycleActivity
import java.util.Locale

class EulaFragment : Fragment() {

    /**
     * Prefix only; onViewCreated appends the language code before loading.
     */
    val eulaRaw: String =  "https://events.example//gdpr/"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_eula, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back goes through the activity's own back handling, so the fragment is popped like a
        // system back press.
        view?.findViewById<ImageView>(R.id.back_btn)!!.setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        // Viewed from a profile there is nothing to accept, so the button is removed from the
        // layout.
        if (lifecycleActivity is ProfileActivity) {
            view?.findViewById<RelativeLayout>(R.id.eula_accept_btn)!!.visibility = View.GONE
        }

        if (lifecycleActivity is LoginActivity) {
            // acceptEula is only reached when the host is a LoginActivity, checked just above.
            view?.findViewById<RelativeLayout>(R.id.eula_accept_btn)!!.setOnClickListener {
                (lifecycleActivity as LoginActivity).acceptEula()
            }
        }

        // Transparent so the layout behind shows through; for a device set to German,
        // Locale.getDefault().language gives "de", appended to the prefix.
        view?.findViewById<WebView>(R.id.eula_wv)!!.setBackgroundColor(Color.TRANSPARENT)
        // The page path ends with the device language code
        view?.findViewById<WebView>(R.id.eula_wv)!!.loadUrl(eulaRaw + Locale.getDefault().language)
    }
}
