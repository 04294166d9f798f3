/*
 * Fills a ViewPager with the images of one folder of an event, and sends the back button to the
 * hosting activity. Each call to loadImages installs a fresh adapter, which drops the earlier
 * pages, and then moves the pager to the requested page.
 */
package com.draverix.eventapp.viewmodel.gallery

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.view.adapter.ImagesFullscreenAdapter
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class ImageFullscreenViewModel(context: Context, val pager: ViewPager, val event: Event) : BaseViewModel(context) {

    fun loadImages(position: Int, positionFolder: Int) {
        // positionFolder indexes event.folders directly, so a value outside that list throws
        // before the pager changes.
        pager.adapter = ImagesFullscreenAdapter(context!!, event.folders[positionFolder].folderImages)
        // This runs after the adapter is set because ViewPager ignores setCurrentItem while it has
        // no adapter; true animates the scroll.
        pager.setCurrentItem(position, true)
    }

    fun onBackClick(v: View) {
        (context as AppCompatActivity).onBackPressed()
    }

}
