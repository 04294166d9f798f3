/*
 * Holds the request code used to launch MainActivity from check-in, and reads the app's version
 * name from the package manager.
 */
package com.draverix.eventapp.viewmodel

import android.content.Context

import com.draverix.eventapp.viewmodel.base.BaseViewModel

class CheckInViewModel(context: Context) : BaseViewModel(context) {

    companion object {
        public const val REQUEST_CODE = 534
    }

    fun getVersionName(): String? {
        return context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName
    }
}
