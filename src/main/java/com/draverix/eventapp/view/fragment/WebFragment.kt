/*
 * Shows one menu item's HTML through a WebViewModel bound into the fragment_web layout, with the
 * item's name as the screen title. newInstance stores the MenuItem as a Parcelable argument, and
 * menuItem reads it back lazily the first time createViewModel or getTitle needs it. Because of
 * that, the fragment must carry that argument before either runs, or the lazy read throws.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentWebBinding
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.WebViewModel
import com.draverix.eventapp.util.lifecycleActivity

class WebFragment : BaseFragment<FragmentWebBinding, WebViewModel>() {
    /**
     * Read once and cached; arguments!! throws if the fragment has no arguments, and the cast
     * fails if the stored value is not a MenuItem.
     */
    val menuItem: MenuItem by lazy { arguments!!.get(MENU_ARGUMENT) as MenuItem }

    override fun createViewModel(): WebViewModel {
        return WebViewModel(lifecycleActivity!!, menuItem.html)
    }

    override fun getTitle(): String? {
        return menuItem.name
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, where the base class unbinds the binding, so the web view
        // is still reachable here; it relies on onCreateView having built the binding.
        binding.webView.stopLoading()
        super.onDestroy()
    }

    override fun bindViewModel(binding: FragmentWebBinding, viewModel: WebViewModel) {
        // Sets the generated property directly instead of the base class's setVariable call.
        binding.viewModel = viewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_web
    }

    companion object {
        const val MENU_ARGUMENT ="menu_argument"

        @JvmStatic
        fun newInstance(menuItem: MenuItem): WebFragment {
            val f = WebFragment()

            val args = Bundle()
            // Stored under MENU_ARGUMENT, the same key the lazy menuItem reads, so the two must
            // stay in step.
            args.putParcelable(MENU_ARGUMENT, menuItem)
            f.arguments  = args

            return f
        }
    }
}
