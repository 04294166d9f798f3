/*
 * Plays a single video full screen inside the YouTube player activity. Kotlin allows only one
 * superclass, so this class cannot also extend the shared data-binding base, and onCreate repeats
 * that setup by hand. The video id comes from the launch intent that the companion builds, and the
 * start time comes from the saved state bundle. The view model receives the player view, the id
 * and that time. It is also handed the outgoing bundle when state is saved.
 */
package com.draverix.eventapp.view.activity.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ActivityVideoFullscreenBinding
import com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel
import com.google.android.youtube.player.YouTubeBaseActivity

class VideoFullscreenActivity : YouTubeBaseActivity() {

    lateinit var binding: ActivityVideoFullscreenBinding
    lateinit var viewModel: VideoFullscreenViewModel
    var videoTime: Int = 0

    companion object {
        private const val VIDEO_ID_EXTRA = "video_id_extra"
        const val VIDEO_TIME = "video_time"

        fun createLaunchIntent(context: Context, videoId: String): Intent =
            Intent(context, VideoFullscreenActivity::class.java).putExtra(VIDEO_ID_EXTRA, videoId)
    }

    /**
     * Throws if the intent has no extras or if the value under the key is not a String.
     */
    val videoId: String by lazy { intent.extras!!.get(VIDEO_ID_EXTRA) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, because requestWindowFeature must be called before any
        // content is set.
        setFullScreen()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_fullscreen)
        // Zero on a fresh start; on recreation, the value saved under VIDEO_TIME.
        videoTime = savedInstanceState?.getInt(VIDEO_TIME, 0) ?: 0
        viewModel = VideoFullscreenViewModel(this, binding.player, videoId, videoTime)
        binding.viewModel = viewModel
    }

    private fun setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        hideSystemUI()
    }

    fun hideSystemUI() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
