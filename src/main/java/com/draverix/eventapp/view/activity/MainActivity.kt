/*
 * Hosts the menu for the event that EventManager has stored, as a BaseFragmentActivity with a
 * MainViewModel bound to the layout. The base class calls back for the starter fragment, the view
 * model, the layout and the container. This class lays the title bar out under the status bar and
 * subscribes to the event's push topic. It also registers the device for push in afterAll. When a
 * fragment comes on top, its title is passed to the view model.
 */
package com.draverix.eventapp.view.activity

import android.os.Bundle
import android.util.Log

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ActivityMainBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.view.fragment.ImageMenuFragment
import com.draverix.eventapp.view.fragment.MenuHostFragment
import com.draverix.eventapp.view.fragment.NotificationFragment
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.MainViewModel
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : BaseFragmentActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * The lazy property throws on first access if EventManager returns no event, so every override
     * below assumes one is stored.
     */
    private val event: Event by lazy {
        EventManager.getEvent(this)!!
    }

    override fun getStarterFragment(): Fragment? {
        return MenuHostFragment.newInstance(event)
    }

    override fun createViewModel(): MainViewModel {
        return MainViewModel(this, event)
    }

    override fun bindViewModel(binding: ActivityMainBinding, viewModel: MainViewModel) {
        binding.viewModel = viewModel
    }

    override fun getFragmentContainerResId(): Int {
        return R.id.content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent(event.statusbarColor)
        // The status bar is transparent, so the insets decide the layout instead. The title bar
        // grows by the top inset and the root gets the bottom inset as padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val innerInsets = insets.consumeDisplayCutout()
            val top = innerInsets.systemWindowInsetTop
            val bottom = innerInsets.systemWindowInsetBottom
            val titleContainerHeight = resources.getDimensionPixelSize(R.dimen.bar_height)
            with(binding) {
                // For example, a bar_height of 56px with a 24px top inset gives a title bar 80px
                // tall. The change is posted so that it runs on the view's message queue rather
                // than inside the insets callback.
                titleContainer.post {
                    val params = titleContainer.layoutParams
                    params.height = titleContainerHeight + top
                    titleContainer.layoutParams = params
                }
                root.setPadding(root.paddingStart, root.paddingTop, root.paddingEnd, bottom)
            }
            // The insets are returned with the display cutout consumed.
            innerInsets
        }
        // There is one topic per event, so for an event id of 7 the topic is "topic_7".
        FirebaseMessaging.getInstance().subscribeToTopic("topic_${event.id}")
            .addOnSuccessListener {
            }
    }

    override fun afterAll() {
        super.afterAll()
        registerPush()
    }

    private fun registerPush() {
        val firebaseToken = EventManager.getFirebaseToken(this)
        val deviceId = EventManager.getDeviceId(this)
        // Registration is skipped quietly unless both the Firebase token and the device id are
        // non-blank. Failures are only logged.
        if (!firebaseToken.isNullOrBlank() && !deviceId.isNullOrBlank()) {
            ServiceManager.registerPush(event.id, firebaseToken, deviceId, {
                if (it.isSuccess()) {
                    it.result!!.also { result ->
                        if (!result.success) {
                            Log.d("Register push", "failed")
                        }
                    }
                } else {
                    Log.d("Register push", "failed: ${it.error!!.message}")
                }
            }, {
                Log.e("Register push", "connection error: ${it.message}", it)
            })
        }
    }

    override fun onNewFragmentOnTop(fragment: Fragment) {
        // An ImageMenuFragment keeps the current title. If a fragment matches both checks below,
        // the NotificationFragment title is set last and wins.
        if (fragment !is ImageMenuFragment) {
            if (fragment is BaseFragment<*, *>) {
                viewModel.setTitle(fragment.getTitle())
            }
            if (fragment is NotificationFragment) {
                viewModel.setTitle(fragment.title)
            }
        }
    }

}
