/*
 * Shows an event's invitation picture above a paged grid of its menu items, with a dot tab strip
 * for paging. afterAll loads the picture, creates the adapter and then runs setupMenus, which
 * needs that adapter to exist. setupMenus sorts the menus by sequence and cuts them into pages
 * sized from the screen and the column count. Each page goes to the adapter as a copy of the event
 * that holds only that page's menus. The dots are tinted with the event's secondary colour, and
 * the selected dot uses the main menu stripe colour.
 */
package com.draverix.eventapp.view.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentMenuBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.util.loadCrop
import com.draverix.eventapp.view.adapter.MenuVPAdapter
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.menu.MenuHostViewModel
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

class MenuHostFragment : BaseFragment<FragmentMenuBinding, MenuHostViewModel>() {
    /**
     * Parcelable read lazily from the arguments set by newInstance; a fragment created any other
     * way throws on first access.
     */
    val event by lazy { requireArguments()[SMALL_EVENT_ARGUMENT] as Event }
    lateinit var adapter: MenuVPAdapter

    override fun getLayoutResId()= R.layout.fragment_menu

    override fun createViewModel()= MenuHostViewModel(requireActivity(), event)

    override fun bindViewModel(binding: FragmentMenuBinding, viewModel: MenuHostViewModel) {
        binding.viewModel = viewModel
    }

    override fun afterAll() {
        setInvitationPicture()
        // Must run before setupMenus, because the lateinit adapter is filled by addMenuPage there.
        adapter = MenuVPAdapter(requireActivity(), event)
        binding.viewpager.adapter = adapter
        setupMenus()
    }

    // GIF invitations are loaded through Glide, other pictures through loadCrop
    private fun setInvitationPicture() {
        if (event.invitationPicture.endsWith(".gif")) {
            Glide.with(binding.invitationPicture)
                .load(EventManager.getEventGif(requireContext(), event))
                .centerCrop()
                .into(binding.invitationPicture)
        } else
            binding.invitationPicture.loadCrop(event.invitationPicture)
    }

    /**
     * Scales by densityDpi/160, so at 320 dpi 40 dp becomes 80 px; falls back to system metrics
     * when detached.
     */
    fun convertDpToPixel(dp: Float): Float {
        val metrics = if(context != null) requireContext().resources.displayMetrics
        else Resources.getSystem().displayMetrics
        return dp * (metrics.densityDpi.toFloat() / 160)
    }

    private fun setupMenus() {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y
        // Screen height minus the view_pager_max_height dimension is the space the menu rows may
        // fill.
        val availableHeight = height - resources.getDimensionPixelSize(R.dimen.view_pager_max_height)
        // One row is 40 dp plus a square cell width; (size.x - 20) / menuColumnNum is integer
        // division, e.g. 1060 / 3 = 353, so 80 + 353 = 433 px at 320 dpi.
        val itemViewHeightWithMargin = convertDpToPixel(40F) + (size.x - 20) / event.menuColumnNum
        // Whole rows that fit, e.g. 1300 / 433 = 3.
        val maxItemCountInColumn = availableHeight / itemViewHeightWithMargin.toInt()
        var clusterList = mutableListOf<MenuItem>()
        var leftOverList = event.menus.sortedBy { it.sequence }
        var itemCount = leftOverList.size

        var isPagesAdded = false

        // Moves items one at a time from the sorted list into the current page and closes the page
        // when either limit below is reached.
        while (itemCount > 0) {
            clusterList.add(leftOverList[0])
            leftOverList = leftOverList.drop(1)
            itemCount--
            if (clusterList.size == maxItemCountInColumn * event.menuColumnNum) {
                adapter.addMenuPage(event.copy().also { it.menus = clusterList })
                clusterList = mutableListOf()
                isPagesAdded = true
            }

            // This second cap also limits a page to columns × columns items, whichever limit comes
            // first.
            if(clusterList.size == event.menuColumnNum * event.menuColumnNum) {
                adapter.addMenuPage(event.copy().also { it.menus = clusterList })
                clusterList = mutableListOf()
                isPagesAdded = true
            }
        }

        // Trailing partial page. isPagesAdded is not set here, so menus that fit on one partial
        // page leave the tab strip hidden.
        if (clusterList.isNotEmpty()) adapter.addMenuPage(event.copy().also { it.menus = clusterList })


        // Add circle pagination for each menupage
        if (isPagesAdded) {
            binding.tabLayout.setupWithViewPager(binding.viewpager)
            // With one tab, the strip stays visible but gets no dot icons or listener.
            if (binding.tabLayout.tabCount == 1) return
            (0 until binding.tabLayout.tabCount)
                .forEach { index ->
                    binding.tabLayout.getTabAt(index)!!.setIcon(R.drawable.selected_dot).icon
                        ?.setColorFilter(event.getSecondaryColor(), PorterDuff.Mode.SRC_IN)
                }
            // Extends the ViewPager listener so super still switches pages, then swaps the dot
            // tint.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.viewpager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    tab.icon!!.setColorFilter(event.getMainMenuStripeColor(), PorterDuff.Mode.SRC_IN)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    super.onTabUnselected(tab)
                    tab!!.icon!!.setColorFilter(event.getSecondaryColor(), PorterDuff.Mode.SRC_IN)
                }
            })

            // Tab 0 starts selected and gets no onTabSelected call, so its tint is set by hand.
            binding.tabLayout.getTabAt(0)!!.icon!!.setColorFilter(event.getMainMenuStripeColor(), PorterDuff.Mode.SRC_IN)

        } else
            binding.tabLayout.visibility = View.GONE
    }

    companion object {
        private const val SMALL_EVENT_ARGUMENT = "smallEvent"
        fun newInstance(smallEvent: Event): MenuHostFragment {
            val args = Bundle(1)
            args.putParcelable(SMALL_EVENT_ARGUMENT, smallEvent)
            val fragment = MenuHostFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
