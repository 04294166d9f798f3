/*
 * Drives a fullscreen YouTube player. Construction starts player initialization with this object
 * as the callback. On success the player is stored and the video starts at the given offset, and
 * on failure the activity finishes. The close and failure paths need context to be a
 * YouTubeBaseActivity.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.os.Bundle
import android.view.View

import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class VideoFullscreenViewModel(context: Context, playerView: YouTubePlayerView, val videoId: String, val time: Int) :
        BaseViewModel(context), YouTubePlayer.OnInitializedListener {


    /**
     * Stays null until initialization succeeds, so onSaveInstanceState writes nothing before then.
     */
    var player: YouTubePlayer? = null

    init {
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        (context as YouTubeBaseActivity).finish()
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer?, wasRestored: Boolean) {
        player = youTubePlayer
        // time is the start offset in milliseconds, the same unit that is saved under video_time.
        youTubePlayer!!.loadVideo(videoId, time)
    }

    fun onCloseClick(v: View) {
        (context as YouTubeBaseActivity).onBackPressed()
    }

    fun onSaveInstanceState(bundle: Bundle?) {
        // The property is copied into a local so that the null check can smart-cast a var.
        val player = this.player
        if (player != null && bundle != null)
            bundle.putInt("video_time", player.currentTimeMillis)
    }
}
