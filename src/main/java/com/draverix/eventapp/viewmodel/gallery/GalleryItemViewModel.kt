/*
 * Drives one folder's gallery inside a single RecyclerView. It switches between a two-column grid
 * of the event's videos and a two-column grid of the images in the folder at position. Changing
 * galleryType recolors the tab labels and rebuilds the list through
 * setRecyclerViewAccordingToType, which clears the old adapter, installs the manager, adapter and
 * decoration for the new type, and then fills it. Item clicks start fullscreen activities through
 * the context, so the context must still be set when a click arrives.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.model.data.video.Video
import com.draverix.eventapp.view.activity.gallery.ImageFullscreenActivity
import com.draverix.eventapp.view.activity.gallery.VideoFullscreenActivity
import com.draverix.eventapp.view.adapter.ImagesItemAdapter
import com.draverix.eventapp.view.adapter.VideosItemAdapter
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.view.custom.GridSpaceItemDecoration
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class GalleryItemViewModel(context: Context, val gallery: RecyclerView, val event: Event, val position: Int) :
        BaseViewModel(context), ImagesItemAdapter.onImageClickListener,
        VideosItemAdapter.OnVideoClickListener {

    enum class GalleryType {
        VIDEOS, IMAGES
    }

    val videoAdapter = VideosItemAdapter(context, this)
    val imageAdapter = ImagesItemAdapter(context, this)
    val videoLayoutManager = GridLayoutManager(context, 2)
    val imageLayoutManager = GridLayoutManager(context, 2)
    val videoItemDecoration = GridSpaceItemDecoration(20)
    val imageItemDecoration = GridSpaceItemDecoration(20)

    /**
     * Resolved once at construction; the two tab colors swap between this value and the event's
     * main color.
     */
    private val inactiveColor: Int = ContextCompat.getColor(context, R.color.gallery_inactive_color)
    val inactiveColorBind = ObservableInt(inactiveColor)
    /**
     * These starting values match the IMAGES default of galleryType, so init does not need to call
     * applyTextColors.
     */
    val imagesColor = ObservableInt(event.getMainColor())
    val videosColor = ObservableInt(inactiveColor)
    val labelText = ObservableField<String>("")
    val canGoBack = ObservableBoolean(false)
    val canGoForward = ObservableBoolean(false)

    var galleryType: GalleryViewModel.GalleryType = GalleryViewModel.GalleryType.IMAGES
        set(value) {
            // Skipping an unchanged type avoids clearing and refilling the adapter with the same
            // items.
            if (value == field) {
                return
            }
            field = value
            applyTextColors()
            setRecyclerViewAccordingToType()
        }

    init {
        setRecyclerViewAccordingToType()
        // position must be a valid index into event.folders, or construction throws.
        labelText.set(event.folders[position].folderName)
    }


    /**
     * Order matters. fillItems casts gallery.adapter, so the adapter for the current type must be
     * installed before it runs. The adapters are kept across switches, so clearing first stops
     * refilled items from piling onto the old ones.
     */
    fun setRecyclerViewAccordingToType() {
        clearRecycler()
        gallery.layoutManager = getLayoutManager()
        gallery.adapter = getAdapter()
        gallery.addItemDecoration(getItemDecoration())
        fillItems()
    }

    private fun clearRecycler() {
        // Any adapter already on gallery is assumed to be a BaseRecyclerViewAdapter; on the first
        // call from init there is none.
        if (gallery.adapter != null) {
            (gallery.adapter as BaseRecyclerViewAdapter<*, *>).clear()
        }
        gallery.scheduleLayoutAnimation()
        // Both decorations are removed before one is added back, so switching types repeatedly
        // never stacks extra spacing.
        gallery.removeItemDecoration(videoItemDecoration)
        gallery.removeItemDecoration(imageItemDecoration)
    }

    private fun getAdapter(): BaseRecyclerViewAdapter<*, *> {
        return when (galleryType) {
            GalleryViewModel.GalleryType.VIDEOS -> videoAdapter
            GalleryViewModel.GalleryType.IMAGES -> imageAdapter
        }
    }

    /**
     * Each type keeps its own manager instance; both are two-column grids here.
     */
    fun getLayoutManager(): RecyclerView.LayoutManager {
        return when (galleryType) {
            GalleryViewModel.GalleryType.VIDEOS -> videoLayoutManager
            GalleryViewModel.GalleryType.IMAGES -> imageLayoutManager
        }
    }

    fun getItemDecoration(): GridSpaceItemDecoration {
        return when (galleryType) {
            GalleryViewModel.GalleryType.VIDEOS -> videoItemDecoration
            GalleryViewModel.GalleryType.IMAGES -> imageItemDecoration
        }
    }

    private fun fillItems() {
        // Videos come from the whole event, while images come only from the folder at position.
        when (galleryType) {
            GalleryViewModel.GalleryType.VIDEOS -> {
                (gallery.adapter as VideosItemAdapter).addAll(event.videos)
            }
            GalleryViewModel.GalleryType.IMAGES -> {
                (gallery.adapter as ImagesItemAdapter).addAll(event.folders[position].folderImages)
            }
        }
    }

    /**
     * Here position is the click parameter and shadows the folder property. The loop finds the
     * index of the folder holding the clicked image. The last match wins, and positionFolder stays 0 if nothing
     * matches. Every folder's folderImages must be non-null.
     */
    override fun onImageClick(position: Int, image: Image) {
        var positionFolder = 0
        event.folders.forEachIndexed { folderIndex, folder ->
            folder.folderImages!!.forEach {
                if (it == image) {
                    positionFolder = folderIndex
                }
            }
        }

        // The adapter's click position is passed unchanged, together with the folder index found
        // above.
        context!!.startActivity(ImageFullscreenActivity.getLaunchIntent(context!!, position, positionFolder))
    }

    override fun onVideoClick(video: Video) {
        // The player activity receives the video only as its youtubeId.
        context!!.startActivity(VideoFullscreenActivity.createLaunchIntent(context!!, video.youtubeId))
    }

    /**
     * Exactly one label gets the event's main color. For VIDEOS, imagesColor becomes inactiveColor
     * and videosColor becomes the main color.
     */
    private fun applyTextColors() {
        when (galleryType) {
            GalleryViewModel.GalleryType.VIDEOS -> {
                imagesColor.set(inactiveColor)
                videosColor.set(event.getMainColor())
            }
            GalleryViewModel.GalleryType.IMAGES -> {
                imagesColor.set(event.getMainColor())
                videosColor.set(inactiveColor)
            }
        }
    }


    fun onNextMenuClicked(v: View) {
    }

    fun onPrevMenuClicked(v: View) {
    }
}
