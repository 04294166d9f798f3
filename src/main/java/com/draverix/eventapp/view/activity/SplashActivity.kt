/*
 * Starts the app from its launch intent: two optional strings are read from the intent extras and
 * passed into the view model, which the base class builds once the layout is bound. After binding,
 * the screen subscribes to a messaging topic, asks the view model to refresh its configuration,
 * and registers the notification channel that newer Android versions need before they can post
 * notifications.
 */
package com.draverix.eventapp.view.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ActivitySplashBinding
import com.draverix.eventapp.view.activity.base.BaseActivity
import com.draverix.eventapp.viewmodel.SplashViewModel
import com.google.firebase.messaging.FirebaseMessaging

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Both extras are read only on first use, which happens inside createViewModel; a missing
     * intent, bundle or key gives null.
     */
    val identifier: String? by lazy { intent?.extras?.getString("eventIdentifier", null) }
    val eventId: String? by lazy { intent?.extras?.getString("evenId", null) }

    override fun getLayoutResId() = R.layout.activity_splash

    override fun createViewModel() = SplashViewModel(this, identifier, eventId)

    override fun bindViewModel(binding: ActivitySplashBinding, viewModel: SplashViewModel) {
        binding.viewModel = viewModel
    }

    override fun afterAll() {
        FirebaseMessaging.getInstance().subscribeToTopic("topic")
        viewModel.refreshConfig()
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 on, and older versions post notifications
        // without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)  return

        val name = getString(R.string.channel_name)
        val channelId = getString(R.string.channel_id)
        val description = getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = description
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

}
