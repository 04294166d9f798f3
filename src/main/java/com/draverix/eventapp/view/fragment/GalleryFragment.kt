/*
 * Shows the current event's gallery. The title comes from the arguments, the view model receives
 * the binding's gallery view and the event, and bindViewModel exposes that view model to the
 * layout.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle

import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentGalleryBinding
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.gallery.GalleryViewModel

class GalleryFragment : BaseFragment<FragmentGalleryBinding, GalleryViewModel>() {

    companion object {
        const val TITLE_ARGUMENT = "title_argument"

        @JvmStatic
        fun newInstance(title: String): GalleryFragment {
            val galleryFragment = GalleryFragment()
            val bundle = Bundle().apply {
                putString(TITLE_ARGUMENT, title)
            }
            galleryFragment.arguments = bundle
            return galleryFragment
        }
    }

    /**
     * Resolved on first access, which is createViewModel; the !! throws if EventManager has no
     * event stored.
     */
    val event by lazy { EventManager.getEvent(requireActivity())!! }

    override fun getTitle(): String {
        // requireArguments throws when there is no bundle, and the cast fails when the title key
        // is missing.
        return requireArguments().get(TITLE_ARGUMENT) as String
    }

    override fun getLayoutResId() = R.layout.fragment_gallery

    override fun createViewModel() = GalleryViewModel(requireContext(), binding.gallery, event)

    override fun bindViewModel(binding: FragmentGalleryBinding, viewModel: GalleryViewModel) {
        binding.viewModel = viewModel
    }
}
