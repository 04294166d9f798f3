/*
 * Backs one image cell that carries its image, folder, event and position. A tap hands only the
 * position and image to the ImagesAdapter listener, and the folder and event go no further.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View

import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.Folder
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.view.adapter.ImagesAdapter
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class ImageItemViewModel(context: Context,
                         val position: Int,
                         val image: Image,
                         val folder: Folder,
                         val event: Event,
                         val listener: ImagesAdapter.onImageClickListener) : BaseViewModel(context) {

    /**
     * v is not read; the position comes from construction, not from the view.
     */
    fun onImageClick(v: View) {
        listener.onImageClick(position, image)
    }
}
