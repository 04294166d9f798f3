/*
 * Binds each Image in the adapter's list to a list_item_image row through an ImageItemViewModel.
 * onCreateViewHolder inflates the data-binding layout without attaching it to the parent.
 * onBindViewHolder pairs the image with the folder at the same index in event.folders and passes
 * both to the holder, along with the event and the click listener.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ListItemImageBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.Folder
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel

class ImagesAdapter(
    context: Context,
    val event: Event,
    val listener: onImageClickListener
) : BaseRecyclerViewAdapter<Image, ImagesAdapter.MediaViewHolder>(context) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MediaViewHolder {
        val binding: ListItemImageBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.list_item_image,
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, data: Image, position: Int) {
        // The folder is read by row position, so event.folders must hold at least as many entries
        // as the adapter has images. If it holds fewer, indexing throws IndexOutOfBoundsException.
        holder.bind(position, data, event.folders[position], event, listener)
    }

    class MediaViewHolder(binding: ListItemImageBinding) :
        BaseRecyclerViewAdapter.BaseViewHolder<ListItemImageBinding>(binding) {
        fun bind(position: Int, image: Image, folder: Folder, event: Event, listener: onImageClickListener) {
            // A fresh view model replaces the old one on every bind, so a recycled row carries no
            // state from the item it showed before.
            binding.viewModel = ImageItemViewModel(context, position, image, folder,
                event, listener)
        }
    }

    interface onImageClickListener {
        fun onImageClick(position: Int, image: Image)
    }
}
