/*
 * General Kotlin extensions: fragment transactions committed through a lambda, lambda-based
 * animation listeners, in-place list filtering, cache subdirectory creation and a first-match
 * lookup with a fallback value.
 */
package com.draverix.eventapp.util

import android.content.Context
import android.view.animation.Animation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import java.io.File

/**
 * The lambda receives a fresh transaction and must return it; commit is then called on the
 * returned one.
 */
fun FragmentManager.transaction(transaction: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction()
        .transaction()
        .commit()
}

fun Animation.setAnimationListener(
    onStart: (Animation?) -> Unit = {},
    onEnd: (Animation?) -> Unit = {},
    onRepeat: (Animation?) -> Unit = {}
) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onRepeat(animation)
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd(animation)
        }

        override fun onAnimationStart(animation: Animation?) {
            onStart(animation)
        }
    })
}

/**
 * Removing through the iterator allows filtering in place while iterating.
 */
fun <T> ArrayList<T>.removeIfCompat(filter: (T) -> Boolean) {
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (filter(iterator.next())) iterator.remove()
    }
}

/**
 * The directory is created, with any parents, on first use; the File is returned whether or not
 * mkdirs succeeds.
 */
fun cacheDir(context: Context, dirName: String) =
    File(context.applicationContext.cacheDir, dirName).also {
        if (!it.exists()) it.mkdirs()
    }

// first element matching the filter, or fallback when none matches or the filter throws
inline fun <T> Iterable<T>.firstWithFallback(filter: (T) -> Boolean, fallback: T): T {
    try {
        for (element in this) if (filter(element)) return element
        // This throw is caught by the handler below, so the no-match case also ends in the
        // fallback.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    } catch (ex: Exception) {
        return fallback
    }
}

/**
 * The activity the fragment is attached to, or null while it is not attached.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
