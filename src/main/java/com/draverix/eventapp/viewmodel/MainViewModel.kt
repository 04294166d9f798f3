/*
 * Backs the main screen's top bar. Observable fields hold the title, bar alpha, back label, tint
 * and padding, the menu state and the user button visibility, and setTitle recomputes all of them
 * together. A null or blank title selects menu mode, while any other title switches to the titled
 * layout. The click handlers send back, profile and notification taps through the hosting
 * activity.
 */
package com.draverix.eventapp.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.draverix.eventapp.R
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.util.getUserId
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.activity.ProfileActivity
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.view.fragment.NotificationFragment
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class MainViewModel(context: Context, val event: Event) : BaseViewModel(context) {

    val isMenuActive = ObservableBoolean(true)
    val title = ObservableField<String>("")
    val barBg = ObservableFloat(0f)
    val back = ObservableField<String>(getString(R.string.back))
    /**
     * Starts with the event's secondary color, and setTitle applies it again on every call.
     */
    val backTint = ObservableInt(event.getSecondaryColor())
    val backPadding = ObservableInt(context.resources.getDimensionPixelSize(R.dimen.bar_back_default_padding))
    val userButtonVisibility = ObservableInt(View.VISIBLE)

    fun onBackClicked(v: View) {
        // When the activity's layout contains a WebView with id web_view, back pops the fragment
        // back stack instead of running the activity's back handling. This branch casts the
        // context to BaseFragmentActivity and throws if it is a different activity.
        if((context as? Activity)?.findViewById<WebView>(R.id.web_view)!=null)
            (context as BaseFragmentActivity<*, *>).popBackStack()
        else
            (context as? Activity)?.onBackPressed()
    }

    fun onProfileClicked(v: View) {
        context?.let {
            val startIntent = Intent(it, ProfileActivity::class.java)
            it.startActivity(startIntent)
        }
    }

    /**
     * Does nothing unless the context is MainActivity.
     */
    fun onNotiClicked(v: View) {
        (context as? MainActivity)?.let { it.replaceFragment(NotificationFragment(), true) }
    }

    fun setTitle(title: String?) {

        this.title.set(title ?: "")
        // title?.isBlank() != false is true for null and for blank text. For example, null or "  "
        // give menu mode, while "Agenda" gives the titled mode with menu padding and a hidden user
        // button.
        val isMenu = title?.isBlank() != false
        isMenuActive.set(isMenu)

        barBg.set(1f)
        backTint.set(event.getSecondaryColor())
        if (isMenu)
            backPadding.set(context!!.resources.getDimensionPixelSize(R.dimen.bar_back_default_padding))
        else
            backPadding.set(context!!.resources.getDimensionPixelSize(R.dimen.bar_back_menu_padding))
        userButtonVisibility.set(if (isMenu) View.VISIBLE else View.GONE)
        // A user id of -1 overrides the result above: the user button is hidden and the menu is
        // turned off, even for a blank title.
        if(getUserId(context!!) == -1) {
            userButtonVisibility.set(View.GONE)
            isMenuActive.set(false)
        }
    }


}
