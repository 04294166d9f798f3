/*
 * Tests the reward game reached from event 101's menu: the gift list and points, pull to refresh,
 * the info web page, QR scanning and the camera permission. openGame registers a new user and logs
 * in. It then passes through EventsActivity to MainActivity and opens GameActivity from the menu,
 * so each test has its own account on the TestHost backend. Server-side changes are made directly
 * through ServiceManager with the stored token, and the screen is refreshed by calling the
 * SwipeRefreshLayout's listener. Scans feed QrCodeAnalyzer hand-built frames whose close callback
 * records which frames were released.
 */
package com.draverix.eventapp

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.QrCodeAnalyzer
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.view.activity.EventsActivity
import com.draverix.eventapp.view.activity.GameActivity
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.view.fragment.QRScannerFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class GameTest {

    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.startProcess()
        TestHost.startBackend()
    }

    @Test
    fun gameShowsPointsAndGiftsAndRefreshReloadsThem() {
        val game = openGame()
        val recycler = game.findViewById<RecyclerView>(R.id.game_recycler)
        // Two gifts are listed; idling afterwards lays out the rows before one is read.
        TestHost.waitFor("gifts") { recycler.adapter!!.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        val row = recycler.getChildAt(1)
        assertEquals("T-shirt", row.findViewById<TextView>(R.id.reward_name).text)
        assertEquals("120 points", row.findViewById<TextView>(R.id.reward_point).text)
        assertEquals(0xFF0D47A1.toInt(), row.findViewById<TextView>(R.id.reward_point).currentTextColor)
        assertEquals("0", game.findViewById<TextView>(R.id.current_point).text)

        // points earned elsewhere show after a pull to refresh; a session that ended shows the error
        var done = false
        // Activating a code on the server outside the screen earns 50 points, which show only
        // after a refresh.
        ServiceManager.activateReward(getToken(app)!!, "SUMMIT-KEYNOTE", { done = true }, { throw it })
        TestHost.waitFor("code sent") { done }
        refresh(game)
        TestHost.waitFor("new points") { game.findViewById<TextView>(R.id.current_point).text == "50" }
        done = false
        // Deleting the profile makes the stored token invalid, so the next refresh ends in an
        // error dialog that mentions the invalid token.
        ServiceManager.deleteProfile(getToken(app)!!, { done = true }, { throw it })
        TestHost.waitFor("profile deleted") { done }
        refresh(game)
        TestHost.waitFor("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(message().contains("invalid access token"))
    }

    @Test
    fun infoPageShowsTheGameMenuHtmlAndBackReturns() {
        val game = openGame()
        game.findViewById<View>(R.id.info_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = game.findViewById<WebView>(R.id.information_wv)
        // The HTML goes in through loadData. Calling onPageFinished by hand makes the client run
        // its follow-up load, which passes the colour to the page.
        assertTrue(shadowOf(web).lastLoadData.data.contains("Scan the QR codes at the stands"))
        shadowOf(web).webViewClient.onPageFinished(web, null)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("\"color\", \"#0D47A1\""))

        game.findViewById<View>(R.id.info_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The back button removes the info fragment.
        assertNull(game.supportFragmentManager.findFragmentByTag("GameInfoFragment"))
    }

    @Test
    fun scannedCodeCollectsPointsOnceAndAUsedCodeIsRefusedAndTheScannerCloses() {
        val game = openGame()
        // The camera is granted first, so the scan button opens the scanner directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = openScanner(game)
        val closed = mutableListOf<String>()
        // Neither frame is closed during analyze, so the analyzer still holds both while their
        // codes are sent.
        QrCodeAnalyzer(scanner).analyze(qrFrame("SUMMIT-STAND-1") { closed += it })
        QrCodeAnalyzer(scanner).analyze(qrFrame("SUMMIT-STAND-2") { closed += it })
        assertEquals(listOf<String>(), closed) // the scan still reads the frames
        TestHost.waitFor("result dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Both frames are closed by the time the result dialog shows, in the order they were
        // scanned.
        assertEquals(listOf("SUMMIT-STAND-1", "SUMMIT-STAND-2"), closed)
        // Two codes worth 20 together produce one combined dialog, then the points refresh and the
        // scanner fragment is removed.
        assertEquals(app.getString(R.string.qr_points_collected, 20, 20), message())
        TestHost.waitFor("points refreshed") { game.findViewById<TextView>(R.id.current_point).text == "20" }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertNull(game.supportFragmentManager.findFragmentByTag("QRScannerFragment"))
        // A frame analyzed after the scanner closed changes neither the points nor the dialog
        // count.
        QrCodeAnalyzer(scanner).analyze(qrFrame("SUMMIT-STAND-3")) // a frame still in flight
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("20", game.findViewById<TextView>(R.id.current_point).text.toString())
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        ShadowDialog.getLatestDialog().dismiss()
        // Scanning an already used code in a new scanner gives the refusal dialog and closes the
        // scanner again.
        QrCodeAnalyzer(openScanner(game)).analyze(qrFrame("SUMMIT-STAND-1"))
        TestHost.waitFor("refusal") { ShadowDialog.getShownDialogs().size == 2 }
        assertEquals(app.getString(R.string.qr_code_refused), message())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(game.supportFragmentManager.findFragmentByTag("QRScannerFragment"))
    }

    @Test
    fun scannerOpensOnlyOnceTheCameraIsGranted() {
        val game = openGame()
        // With the camera denied, the button asks for the permission and opens nothing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        game.findViewById<View>(R.id.qr_scann_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(game.supportFragmentManager.findFragmentByTag("QRScannerFragment"))
        val request = shadowOf(game).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // A denied result leaves the last request unchanged, so no second request was made.
        assertSame(request, shadowOf(game).lastRequestedPermission) // a refusal is not asked again
        assertNull(game.supportFragmentManager.findFragmentByTag("QRScannerFragment"))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A granted result opens the scanner and brings it to the resumed state.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(game.supportFragmentManager.findFragmentByTag("QRScannerFragment")!!.isResumed)
    }

    /** A new user logs in, the single event opens, and the game menu item on its last page is clicked. */
    private fun openGame(): GameActivity {
        // nanoTime gives each run a new address, so registration does not clash with earlier
        // users.
        val email = "game${System.nanoTime()}@example.com"
        var registered = false
        ServiceManager.register("Gamer", email, "secret1", { registered = true }, { throw it })
        TestHost.waitFor("registration") { registered }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email_et).setText(email)
        login.findViewById<EditText>(R.id.pass_et).setText("secret1")
        login.findViewById<View>(R.id.login_btn).performClick()
        val events = Robolectric.buildActivity(EventsActivity::class.java, TestHost.next(login)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, TestHost.next(events)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Page index 2 holds the Game item, which is looked up by its text.
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 2 // the third menu page
        shadowOf(Looper.getMainLooper()).idle()
        TestHost.menuItem(main, "Game").performClick()
        val intent = TestHost.next(main)
        // The game intent must carry event id 101 in its "eventId" extra.
        assertEquals(101, intent.getIntExtra("eventId", 0))
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        TestHost.waitFor("rewards") { game.findViewById<RecyclerView>(R.id.game_recycler).adapter!!.itemCount > 0 }
        return game
    }

    private fun openScanner(game: GameActivity): QRScannerFragment {
        game.findViewById<View>(R.id.qr_scann_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return game.supportFragmentManager.findFragmentByTag("QRScannerFragment") as QRScannerFragment
    }

    private fun refresh(game: GameActivity) {
        val layout = game.findViewById<SwipeRefreshLayout>(R.id.game_swipe_refresh)
        // Reads the private mListener field to get the listener the activity set, then runs a
        // refresh without a swipe gesture; it depends on that field name in SwipeRefreshLayout.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun message() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** A camera frame showing [code]: plane 0 holds the luminance, as in a YUV_420_888 frame. */
    private fun qrFrame(code: String, onClose: (String) -> Unit = {}): ImageProxy {
        // A 240 by 240 pixel code, with one luminance byte per pixel.
        val size = 240
        val bits = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size)
        // Row-major bytes: index it is pixel x = it % size, y = it / size, so 241 is (1, 1). Set
        // module bits become 0 (dark) and the rest 255.
        val y = ByteArray(size * size) { (if (bits[it % size, it / size]) 0 else 255).toByte() }
        val plane = object : Image.Plane() {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        }
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        // The frame reports a rotation of 90 degrees with an identity matrix.
        val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 90, Matrix(), 0)
        return object : ImageProxy {
            // Closing reports the frame's own code, which lets the test see which frames were
            // released and in what order.
            override fun close() = onClose(code)
            override fun getCropRect() = Rect(0, 0, size, size)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = image.format
            override fun getHeight() = size
            override fun getWidth() = size
            // The proxy exposes no planes itself, so the pixels can be reached only through
            // getImage(), whose single plane holds the luminance.
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
            override fun getImageInfo(): ImageInfo = info
            override fun getImage() = image
        }
    }
}
