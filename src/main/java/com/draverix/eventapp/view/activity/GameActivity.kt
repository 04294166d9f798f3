/*
 * Shows the player's points and reward list for one event, styled with the event's colours and fed
 * by ServiceManager.getRewards. The event id comes from the intent that getLaunchIntent builds.
 * The rewards are loaded once in onCreate and again on each swipe-to-refresh. The info button and
 * the QR scanner button swap fragments into content_layout through replaceFragment. The scanner
 * opens either at once or from the permission callback after the camera is granted.
 */
package com.draverix.eventapp.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Reward
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.getUserId
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.OnItemClickListener
import com.draverix.eventapp.view.adapter.GameAdapter
import com.draverix.eventapp.view.custom.VerticalSpaceItemDecoration
import com.draverix.eventapp.view.fragment.GameInfoFragment
import com.draverix.eventapp.view.fragment.QRScannerFragment
import kotlinx.android.synthetic.main.activity_game.*

import java.util.Locale

class GameActivity : AppCompatActivity(), OnItemClickListener<Reward> {

    /**
     * Read lazily from the "eventId" extra that getLaunchIntent writes. It falls back to 0 when
     * the activity is started without that extra.
     */
    private val eventId by lazy {
        intent.getIntExtra("eventId", 0)
    }
    /**
     * Lazy, so the stored event's main colour is read on first use in setUpRecycler. The colour is
     * null when EventManager holds no event.
     */
    private val adapter by lazy {
        GameAdapter(EventManager.getEvent(this)?.getMainColor(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        EventManager.getEvent(this)?.also {
            // The event's statusbarColor flag picks the icon style, and the blue fallback below
            // keeps the default of true.
            makeStatusBarTransparent(it.getMainColor(), it.statusbarColor)
            setViewsColor(it.getMainColor(), it.getSecondaryColor())
        } ?: makeStatusBarTransparent(ContextCompat.getColor(this, R.color.blue))
        back.setOnClickListener {
            onBackPressed()
        }
        info_btn.setOnClickListener {
            replaceFragment(GameInfoFragment(), "GameInfoFragment")
        }
        qr_scann_btn.setOnClickListener {
            // checkPermission asks for the camera and returns false when it is not granted. The
            // scanner then opens from onRequestPermissionsResult once the camera is granted.
            if (checkPermission()) {
                replaceFragment(QRScannerFragment(), "QRScannerFragment")
            }
        }
        setUpRecycler()
        game_swipe_refresh.setOnRefreshListener { getRewards() }
        getRewards()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // This code must match the request code passed in checkPermission. A refusal is not
            // asked again, or the request would repeat on every answer.
            1 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    replaceFragment(QRScannerFragment(), "QRScannerFragment")
                }
            }
            else -> {}
        }
    }

    private fun setViewsColor(color: Int, secondaryColor: Int) {
        back.setColorFilter(secondaryColor)
        info_btn.setColorFilter(secondaryColor)
        game_title.setTextColor(secondaryColor)
        title_container.setBackgroundColor(color)
        current_point_label.setTextColor(color)
        current_point.setTextColor(color)
        qr_scann_btn.setCardBackgroundColor(color)
        icon_qr.setColorFilter(secondaryColor)
    }

    private fun checkPermission(): Boolean {
        return if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
            false
        } else {
            true
        }
    }

    private fun makeStatusBarTransparent(color: Int, lightStatusBar: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Passing false sets the light-status-bar flag, which gives dark icons, but only
                // on API 23 and up. True, or an older API, only lays the content out full screen
                // behind the bar.
                decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightStatusBar) {
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                statusBarColor = color
            }
        }
    }

    private fun setUpRecycler() {
        game_recycler.adapter = adapter
        game_recycler.setHasFixedSize(true)
        game_recycler.layoutManager = LinearLayoutManager(this)
        // setHasFixedSize tells RecyclerView that changes to the list contents do not change the
        // recycler's own size.
        game_recycler.addItemDecoration(VerticalSpaceItemDecoration())
    }

    /**
     * Public, so other code holding this activity can also trigger a reload.
     */
    fun getRewards() {
        // Clears the spinner at once rather than when the response arrives. The safe call covers
        // calls made when the view is absent.
        game_swipe_refresh?.isRefreshing = false
        val token = com.draverix.eventapp.util.getToken(this)
        getUserId(this)
        // token!! throws if no token is stored. The device language, such as "en", is sent so the
        // server can localise the rewards. The third callback is left empty.
        ServiceManager.getRewards(token!!, eventId, Locale.getDefault().language, {
            if (it.isSuccess()) {
                // On success the point total replaces the label text and the gifts list goes to
                // the adapter's submitList.
                findViewById<TextView>(R.id.current_point).text = "${it.result().points}"
                adapter.submitList(it.result().gifts)
            } else {
                showErrorDialog(this, "nem jó ${it.error!!.message}")
            }
        }, {
            showErrorDialog(this, "nem jó ${it.message}")
        }, {})
    }

    override fun onItemClick(position: Int, item: Reward) {

    }

    /**
     * Each swap is added to the back stack, so Back removes the fragment before it leaves the
     * activity. Fade animations run both ways.
     */
    fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            replace(R.id.content_layout, fragment, tag)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Opens EventsActivity and finishes this one, so Back does not return here.
     */
    fun launchCheckInActivity() {
        startActivity(Intent(this, EventsActivity::class.java))
        finish()
    }

    companion object {
        fun getLaunchIntent(context: Context, eventId: Int): Intent {
            return Intent(context, GameActivity::class.java).apply {
                putExtra("eventId", eventId)
            }
        }
    }

}
