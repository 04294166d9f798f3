/*
 * Tests the gallery opened from MainActivity's menu for the SUMMIT event: the folder and video
 * tabs, a folder's image grid, the fullscreen image pager and the video player. setUp fetches
 * SUMMIT in English and saves it through EventManager, so each screen reads that event without a
 * login. Screens are built with Robolectric and moved along by clicking views and idling the main
 * looper. Pictures arrive asynchronously, so drawable checks wait through TestHost.waitFor. The
 * fullscreen test swaps the default uncaught-exception handler and restores it in finally, because
 * the screen puts its own in place while open.
 */
package com.draverix.eventapp

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.gallery.ImageFullscreenActivity
import com.draverix.eventapp.view.activity.gallery.VideoFullscreenActivity
import com.draverix.eventapp.view.fragment.GalleryFragment
import com.draverix.eventapp.view.fragment.ImageMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    /**
     * The saved SUMMIT event also supplies the expected tab colour and the video ids.
     */
    private lateinit var event: Event

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.startProcess()
        var fetched: Event? = null
        // The error callback rethrows, so a failed fetch is raised instead of leaving the wait to
        // run out.
        ServiceManager.getEventByIdentifier("SUMMIT", "en", { fetched = it.result() }, { throw it })
        TestHost.waitFor("event") { fetched != null }
        event = fetched!!
        EventManager.saveEvent(RuntimeEnvironment.getApplication(), event)
    }

    @Test
    fun galleryListsFoldersAndVideosAndOpensAFolder() {
        val main = openGallery()
        val root = main.getCurrentFragment()!!.requireView() as ViewGroup
        val list = root.findViewById<RecyclerView>(R.id.gallery)
        // The first tab lists folders by name, in this order.
        assertEquals(listOf("Opening", "Workshops"), items(list).map { it.findViewById<TextView>(R.id.textView).text.toString() })
        TestHost.waitFor("covers") { items(list).all { it.findViewById<ImageView>(R.id.imageView4).drawable != null } }
        val tabs = root.findViewById<ViewGroup>(R.id.gallery_type_chooser)
        val inactive = ContextCompat.getColor(main, R.color.gallery_inactive_color)
        // The active tab's text takes the event's main colour, and the other tab takes the
        // inactive colour.
        assertEquals(listOf(event.getMainColor(), inactive), tabColors(tabs))

        // Choosing the video tab swaps the two colours and lists the event's two videos, each of
        // which gets a visible thumbnail.
        tabs.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(inactive, event.getMainColor()), tabColors(tabs))
        assertEquals(2, list.adapter!!.itemCount)
        TestHost.waitFor("thumbnails") { items(list).all { it.findViewById<View>(R.id.thumbnail_view).visibility == View.VISIBLE } }

        tabs.getChildAt(0).performClick()
        idle()
        // Tapping the second folder opens an ImageMenuFragment whose first child shows the
        // folder's name.
        items(list)[1].performClick()
        idle()
        val folder = main.getCurrentFragment() as ImageMenuFragment
        assertEquals("Workshops", ((folder.requireView() as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun folderShowsItsImagesAndPagesThemFullscreenFromTappedOne() {
        val main = openFolder()
        val grid = main.getCurrentFragment()!!.requireView().findViewById<RecyclerView>(R.id.gallery)
        assertEquals(2, items(grid).size)
        TestHost.waitFor("images") { items(grid).all { it.findViewById<ImageView>(R.id.imageView8).drawable != null } }

        // Tapping the second image passes position 1 for both the image and the folder to the
        // fullscreen screen.
        items(grid)[1].performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ImageFullscreenActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra(ImageFullscreenActivity.POSITION_EXTRA, -1))
        assertEquals(1, next.getIntExtra(ImageFullscreenActivity.POSITION_EXTRA_FOLDER, -1))

        // The previous default handler is kept so finally can restore it whatever the assertions
        // do.
        val original = Thread.getDefaultUncaughtExceptionHandler()
        val stopped = mutableListOf<Throwable>()
        // Records uncaught errors instead of ending the test run; it stands in as the handler the
        // screen should pass errors on to.
        val stopApp = Thread.UncaughtExceptionHandler { _, e -> stopped += e }
        Thread.setDefaultUncaughtExceptionHandler(stopApp)
        try {
            val controller = Robolectric.buildActivity(ImageFullscreenActivity::class.java, next).setup()
            val screen = controller.get()
            idle()
            val pager = screen.findViewById<ViewPager>(R.id.pager)
            // The pager holds the folder's two images and opens on the tapped one.
            assertEquals(2, pager.adapter!!.count)
            assertEquals(1, pager.currentItem)
            TestHost.waitFor("image") { (0 until pager.childCount).all { (pager.getChildAt(it) as ImageView).drawable != null } }
            val error = IllegalStateException("uncaught")
            // The handler the screen installed receives the error and passes it on to stopApp.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
            assertEquals(listOf<Throwable>(error), stopped) // logged and handed on, so the app still stops

            (pager.parent as ViewGroup).getChildAt(1).performClick()
            // The pager parent's second child closes the screen.
            assertTrue(screen.isFinishing)
            controller.destroy()
            // Destroying the screen puts back the handler that was the default before it opened.
            assertSame(stopApp, Thread.getDefaultUncaughtExceptionHandler())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }

    @Test
    fun fullscreenWithoutPositionShowsErrorAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageFullscreenActivity::class.java)
        val screen = Robolectric.buildActivity(ImageFullscreenActivity::class.java, intent).setup().get()
        // An intent with no position shows an error dialog as soon as the screen is set up, and
        // its OK button finishes the screen.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Error loading image", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoPlayerLoadsTappedVideoAndCloseLeaves() {
        val main = openGallery()
        val root = main.getCurrentFragment()!!.requireView() as ViewGroup
        root.findViewById<ViewGroup>(R.id.gallery_type_chooser).getChildAt(1).performClick()
        idle()
        items(root.findViewById(R.id.gallery))[1].performClick()
        val player = Robolectric.buildActivity(VideoFullscreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // The player loads the id of the tapped video and starts at time 0.
        assertEquals(event.videos[1].youtubeId, player.viewModel.videoId)
        assertEquals(0, player.viewModel.player!!.currentTimeMillis)

        (player.binding.root as ViewGroup).getChildAt(1).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun videoPlayerResumesSavedTimeAndClosesWhenInitFails() {
        val intent = VideoFullscreenActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), event.videos[0].youtubeId)
        // A saved state holding VIDEO_TIME 5000 makes the player resume at 5000 ms, and it keeps
        // that time across recreate.
        val controller = Robolectric.buildActivity(VideoFullscreenActivity::class.java, intent)
            .setup(Bundle().apply { putInt(VideoFullscreenActivity.VIDEO_TIME, 5000) })
        idle()
        assertEquals(5000, controller.get().viewModel.player!!.currentTimeMillis)
        controller.recreate()
        idle()
        val player = controller.get()
        assertEquals(5000, player.viewModel.player!!.currentTimeMillis)

        // An initialization failure, even with null arguments, finishes the player.
        player.viewModel.onInitializationFailure(null, null)
        assertTrue(player.isFinishing)
    }

    private fun openGallery(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        TestHost.menuItem(main, "Gallery").performClick()
        idle()
        assertTrue(main.getCurrentFragment() is GalleryFragment)
        return main
    }

    private fun openFolder(): MainActivity {
        val main = openGallery()
        items(main.getCurrentFragment()!!.requireView().findViewById(R.id.gallery))[1].performClick()
        idle()
        return main
    }

    /**
     * Maps each adapter position to the itemView of its view holder; the !! fails if any position
     * has no laid-out holder.
     */
    private fun items(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    /**
     * Reads the text colour of the first child of each of the two tabs.
     */
    private fun tabColors(tabs: ViewGroup) =
        (0..1).map { ((tabs.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).currentTextColor }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
