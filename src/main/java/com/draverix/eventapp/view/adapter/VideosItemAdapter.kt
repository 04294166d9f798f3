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

    class MediaViewHolder(binding: ListItemVideoBinding) :
        BaseRecyclerViewAdapter.BaseViewHolder<ListItemVideoBinding>(binding) {
        /**
         * Created once per holder by the asynchronous initialize call and reused on later binds.
         * It stays uninitialized until that call succeeds.
         */
        lateinit var thumbnailLoader: YouTubeThumbnailLoader
        lateinit var viewModel: VideoItemViewModel
        fun bind(video: Video, listener: OnVideoClickListener) {
            initThumbnailIfNeeded()
            binding.viewModel = viewModel
        }

        /**
         * A holder whose loader is ready reuses it directly. Otherwise initialization starts and
         * the video is set from the success callback.
         */
        private fun initThumbnailIfNeeded() {
            if (::thumbnailLoader.isInitialized)
                viewModel.setVideo(thumbnailLoader)
            else
                initThumbnail()
        }

        private fun initThumbnail() {
            binding.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", object :
                YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(
                    thumbnailView: YouTubeThumbnailView?,
                    loader: YouTubeThumbnailLoader?
                ) {
                    thumbnailLoader = loader!!
                    // Reads viewModel when the callback runs, not when initialize was called, so
                    // the latest bind decides which video loads.
                    setVideo()
                }

                // The loader stays uninitialized, so the next bind of this holder retries
                // initialization.
                override fun onInitializationFailure(thumbnailView: YouTubeThumbnailView?, error: YouTubeInitializationResult?) {
                }

            })

        }

        private fun setVideo() {
            viewModel.setVideo(this.thumbnailLoader)
        }
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: Video)
    }
}
