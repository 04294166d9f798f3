/*
 * Lists the user's notifications and opens a detail screen for the tapped one. The list is fetched
 * through ServiceManager after each resume and on each swipe-to-refresh, both routed through
 * getItems. The response is marked against the locally stored visited ids before it reaches the
 * shared adapter. A fetch runs only when a stored token and user id both exist, and its callbacks
 * stop once the fragment has lost its context.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Noti
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.getUserId
import com.draverix.eventapp.util.getVisitedNotis
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog
import com.draverix.eventapp.util.OnItemClickListener
import com.draverix.eventapp.util.lifecycleActivity
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.view.adapter.NotificationAdapter
import com.draverix.eventapp.view.custom.VerticalSpaceItemDecoration
import java.util.Locale

class NotificationFragment : Fragment(), OnItemClickListener<Noti> {
    companion object {
        const val NOTIFICATION = "notification"
    }

    /**
     * Built on first access, which is setUpRecycler in onViewCreated, so a context exists by then;
     * the main color is null when EventManager has no event, and this fragment receives the item
     * clicks.
     */
    private val adapter: NotificationAdapter by lazy {
        NotificationAdapter(
            EventManager.getEvent(requireContext())?.getMainColor(),
            this
        )
    }

    val title: String
        get() = getString(R.string.notifications_screen_title)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity!! as BaseFragmentActivity<*, *>).onNewFragmentOnTop(this)
        setUpRecycler()
        // A pull only starts a new fetch; getItems clears the spinner right away rather than when
        // the response arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            getItems()
        }

    }

    override fun onResume() {
        super.onResume()
        // Posted on the root view's queue 200 ms after resume, so each return to this screen
        // reloads the list, unless the user has left the screen by then.
        requireView().findViewById<ConstraintLayout>(R.id.notification_root).postDelayed({
            if (view != null) getItems()
        }, 200L)
    }

    private fun setUpRecycler() {
        requireView().findViewById<RecyclerView>(R.id.notifications_recycler).let { recycler ->
            recycler.adapter = adapter
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.addItemDecoration(VerticalSpaceItemDecoration())
        }
    }

    override fun onItemClick(position: Int, item: Noti) {
        val fragment = NotificationDetailFragment()
        val args = Bundle()
        // The tapped notification travels to the detail fragment as a Parcelable under the
        // NOTIFICATION key.
        args.putParcelable(NOTIFICATION, item)
        fragment.arguments = args
        (lifecycleActivity as MainActivity).replaceFragment(fragment, true)
    }

    private fun getItems() {
        // The refresh indicator is turned off before the request is sent, so it does not stay
        // visible while the request is in flight.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        getNotifications()
    }

    private fun getNotifications() {
        val token = getToken(requireContext())
        val uid: Int? = getUserId(requireContext())
        // With no token, an empty token or no user id, nothing is requested and no dialog appears;
        // the list keeps its current items.
        if (!token.isNullOrEmpty() && uid != null) {
            ServiceManager.getNotifications(
                token,
                Locale.getDefault().language,
                { res ->
                    // With no context the user has left the screen, and nothing is shown.
                    if (context == null) return@getNotifications
                    if (res.isSuccess()) {
                        val notis = res.result()
                        // Already opened notifications are stored as ';'-separated ids
                        val visited = getVisitedNotis(requireContext())?.split(";")
                        visited?.let {
                            notis.forEach { noti ->
                                noti.isVisited = it.contains(noti.id.toString())
                            }
                        }
                        adapter.submitList(notis)
                    } else {
                        // A response that arrives but reports failure gets the check-network
                        // dialog; the second callback shows its own fixed message instead.
                        showErrorDialog(requireContext(), getString(R.string.dialog_check_network))
                    }
                }, {
                    if (context == null) return@getNotifications
                    showInfoDialog(requireContext(), "Hiba",
                        "Hálózati hiba történt"
                    )
                }
            )
        }
    }
}
