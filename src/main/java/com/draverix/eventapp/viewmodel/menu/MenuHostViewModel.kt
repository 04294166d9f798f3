/*
 * Routes a tapped menu entry to a screen by replacing the fragment shown in MainActivity. Entries
 * of type gallery, html, url and pdf each open their own fragment, and any other type does
 * nothing. If context has been cleared, it is restored from the context passed with the click
 * before any routing.
 */
package com.draverix.eventapp.viewmodel.menu

import android.content.Context

import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.adapter.MenuAdapter
import com.draverix.eventapp.view.fragment.GalleryFragment
import com.draverix.eventapp.view.fragment.PdfFragment
import com.draverix.eventapp.view.fragment.PdfUrlFragment
import com.draverix.eventapp.view.fragment.WebFragment
import com.draverix.eventapp.viewmodel.base.BaseViewModel

class MenuHostViewModel(context: Context, val event: Event) : BaseViewModel(context), MenuAdapter.OnMenuClickListener {

    override fun onClick(menu: MenuItem, backupContext: Context) {
        // Restores context before any branch casts it; without this step the casts below would
        // fail on null.
        if (this.context == null) {
            context = backupContext
        }
        // A menuType equals at most one of these strings, so at most one branch runs, and the
        // comparison is case-sensitive.
        if (menu.menuType == "gallery") {
            galleryClick(menu)
        }
        if (menu.menuType == "html") {
            menuClick(menu)
        }
        if (menu.menuType == "url") {
            urlClick(menu)
        }
        if (menu.menuType == "pdf") {
            pdfClick(menu)
        }
    }

    private fun menuClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(WebFragment.newInstance(menu))
    }

    /**
     * url entries pass menu.url as a separate argument next to the whole item.
     */
    private fun urlClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(PdfUrlFragment.newInstance(menu, menu.url))
    }

    private fun pdfClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(PdfFragment.newInstance(menu))
    }

    private fun galleryClick(menu: MenuItem) {
        (context!! as MainActivity).replaceFragment(GalleryFragment.newInstance(menu.name))
    }
}
