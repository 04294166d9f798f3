/*
 * A ViewPager adapter with one page per Event added through addMenuPage. Each page inflates
 * fragment_menu_viewpager straight into the container and attaches a MenuViewModel. That view
 * model holds the binding, the adapter's own event and the page's event. destroyItem clears the
 * view model and unbinds before removing the view.
 */
package com.draverix.eventapp.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentMenuViewpagerBinding
import com.draverix.eventapp.model.data.Event
import com.draverix.eventapp.viewmodel.menu.MenuViewModel

class MenuVPAdapter(
    val context: Context,
    val event: Event
) :
    PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val eventList = ArrayList<Event>()

    /**
     * The page count follows eventList, which only grows through addMenuPage.
     */
    override fun getCount(): Int = eventList.size

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so the key and the view are the
        // same object.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: FragmentMenuViewpagerBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_menu_viewpager, container, true)
        binding.viewModel = MenuViewModel(
            binding,
            context,
            event,
            eventList[position]
        )
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // getBinding returns null for a view with no binding; in that case the view is still
        // removed below.
        val binding = DataBindingUtil.getBinding<FragmentMenuViewpagerBinding>(any as View)
        binding?.let {
            binding.viewModel = null
            binding.unbind()
        }
        container.removeView(any)
    }

    fun addMenuPage(event: Event) {
        eventList.add(event)
        // notifyDataSetChanged makes the pager re-read getCount so the new page becomes reachable.
        notifyDataSetChanged()
    }

}
