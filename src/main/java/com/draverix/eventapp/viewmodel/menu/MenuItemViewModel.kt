/*
 * Binds one menu entry and its text color, and passes each tap to an optional click listener
 * together with its own context as the fallback.
 */
package com.draverix.eventapp.viewmodel.menu

import android.content.Context
import android.view.View

import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.adapter.MenuAdapter
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class MenuItemViewModel(context: Context, val textColor: Int, val menu: MenuItem, val listener: MenuAdapter.OnMenuClickListener?) : BaseViewModel(context) {

    fun onClick(v: View) {
        // With no listener the tap is ignored, and context must be non-null here or the !! throws.
        if (listener != null)
            listener.onClick(menu, context!!)
    }
}
