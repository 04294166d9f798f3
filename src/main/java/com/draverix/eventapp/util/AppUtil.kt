/*
 * Small view helpers: two ways to close the soft keyboard, and shortcuts that read system-bar and
 * keyboard insets.
 */
package com.draverix.eventapp.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * With nothing focused, a freshly created View stands in; it is not attached to any window, so its
 * token is null.
 */
fun Activity.hideKeyboard(){
    getSystemService(Context.INPUT_METHOD_SERVICE)
        .let { it as InputMethodManager }
        .hideSoftInputFromWindow(
            (if (currentFocus == null) View(this) else currentFocus)!!.windowToken,
            0
        )
}

fun View.hideKeyboard(){
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(
            this.rootView.windowToken,
            0
        )
    clearFocus()
}

val WindowInsetsCompat.systemBars: Insets get() = getInsets(WindowInsetsCompat.Type.systemBars())
val WindowInsetsCompat.ime: Insets get() = getInsets(WindowInsetsCompat.Type.ime())
/**
 * Bottom insets are in pixels; imeBottom is 0 while the keyboard is hidden.
 */
val WindowInsetsCompat.systemBottom: Int get() = systemBars.bottom
val WindowInsetsCompat.imeBottom: Int get() = ime.bottom
