/*
 * Backs one video list item. It asks a YouTube thumbnail loader for the video's thumbnail, sets
 * videoVisible once the thumbnail arrives, and forwards taps to the VideosAdapter listener.
 * videoVisible stays false until a thumbnail loads, and it also stays false when loading reports
 * an error.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View

import androidx.databinding.ObservableBoolean

import com.draverix.eventapp.model.data.video.Video
import com.draverix.eventapp.view.adapter.VideosAdapter
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

class VideoItemViewModel(context: Context, val video: Video, val listener: VideosAdapter.OnVideoClickListener) :
        BaseViewModel(context), YouTubeThumbnailLoader.OnThumbnailLoadedListener {

    val videoVisible = ObservableBoolean(false)

    fun setVideo(loader: YouTubeThumbnailLoader) {
        // The listener is registered before setVideo, so the loaded callback for this request
        // reaches this object.
        loader.setOnThumbnailLoadedListener(this)
        loader.setVideo(video.youtubeId)
    }

    override fun onThumbnailLoaded(thumbnailView: YouTubeThumbnailView?, videoId: String?) {
        videoVisible.set(true)
    }

    override fun onThumbnailError(thumbnailView: YouTubeThumbnailView?, errorReason: YouTubeThumbnailLoader.ErrorReason?) {
    }

    fun onItemClick(v: View) {
        listener.onVideoClick(video)
    }
}
