/*
 * Binds one tappable image item and forwards each tap to an ImagesItemAdapter click listener,
 * passing the position and image fixed at construction.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View

import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.view.adapter.ImagesItemAdapter
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class ImageItemMenuViewModel(context: Context, val position: Int, val image: Image,
                             val listener: ImagesItemAdapter.onImageClickListener) : BaseViewModel(context) {

    fun onImageClick(v: View) {
        listener.onImageClick(position, image)
    }
}
