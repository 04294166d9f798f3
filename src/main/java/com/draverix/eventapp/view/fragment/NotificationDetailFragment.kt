/*
 * Shows one notification passed in the arguments: date, title, description, image and a tappable
 * row for each related link, all tinted with the stored event's main colour when an event exists.
 * On display, the notification's id is added to a semicolon-separated visited list kept through
 * getVisitedNotis and setVisitedNotis. inflateUrls adds the link rows after the texts are set, and
 * each row's click leads to openUrl, which starts an ACTION_VIEW intent.
 */
package com.draverix.eventapp.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.util.getVisitedNotis
import com.draverix.eventapp.util.loadInside
import com.draverix.eventapp.util.setVisitedNotis
import com.draverix.eventapp.util.lifecycleActivity

class NotificationDetailFragment: Fragment() {

    val notification by lazy {
        arguments?.getParcelable<Noti>("notification")!!
    }

    /**
     * Null when no event is stored; text and icon colours then stay as the layout defines them.
     */
    var mainColor: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainColor = EventManager.getEvent(requireContext())?.getMainColor()
        if(mainColor != null) {
            view.findViewById<TextView>(R.id.title).setTextColor(mainColor!!)
            view.findViewById<TextView>(R.id.date).setTextColor(mainColor!!)
            view.findViewById<TextView>(R.id.description).setTextColor(mainColor!!)
        }

        // Each id is stored with a trailing semicolon, so the list grows as "3;7;".
        val notiToSave = "${notification.id};"

        val visited = getVisitedNotis(requireContext())
        if(visited == null) {
            setVisitedNotis(requireContext(), notiToSave)
        }

        else if(visited.split(";").contains("${notification.id}").not()) {
            setVisitedNotis(requireContext(), visited + notiToSave)
        }

        view.findViewById<TextView>(R.id.date).text = notification.date
        view.findViewById<TextView>(R.id.title).text = notification.title
        view.findViewById<TextView>(R.id.description).text = notification.description

        view.findViewById<ImageView>(R.id.image).loadInside(notification.image)

        inflateUrls()
    }


    private fun inflateUrls() {
        // Links with a null or empty url get no row; each other link inflates item_url into
        // url_container in list order.
        notification.relatedLinks?.forEach { link ->
            if(link.url.isNullOrEmpty()) return@forEach
            val inflater = LayoutInflater.from(requireContext())
            requireView().findViewById<ViewGroup>(R.id.url_container)
                .apply {
                    inflater.inflate(R.layout.item_url, this, false)
                        .apply {
                            mainColor?.let {
                                findViewById<ImageView>(R.id.web_page_icon)
                                    .setColorFilter(it)
                            }
                            findViewById<TextView>(R.id.web_page_label)
                                ?.apply {
                                    text = link.name
                                    mainColor?.also { r -> setTextColor(r) }
                                }
                            setOnClickListener { openUrl(link.url) }
                        }
                        .also { addView(it) }
                }
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        if (url.contains("http://") || url.contains("https://"))
            intent.data = Uri.parse(url)
        else
            intent.data = Uri.parse("https://" + url)

        // Nothing starts when the fragment has no lifecycleActivity.
        lifecycleActivity?.startActivity(intent)
    }
}
