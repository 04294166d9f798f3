package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ListItemVideoBinding
import com.draverix.eventapp.model.data.video.Video
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.viewmodel.gallery.VideoItemViewModel
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

class VideosItemAdapter(
    context: Context,
    val listener: OnVideoClickListener
) : BaseRecyclerViewAdapter<Video, VideosItemAdapter.MediaViewHolder>(context) {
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
        fun bind(video: Video, listener: OnVideoClickListener) {
            // A fresh view model on every bind, its clicks handed on to this adapter's listener.
            viewModel = VideoItemViewModel(context, video, object : VideosAdapter.OnVideoClickListener {
                override fun onVideoClick(video: Video) = listener.onVideoClick(video)
            })
            initThumbnailIfNeeded()
            binding.viewModel = viewModel
        }

        /**
         * A holder whose loader is ready reuses it directly. Otherwise initialization starts and
         * the video is set from the success callback.
         */
        private fun initThumbnailIfNeeded() {
            if (thumbnailLoader != null)
                viewModel.setVideo(thumbnailLoader!!)
            else if (!initializing)
                initThumbnail()
        }

        private fun initThumbnail() {
            initializing = true
            binding.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", object :
                YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(
                    thumbnailView: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?
                ) {
                    initializing = false
                    thumbnailLoader = loader!!
                    // Reads viewModel when the callback runs, not when initialize was called, so
                    // the latest bind decides which video loads.
                    setVideo()
                }

                // The loader stays null, so the next bind of this holder retries
                // initialization.
                override fun onInitializationFailure(thumbnailView: YouTubeThumbnailView?, error: YouTubeInitializationResult?) {
                    initializing = false
                }

            })

        }

        private fun setVideo() {
            viewModel.setVideo(this.thumbnailLoader!!)
        }

        fun releaseThumbnail() {
            thumbnailLoader?.release()
            thumbnailLoader = null
        }
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }
}
