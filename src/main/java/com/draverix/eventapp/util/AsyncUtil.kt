/*
 * Runs work or waits off the main thread with RxJava and hands the results back on the Android
 * main thread.
 */
package com.draverix.eventapp.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun asyncTimer(seconds: Int, onComplete: () -> Unit) {
    Completable
        .timer(seconds.toLong(), TimeUnit.SECONDS, Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onComplete() }
}
fun asyncTimer(millis: Long, onComplete: () -> Unit) {
    Completable
            .timer(millis, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onComplete() }
}
/**
 * Because createObservableOperation defers the work, subscribeOn(io) runs operation on an IO
 * thread, and success then response run on the main thread. A thrown exception, or a null result
 * that Observable.just rejects, reaches failure instead and skips response.
 */
fun <T> asyncTask(operation: () -> T, success: (T) -> Unit, failure: (Throwable) -> Unit = {}, response: () -> Unit = {}) {
    createObservableOperation(operation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                    { success(it) },
                    { failure(it) },
                    { response() }
            )
}
private fun <T> createObservableOperation(operation: () -> T): Observable<T> {
    return Observable.defer { Observable.just(operation()) }
}
