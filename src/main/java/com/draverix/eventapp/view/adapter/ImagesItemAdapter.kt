/*
 * Binds each Image to a list_menu_item_image row through an ImageItemMenuViewModel.
 * onCreateViewHolder inflates the data-binding layout. onBindViewHolder hands the holder only the
 * position, the image and the listener, with no event or folder involved.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ListMenuItemImageBinding
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel

class ImagesItemAdapter(
    context: Context,
    val listener: onImageClickListener
) : BaseRecyclerViewAdapter<Image, ImagesItemAdapter.MediaViewHolder>(context) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MediaViewHolder {
        val binding: ListMenuItemImageBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.list_menu_item_image,
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, data: Image, position: Int) {
        // The position passed is the one at bind time and is stored in the view model until the
        // row is bound again.
        holder.bind(position, data, listener)
    }

    class MediaViewHolder(binding: ListMenuItemImageBinding) :
        BaseRecyclerViewAdapter.BaseViewHolder<ListMenuItemImageBinding>(binding) {
        fun bind(position: Int, image: Image,  listener: onImageClickListener) {
            // A new view model is built on each bind, so a recycled row drops its previous image
            // and position.
            binding.viewModel = ImageItemMenuViewModel(context, position, image,
                listener)
        }
    }

    /**
     * This listener type is declared separately from the one in ImagesAdapter, so an object must
     * implement this one to be passed here.
     */
    interface onImageClickListener {
        fun onImageClick(position: Int, image: Image)
    }
}
