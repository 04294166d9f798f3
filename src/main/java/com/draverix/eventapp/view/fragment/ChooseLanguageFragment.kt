/*
 * Shows the language choice for one event. The view model is built with the activity and the event
 * id, and language loading starts in afterAll once the base setup is done.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle

import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentChooseLanguageBinding
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.ChooseLanguageViewModel

class ChooseLanguageFragment : BaseFragment<FragmentChooseLanguageBinding, ChooseLanguageViewModel>() {

    companion object {
        private const val ARGUMENT_EVENT_ID = "event_id"

        fun newInstance(eventId: String) = ChooseLanguageFragment().apply {
            arguments = Bundle().apply { putString(ARGUMENT_EVENT_ID, eventId) }
        }
    }

    /**
     * Throws if the fragment was created without an arguments bundle; a bundle missing the key
     * yields an empty id instead.
     */
    val eventId: String by lazy { arguments!!.getString(ARGUMENT_EVENT_ID, "")!! }

    override fun getLayoutResId() = R.layout.fragment_choose_language

    override fun createViewModel() = ChooseLanguageViewModel(requireActivity(), eventId)

    override fun afterAll() {
        viewModel.loadEventLanguages()
    }
}
