/*
 * Hosts the check-in screen. It builds its view model from the hosting activity, the bound
 * event-id view, an event id and an identifier read lazily from the arguments. It forwards
 * activity results to that view model and wires the back arrow to the activity's back handling.
 */
package com.draverix.eventapp.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentCheckInBinding
import com.draverix.eventapp.util.getIdentifier
import com.draverix.eventapp.util.lifecycleActivity
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.CheckInFragmentViewModel

class CheckInFragment : BaseFragment<FragmentCheckInBinding, CheckInFragmentViewModel>() {

    companion object {
        private const val ARGUMENT_EVENT_ID = "event_id"

        /**
         * A null id leaves the fragment with no arguments bundle at all, which makes eventId below
         * resolve to null.
         */
        fun newInstance(eventId: String? = null) = eventId?.let {
            CheckInFragment().apply {
                arguments = Bundle().apply { putString(ARGUMENT_EVENT_ID, eventId) }
            }
        } ?: CheckInFragment()
    }

    /**
     * The getIdentifier default applies only when a bundle exists but lacks the key, and it needs
     * an attached context when first read.
     */
    val eventId by lazy { arguments?.getString(ARGUMENT_EVENT_ID, getIdentifier(requireContext())) }
    /**
     * newInstance never writes this key, so it is non-null only if a caller put "eventIdentifier"
     * into the arguments itself.
     */
    val identifier by lazy { arguments?.getString("eventIdentifier", null) }

    override fun getLayoutResId() = R.layout.fragment_check_in

    /**
     * Reads binding, so this must run only after the base class has inflated the binding.
     */
    override fun createViewModel() = CheckInFragmentViewModel(requireActivity(), binding.eventId, eventId, identifier)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Lets the view model handle results from activities it launched.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener { lifecycleActivity?.onBackPressed() }
    }
}
