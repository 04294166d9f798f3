/*
 * Builds the grid of menu entries for an event and handles taps on them. Construction attaches the
 * binding's RecyclerView and loads the menus of smallEvent into the adapter. The column count,
 * stripe color and spacing come from event. A tap routes by menuType: four types replace the
 * fragment in MainActivity and two start a separate activity.
 */
package com.draverix.eventapp.viewmodel.menu

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draverix.eventapp.databinding.FragmentMenuViewpagerBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.activity.AboutYouActivity
import com.draverix.eventapp.view.activity.GameActivity
import com.draverix.eventapp.view.activity.MainActivity
import com.draverix.eventapp.view.adapter.MenuAdapter
import com.draverix.eventapp.view.custom.VerticalSpaceItemDecoration
import com.draverix.eventapp.view.fragment.GalleryFragment
import com.draverix.eventapp.view.fragment.PdfFragment
import com.draverix.eventapp.view.fragment.PdfUrlFragment
import com.draverix.eventapp.view.fragment.WebFragment
import com.draverix.eventapp.viewmodel.base.BaseListViewModel

class MenuViewModel(binding: FragmentMenuViewpagerBinding, context: Context, val event: Event, val smallEvent: Event) : BaseListViewModel<MenuAdapter>(context), MenuAdapter.OnMenuClickListener {
    init {
        recyclerView = binding.recyclerMenuItem
        adapter.resetCounter = true
        // Sorts ascending by sequence into a new list. For example, sequences 3, 1, 2 show as 1,
        // 2, 3, and equal values keep their original order.
        adapter.addAll(smallEvent.menus.sortedBy { it.sequence })
    }

    /**
     * The grid has event.menuColumnNum columns, so with 3 columns, 7 entries fill rows of 3, 3 and
     * 1.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, event.menuColumnNum)

    /**
     * The adapter needs a non-null context when it is created, and it gets the same column count
     * as the layout manager.
     */
    override fun createAdapter() = MenuAdapter(context!!, this, event.getMainMenuStripeColor(), event.menuColumnNum)

    override fun getItemDecoration(): VerticalSpaceItemDecoration = VerticalSpaceItemDecoration(30)

    override fun onClick(menu: MenuItem, backupContext: Context) {

        // Restores context before any branch, so the MainActivity casts and startActivity calls
        // below have a context to use.
        if (this.context == null) {
            context = backupContext
        }
        // At most one branch matches a given menuType, and types outside these six are ignored.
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
        if (menu.menuType == "game") {
            gameClick(menu)
        }
        if (menu.menuType == "eventProfile") {
            eventProfileClick(menu)
        }
    }

    private fun menuClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(WebFragment.newInstance(menu))
    }

    private fun urlClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(PdfUrlFragment.newInstance(menu, menu.url))
    }

    private fun pdfClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(PdfFragment.newInstance(menu))
    }

    private fun galleryClick(menu: MenuItem) {
        (context as MainActivity).replaceFragment(GalleryFragment.newInstance(menu.name))
    }

    private fun gameClick(menu: MenuItem) {
        // Only event.id goes with the intent, under the key eventId; the menu item itself is not
        // passed.
        val intent = Intent(context, GameActivity::class.java)
        intent.putExtra("eventId", event.id)
        context?.startActivity(intent)
    }

    private fun eventProfileClick(menu: MenuItem) {
        // Starts AboutYouActivity with no extras.
        context?.startActivity(Intent(context, AboutYouActivity::class.java))
    }


}
