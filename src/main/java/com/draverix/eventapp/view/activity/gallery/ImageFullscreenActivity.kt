/*
 * Shows gallery images full screen, starting at a position taken from the launch intent. The
 * companion builds that intent with an image position and a folder position; each defaults to -1
 * when absent. An image position of -1 leads to an error dialog that closes the screen. Otherwise
 * the system bars are hidden and the view model loads the images; the view model is built on the
 * layout's pager and the current event. A process-wide uncaught-error handler then logs failures
 * until onDestroy restores the earlier handler.
 */
package com.draverix.eventapp.view.activity.gallery

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ActivityImageFullscreenBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.view.activity.base.BaseActivity
import com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel

class ImageFullscreenActivity : BaseActivity<ActivityImageFullscreenBinding, ImageFullscreenViewModel>() {

    companion object {
        const val POSITION_EXTRA = "position_extra"
        const val POSITION_EXTRA_FOLDER = "position_extra_folder"

        fun getLaunchIntent(packageContext: Context, position: Int, positionFolder: Int): Intent {
            return Intent(packageContext, ImageFullscreenActivity::class.java)
                .putExtra(POSITION_EXTRA, position)
                .putExtra(POSITION_EXTRA_FOLDER, positionFolder)
        }
    }

    /**
     * Throws on first use if the event manager has no current event; that first use is in
     * createViewModel.
     */
    val event: Event by lazy { EventManager.getEvent(this)!! }
    val position by lazy { intent?.getIntExtra(
        POSITION_EXTRA, -1) ?: -1 }
    val positionFolder by lazy { intent?.getIntExtra(
        POSITION_EXTRA_FOLDER, -1) ?: -1 }
    /**
     * The process-wide handler in place before this screen, handed every error and put back at
     * destroy.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun getLayoutResId() = R.layout.activity_image_fullscreen

    /**
     * binding is already set here, because the base class inflates the layout before it calls
     * this.
     */
    override fun createViewModel() = ImageFullscreenViewModel(this, binding.pager, event)

    override fun bindViewModel(binding: ActivityImageFullscreenBinding, viewModel: ImageFullscreenViewModel) {
        binding.viewModel = viewModel
    }

    override fun afterAll() {
        if (position == -1) {
            showErrorDialog(this, "Error loading image"){_, _ -> finish()}
            return
        }
        hideSystemUI()
        viewModel.loadImages(position, positionFolder)
        // Replaces the process-wide default handler for every thread until this activity is
        // destroyed; the error is logged and then handed on, so the app still stops as it would.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Log.e("Image fullscreen", e.message, e)
            previousHandler?.uncaughtException(t, e)
        }
    }

    override fun onDestroy() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        super.onDestroy()
    }

    /**
     * Any exception raised while a touch is dispatched is printed, and the event is reported as
     * consumed, so the exception does not propagate out of the touch pipeline.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

}
