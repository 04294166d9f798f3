/*
 * Drives the splash screen. It waits for two independent start-up tasks: storing a messaging
 * token, and loading the language list once the local database callback reports success. It then
 * keeps the splash up for at least MIN_TIME and compares the installed version name with the one
 * read from the store page. The two boolean flags are the shared state, and whichever task
 * finishes second starts the countdown. The result is either an update dialog or a switch to the
 * login or events screen, after which the hosting activity is finished.
 */
package com.draverix.eventapp.viewmodel

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Language
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.model.manager.StringsManager
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.SQLiteHelper
import com.draverix.eventapp.util.SQLiteOperationListener
import com.draverix.eventapp.util.asyncTimer
import com.draverix.eventapp.util.firstWithFallback
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.view.activity.EventsActivity
import com.draverix.eventapp.view.activity.login.LoginActivity
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject
import org.jsoup.Jsoup
import java.util.Locale
import java.util.UUID
import kotlin.system.exitProcess

/**
 * Receives the database outcome through SQLiteOperationListener; identifier and eventId are only
 * passed on to the next screen's launch intent.
 */
class SplashViewModel(
    context: Context,
    private val identifier: String?,
    private val eventId: String?
) : BaseViewModel(context), SQLiteOperationListener {

    /**
     * Holds the update dialog once showUpdateDialog shows it; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var dialog: Dialog

    private val sqLiteHelper: SQLiteHelper = SQLiteHelper(context, this)

    // Minimum time for splash screen, so user can see it at least 2 sec.
    val MIN_TIME: Long = 2000

    /**
     * Set by refreshConfig; -1 means no start has been recorded, and the minimum-time check
     * measures from this value.
     */
    var startTime = -1L

    /**
     * Together with SQLiteFinished, this decides which start-up path triggers the countdown; each
     * path sets its own flag and then checks the other.
     */
    var firebaseInstanceFinished = false
    var SQLiteFinished = false

    /**
     * Written on the background thread by GetLatestVersion and read in onPostExecute; null means
     * no value was read from the store page.
     */
    var latestVersion: String? = null
    /**
     * Set from the package's versionName in readInstalledVersion before the background check
     * starts.
     */
    lateinit var currentVersion: String

    fun getSqLiteHelper(): SQLiteHelper {
        return sqLiteHelper
    }

    fun getIdentifier(): String? {
        return identifier
    }

    fun getEventId(): String? {
        return eventId
    }

    /**
     * The database step succeeded, so the language list is fetched next; hasChanged is not
     * consulted.
     */
    override fun onSuccess(hasChanged: Boolean) {
        getLanguages()
    }

    override fun onDownloading() {

    }

    /**
     * Shows a non-cancelable dialog: retry reruns refreshConfig and exit finishes the hosting
     * activity.
     */
    override fun onFailure(e: Throwable?) {
        AlertDialog.Builder(context!!)
            .setTitle(R.string.error)
            .setMessage(R.string.config_error)
            .setPositiveButton(R.string.retry) { _, _ ->
                refreshConfig()
            }
            .setNegativeButton(R.string.exit) { _, _ ->
                (context as AppCompatActivity).finish()
            }.setCancelable(false).show()
    }

    /**
     * Resets the timing baseline and restarts both setup steps; separately from them, it posts
     * launchCheckInActivity to run one second later through a Handler on the current thread.
     */
    fun refreshConfig() {
        startTime = System.currentTimeMillis()
        refreshFirebaseInstanceId()
        initDeviceIdIfNeeded()
        Handler().postDelayed({
            launchCheckInActivity()
        }, 1000)
    }

    /**
     * A null active network counts as offline; otherwise the result is true when the network is
     * connected or connecting.
     */
    fun isOnline(): Boolean {
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    /**
     * A random UUID is generated only the first time, so the stored device id stays the same
     * across launches.
     */
    private fun initDeviceIdIfNeeded() {
        if (!EventManager.hasDeviceId(context!!)) {
            EventManager.saveDeviceId(context!!, UUID.randomUUID().toString())
        }
    }

    /**
     * If a token is already stored, the flag is set at once; otherwise it is set only after the
     * asynchronous fetch succeeds with a non-null token, and a failed fetch leaves it false.
     */
    fun refreshFirebaseInstanceId() {
        if (!EventManager.hasFirebaseToken(context!!)) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("Firebase:::", "Fetching FCM registration token failed", task.exception)
                        return@addOnCompleteListener
                    }

                    // Save the new FCM registration token
                    val token = task.result ?: return@addOnCompleteListener
                    EventManager.saveFirebaseToken(context!!, token)

                    firebaseInstanceFinished = true

                    // The language step is already done, so this callback finishes second and
                    // starts the countdown.
                    if (SQLiteFinished) {
                        startCountDownIfNeeded()
                    }
                }
        } else {
            firebaseInstanceFinished = true
        }
    }

    /**
     * A failed result and a thrown error both show an error dialog, and only a successful result
     * reaches setLanguage; the third callback does nothing.
     */
    fun getLanguages() {
        ServiceManager.getLanguages({
            if (it.isSuccess()) {
                setLanguage(it.result!!)
            } else {
                showErrorDialog(context!!, "nem jó " + it.error!!.message)
            }

        }, {
            showErrorDialog(context!!, "nem jó " + it.message)

        }, { })
    }

    fun setLanguage(list: List<Language>) {
        val current = Locale.getDefault()
        // Picks the first language whose ISOcode has the same language part as the device locale,
        // so a device set to hu_HU matches code hu; otherwise it takes the first entry, so the
        // list must not be empty.
        val language = list.firstWithFallback({ Locale(it.ISOcode).language == current.language }, list[0])
        StringsManager.saveLanguage(context!!, language)
        SQLiteFinished = true

        if (firebaseInstanceFinished) {
            startCountDownIfNeeded()
        }
    }

    /**
     * Keeps the splash visible for MIN_TIME from startTime. With startTime 1000 and now 2500, 2500
     * is not above 3000, so the version check runs after 2000 - 1500 = 500 ms; past 3000 it runs
     * at once.
     */
    private fun startCountDownIfNeeded() {
        if (System.currentTimeMillis() > (startTime + MIN_TIME)) {
            readInstalledVersion()
        } else {
            asyncTimer(MIN_TIME - (System.currentTimeMillis() - startTime)) {
                readInstalledVersion()
            }
        }
    }

    /**
     * Without a saved token the login screen receives identifier; with one the events screen
     * receives eventId. Either way the splash activity is finished.
     */
    fun launchCheckInActivity() {
        if (getToken(context!!).isNullOrEmpty()) {
            context!!.startActivity(LoginActivity.getLaunchIntent(context!!, identifier))
        } else {
            context!!.startActivity(EventsActivity.getLaunchIntent(context!!, eventId))
        }

        (context as AppCompatActivity).finish()
    }

    /**
     * Reads the running package's versionName, then starts the store check on a background thread.
     */
    private fun readInstalledVersion() {
        val manager = context!!.packageManager
        var info: PackageInfo? = null
        try {
            info = manager.getPackageInfo(context!!.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        currentVersion = info!!.versionName
        GetLatestVersion().execute()
    }

    /**
     * Fetches the store page off the main thread in doInBackground and picks the next screen in
     * onPostExecute on the main thread; the returned JSONObject is always empty.
     */
    private inner class GetLatestVersion : AsyncTask<String, String, JSONObject>() {

        override fun doInBackground(vararg params: String): JSONObject {
            try {
                //It retrieves the latest version by scraping the content of current version from play store at runtime
                val doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.draverix.eventapp").get()
                // Takes the text of one element, found by class name and position; any exception,
                // including a list too short for that position, leaves latestVersion unchanged.
                latestVersion = doc.getElementsByClass("htlgb")[6].text()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return JSONObject()
        }

        override fun onPostExecute(jsonObject: JSONObject) {
            val mLatestVersion = latestVersion
            // Version names containing -DEV skip the comparison. Otherwise it is plain string
            // inequality, so installed 1.2.0 against store 1.3.0 shows the dialog, and so does any
            // other difference.
            if (currentVersion.contains("-DEV")) {
                launchCheckInActivity()
            } else {
                // latestVersion stays null when the store page could not be read
                if (mLatestVersion != null) {
                    if (currentVersion != mLatestVersion) {
                        //Show dialog
                        showUpdateDialog()
                    } else {
                        launchCheckInActivity()
                    }
                } else {
                    launchCheckInActivity()
                }
            }
            super.onPostExecute(jsonObject)
        }
    }

    /**
     * Hungarian device locales get the _hu strings and all others get the English ones; both
     * branches behave the same.
     */
    private fun showUpdateDialog() {

        val locales = ConfigurationCompat.getLocales(context!!.resources.configuration)
        val currentLocale = locales[0]

        val builder = AlertDialog.Builder(context!!)
        if (currentLocale.language == "hu") {
            builder.setTitle(getString(R.string.update_available_hu))
            builder.setPositiveButton(getString(R.string.update_hu)) { dialog, which ->
                val appPackageName = "com.draverix.eventapp"
                // Opens the store listing through the market scheme, then ends the whole process
                // with exit code -1.
                context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                dialog.dismiss()
                exitProcess(-1)
            }
            builder.setNegativeButton(getString(R.string.cancel_hu)) { dialog, which -> launchCheckInActivity() }
        } else {
            builder.setTitle(getString(R.string.update_available_en))
            builder.setPositiveButton(getString(R.string.update_en)) { dialog, which ->
                val appPackageName = "com.draverix.eventapp"
                context!!.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                )
                dialog.dismiss()
                exitProcess(-1)
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, which -> launchCheckInActivity() }

        }
        builder.setCancelable(false)
        // The dialog can't be cancelled, so the user must choose update or continue; the shown
        // dialog is kept in the dialog field.
        dialog = builder.show()
    }
}
