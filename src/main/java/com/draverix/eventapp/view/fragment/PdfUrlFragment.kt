/*
 * Displays a URL in a layout holding a web view, built from a menu item and URL stored in the
 * fragment's arguments; the base class pulls the layout, view model and title from the overrides
 * here.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentUrlBinding
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.UrlViewModel
import com.draverix.eventapp.util.lifecycleActivity

class PdfUrlFragment : BaseFragment<FragmentUrlBinding, UrlViewModel>() {
    companion object {
        const val MENU_ARGUMENT = "menu_argument"
        const val URL = "url"
        @JvmStatic
        fun newInstance(menuItem: MenuItem, url: String) = PdfUrlFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PdfUrlFragment.MENU_ARGUMENT, menuItem)
                putString(PdfUrlFragment.URL, url)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_url
    /**
     * Throws if the arguments are missing, read only on first access.
     */
    val menuItem by lazy { arguments!![PdfUrlFragment.MENU_ARGUMENT] as MenuItem }
    val url by lazy { arguments!!.getString(PdfUrlFragment.URL) }
    /**
     * Needs the fragment attached to an activity.
     */
    override fun createViewModel(): UrlViewModel = UrlViewModel(lifecycleActivity!!, url)
    override fun getTitle(): String = menuItem.name
    override fun onDestroy() {
        // Halts any page load before the base teardown runs.
        binding.webView.stopLoading()
        super.onDestroy()
    }
}
