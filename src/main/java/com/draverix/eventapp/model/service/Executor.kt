/*
 * Subscribes an Observable on the io scheduler and delivers its results to caller-supplied
 * callbacks on the Android main thread.
 */
package com.draverix.eventapp.model.service

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object Executor {

    fun <T> execute(
        observable: Observable<T>,
        success: (response: T) -> Unit,
        failure: (error: Throwable) -> Unit,
        complete: () -> Unit = {}
    ) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                success(it)
            }, {
                failure(it)
            }, {
                // complete defaults to a no-op. By the Rx contract, an error ends the stream with
                // only failure called.
                complete()
            })
    }
}
