/*
 * Drives the event's top-level gallery in one RecyclerView, showing either a one-column list of
 * folder covers or a two-column grid of the event's videos. galleryType is the single switch: the
 * tab handlers assign it, and its setter recolors the labels and rebuilds the list through
 * setRecyclerViewAccordingToType. Tapping a folder cover replaces the current fragment with that
 * folder's image menu, and tapping a video opens the fullscreen player.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.model.data.video.Video
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.gallery.VideoFullscreenActivity
import com.draverix.eventapp.view.adapter.ImagesAdapter
import com.draverix.eventapp.view.adapter.VideosAdapter
import com.draverix.eventapp.view.adapter.base.BaseRecyclerViewAdapter
import com.draverix.eventapp.view.custom.GridSpaceItemDecoration
import com.draverix.eventapp.view.fragment.ImageMenuFragment
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class GalleryViewModel(context: Context, val gallery: RecyclerView, val event: Event) :
        BaseViewModel(context), ImagesAdapter.onImageClickListener,
        VideosAdapter.OnVideoClickListener {

    enum class GalleryType {
        VIDEOS, IMAGES
    }

    val videoAdapter = VideosAdapter(context, event, this)
    val imageAdapter = ImagesAdapter(context, event, this)
    val videoLayoutManager = GridLayoutManager(context, 2)
    /**
     * One span, vertical and not reversed, so the folder covers stack in a single column.
     */
    val imageLayoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
    val videoItemDecoration = GridSpaceItemDecoration(20)
    val imageItemDecoration = GridSpaceItemDecoration(20)

    private val inactiveColor: Int = ContextCompat.getColor(context, R.color.gallery_inactive_color)
    val imagesColor = ObservableInt(event.getMainColor())
    val videosColor = ObservableInt(inactiveColor)

    var galleryType: GalleryType = GalleryType.IMAGES
        set(value) {
            // Assigning the type already shown returns early, leaving the list and colors
            // untouched.
            if (value == field) {
                return
            }
            field = value
            applyTextColors()
            setRecyclerViewAccordingToType()
        }

    init {
        setRecyclerViewAccordingToType()
    }


    /**
     * fillItems casts gallery.adapter, so the new adapter must be installed first. The clear step
     * keeps the reused adapters from accumulating duplicates.
     */
    fun setRecyclerViewAccordingToType() {
        clearRecycler()
        gallery.layoutManager = getLayoutManager()
        gallery.adapter = getAdapter()
        gallery.addItemDecoration(getItemDecoration())
        fillItems()
    }

    private fun clearRecycler() {
        // On the first call from init no adapter is set yet; afterwards it is one of the two
        // adapters above.
        if (gallery.adapter != null) {
            (gallery.adapter as BaseRecyclerViewAdapter<*, *>).clear()
        }
        gallery.scheduleLayoutAnimation()
        // Removing both decorations before adding one keeps repeated tab switches from stacking
        // spacing.
        gallery.removeItemDecoration(videoItemDecoration)
        gallery.removeItemDecoration(imageItemDecoration)
    }

    private fun getAdapter(): BaseRecyclerViewAdapter<*, *> {
        return when (galleryType) {
            GalleryType.VIDEOS -> videoAdapter
            GalleryType.IMAGES -> imageAdapter
        }
    }

    fun getLayoutManager(): RecyclerView.LayoutManager {
        return when (galleryType) {
            GalleryType.VIDEOS -> videoLayoutManager
            GalleryType.IMAGES -> imageLayoutManager
        }
    }

    fun getItemDecoration(): GridSpaceItemDecoration {
        return when (galleryType) {
            GalleryType.VIDEOS -> videoItemDecoration
            GalleryType.IMAGES -> imageItemDecoration
        }
    }

    private fun fillItems() {
        // Each folder becomes one Image with id 0 and the folder's cover, so adapter positions
        // line up with event.folders; three folders give entries at positions 0 to 2.
        val images = ArrayList<Image>()
        event.folders.forEach {
            images.add(Image(0, it.folderImage))
        }

        when (galleryType) {
            GalleryType.VIDEOS -> {
                (gallery.adapter as VideosAdapter).addAll(event.videos)
            }
            GalleryType.IMAGES -> {
                (gallery.adapter as ImagesAdapter).addAll(images)
            }
        }
    }

    /**
     * position indexes event.folders directly, which holds because fillItems adds one cover per
     * folder in order. The context must be a MainActivity, or the cast throws.
     */
    override fun onImageClick(position: Int, image: Image) {
        (context!! as MainActivity).replaceFragment(ImageMenuFragment.newInstance(event.folders[position].folderName, position))
    }


    override fun onVideoClick(video: Video) {
        // The player activity receives the video only as its youtubeId.
        context!!.startActivity(VideoFullscreenActivity.createLaunchIntent(context!!,video.youtubeId))
    }

    private fun applyTextColors() {
        // For IMAGES, imagesColor takes the event's main color and videosColor falls back to
        // inactiveColor.
        when (galleryType) {
            GalleryType.VIDEOS -> {
                imagesColor.set(inactiveColor)
                videosColor.set(event.getMainColor())
            }
            GalleryType.IMAGES -> {
                imagesColor.set(event.getMainColor())
                videosColor.set(inactiveColor)
            }
        }
    }

    /**
     * Bound as a click handler; the galleryType setter does the rebuild, and tapping the active
     * tab changes nothing.
     */
    fun onVideosClick(v: View) {
        galleryType = GalleryType.VIDEOS
    }

    fun onPhotosClick(v: View) {
        galleryType = GalleryType.IMAGES
    }


}
