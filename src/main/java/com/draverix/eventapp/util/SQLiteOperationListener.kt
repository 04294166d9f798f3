package com.draverix.eventapp.util

/**
 * onDownloading has an empty default, so implementers only need to handle success and failure.
 */
interface SQLiteOperationListener {

    /**
     * Callback when downloading is started
     */
    fun onDownloading() {}

    /**
     * Callback on the sqlite update was failed
     * @param e the exception
     */
    fun onFailure(e: Throwable?)

    /**
     * Callback on the sqlite update was a success
     * @param hasChanged indicates the sqlite was changed or not
     */
    fun onSuccess(hasChanged: Boolean)
}
