/*
 * Shows the game information page styled with the current event's colours. After the layout is
 * inflated, the back arrow is wired, and if an event is stored the header is tinted and the HTML
 * of the event's "game" menu is rendered in a WebView. Once the page finishes loading, a script
 * sets the body text colour. stripHtml converts nullable HTML to a Spanned using the
 * API-appropriate Html.fromHtml call.
 */
package com.draverix.eventapp.view.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.draverix.eventapp.R
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.util.lifecycleActivity

class GameInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow works even when no event is stored; only the styling below depends on
        // one.
        requireView().findViewById<ImageView>(R.id.info_back).setOnClickListener { lifecycleActivity?.onBackPressed() }

        EventManager.getEvent(requireContext())?.let { event ->
            requireView().findViewById<ImageView>(R.id.info_back).setColorFilter(event.getSecondaryColor())
            requireView().findViewById<TextView>(R.id.game_info_title).setTextColor(event.getSecondaryColor())
            requireView().findViewById<RelativeLayout>(R.id.title_container).setBackgroundColor(event.getMainColor())
            // the html of the last "game" menu is used
            val html = event.menus.fold("") { acc, item ->
                when (item.menuType) {
                    "game" -> item.html
                    else -> acc
                }
            }
            // A transparent WebView lets the title container and the fragment background show
            // through behind the page.
            requireView().findViewById<WebView>(R.id.information_wv).setBackgroundColor(Color.TRANSPARENT)
            // JavaScript must be on for the javascript: URL in onPageFinished to take effect.
            requireView().findViewById<WebView>(R.id.information_wv).settings.javaScriptEnabled = true
            // When no menu has type "game", the fold leaves its initial accumulator, so this loads
            // an empty page.
            requireView().findViewById<WebView>(R.id.information_wv).loadData(html, "text/html; charset=utf-8", "UTF-8")
            // The page loads asynchronously, so attaching the client after loadData still catches
            // onPageFinished.
            requireView().findViewById<WebView>(R.id.information_wv).setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // event.color is inserted into the script text exactly as stored.
                    view?.loadUrl("javascript:document.body.style.setProperty(\"color\", \"${event.color}\");")
                }
            })
        }
    }

    /**
     * A null input returns an empty SpannableString rather than null.
     */
    fun stripHtml(html: String?): Spanned {
        return html?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) // for 24 api and more versions
                }
                else -> {
                    Html.fromHtml(html) // or for older api
                }
            }
        } ?: SpannableString("")
    }

}
