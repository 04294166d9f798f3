/*
 * ViewPager adapter that builds each page on demand. It inflates layout_image_fullscreen straight
 * into the container, gives the page an ImageFullscreenItemViewModel for the image at that
 * position, and returns the page's root view as its key. The count follows the list passed in.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.LayoutImageFullscreenBinding
import com.draverix.eventapp.model.data.Image
import com.draverix.eventapp.viewmodel.gallery.ImageFullscreenItemViewModel

/**
 * One fullscreen page per image of a folder.
 */
class ImagesFullscreenAdapter(
    val context: Context,
    val images: List<Image>
) :
    PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so a page matches its key
        // only by equality with that view.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is true, so the page is added to the container here; destroyItem removes
        // that same view later.
        val binding: LayoutImageFullscreenBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_image_fullscreen, container, true)
        binding.viewModel = ImageFullscreenItemViewModel(context, images[position])
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The cast holds because instantiateItem returns only a binding's root View.
        container.removeView(any as View)
    }

}
