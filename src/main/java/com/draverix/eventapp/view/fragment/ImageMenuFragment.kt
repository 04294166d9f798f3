/*
 * Shows one gallery item of the current event at the position passed in the arguments. The view
 * model receives the context, the binding's gallery view, the event and that position, and
 * bindViewModel exposes it to the layout.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle

import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentItemGalleryBinding
import com.draverix.eventapp.model.manager.EventManager
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.gallery.GalleryItemViewModel

class ImageMenuFragment : BaseFragment<FragmentItemGalleryBinding, GalleryItemViewModel>() {

    companion object {
        const val TITLE_ARGUMENT = "title_argument"
        const val POS_ARGUMENT = "pos_argument"

        @JvmStatic
        fun newInstance(title: String, pos: Int): ImageMenuFragment {
            val galleryFragment = ImageMenuFragment()
            val bundle = Bundle().apply {
                putString(TITLE_ARGUMENT, title)
                putInt(POS_ARGUMENT, pos)
            }
            galleryFragment.arguments = bundle
            return galleryFragment
        }
    }

    val event by lazy { EventManager.getEvent(requireActivity())!! }
    /**
     * Both the !! and the Int cast throw if the fragment was not created through newInstance.
     */
    val position by lazy { arguments!!.get(POS_ARGUMENT) as Int }

    init {
        // A retained instance survives activity recreation, so the lazily cached event and
        // position stay with the same fragment object.
        retainInstance = true
    }

    override fun getTitle(): String {
        // Throws when arguments are missing or lack the title key.
        return arguments!!.get(TITLE_ARGUMENT) as String
    }

    override fun getLayoutResId() = R.layout.fragment_item_gallery

    override fun createViewModel() = GalleryItemViewModel(requireContext(), binding.gallery, event, position)

    override fun bindViewModel(binding: FragmentItemGalleryBinding, viewModel: GalleryItemViewModel) {
        binding.viewModel = viewModel
    }
}
