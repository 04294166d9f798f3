/*
 * Keeps a nullable Context for subclasses and for string lookups, and drops it when the ViewModel
 * is cleared.
 */
package com.draverix.eventapp.viewmodel.base

import android.content.Context
import androidx.lifecycle.ViewModel

abstract class BaseViewModel(var context: Context?) : ViewModel() {

    /**
     * Throws after onCleared, because context is then null.
     */
    fun getString(res: Int) = context!!.getString(res)
    fun getString(res: Int, vararg formatArgs: Any) = context!!.getString(res, *formatArgs)

    override fun onCleared() {
        context = null
        super.onCleared()
    }
}
