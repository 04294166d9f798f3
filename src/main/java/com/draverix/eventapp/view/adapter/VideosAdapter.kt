/*
 * Shows a list of videos, each row inflated from the video list layout and bound to a
 * VideoItemViewModel that passes clicks to the adapter's listener. Each view holder sets up its
 * YouTube thumbnail view once and keeps the loader it gets across later binds. It hands that
 * loader to the current view model so the row's thumbnail loads. Recycling a holder releases the
 * loader, so the next bind starts setup again.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ListItemVideoBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.video.Video
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.viewmodel.gallery.VideoItemViewModel
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

class VideosAdapter(
    context: Context,
    val event: Event,
    val listener: OnVideoClickListener
) : BaseRecyclerViewAdapter<Video, VideosAdapter.MediaViewHolder>(context) {
    /**
     * The row is not attached to the parent here, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = DataBindingUtil.inflate<ListItemVideoBinding>(
            inflater,
            R.layout.list_item_video,
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, data: Video, position: Int) {
        holder.bind(data, listener)
    }

    /**
     * RecyclerView calls this when a row goes back to its pool, so the holder gives up its loader
     * before it shows another video.
     */
    override fun onViewRecycled(holder: MediaViewHolder) {
        holder.releaseThumbnail()
    }

    class MediaViewHolder(binding: ListItemVideoBinding) :
        BaseRecyclerViewAdapter.BaseViewHolder<ListItemVideoBinding>(binding) {
        /**
         * Created by the asynchronous initialize call and reused on later binds until the holder is
         * recycled, which releases it. It stays null until that call succeeds.
         */
        var thumbnailLoader: YouTubeThumbnailLoader? = null
        /** True while an initialize call is running, so a rebind does not start a second one. */
        private var initializing = false
        lateinit var viewModel: VideoItemViewModel
        /**
         * The view model is replaced before the thumbnail step, so a kept loader goes to the new
         * video. A setup still running reaches whichever view model is current when it succeeds.
         */
        fun bind(video: Video, listener: OnVideoClickListener) {
            viewModel = VideoItemViewModel(context, video, listener)
            initThumbnailIfNeeded()
            binding.viewModel = viewModel
        }

        /**
         * If a loader is kept, it is used at once. If setup is still running, nothing happens,
         * because its success callback calls setVideo later. Otherwise setup starts.
         */
        private fun initThumbnailIfNeeded() {
            if (thumbnailLoader != null)
                viewModel.setVideo(thumbnailLoader!!)
            else if (!initializing)
                initThumbnail()
        }

        private fun initThumbnail() {
            // The flag is set before initialize, so a bind that comes before the callback takes
            // the waiting branch.
            initializing = true
            binding.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", object :
                YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(
                    thumbnailView: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?
                ) {
                    initializing = false
                    // The loader is stored before setVideo, which reads it from the field.
                    thumbnailLoader = loader!!
                    setVideo()
                }

                // The loader stays null, so the next bind of this holder calls initialize
                // again.
                override fun onInitializationFailure(thumbnailView: YouTubeThumbnailView?, error: YouTubeInitializationResult?) {
                    initializing = false
                }

            })

        }

        private fun setVideo() {
            viewModel.setVideo(this.thumbnailLoader!!)
        }

        /**
         * The safe call covers a holder whose setup never succeeded.
         */
        fun releaseThumbnail() {
            thumbnailLoader?.release()
            thumbnailLoader = null
        }
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }
}
