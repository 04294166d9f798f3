/*
 * Hosts CheckInFragment inside BaseFragmentActivity, passing it the event id from the launch
 * intent. getLaunchIntent stores the id under "eventIdentifier", and identifier reads it back
 * lazily, defaulting to null. onActivityResult hands results on to the current fragment only when
 * it is a CheckInFragment.
 */
package com.draverix.eventapp.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.ActivityCheckInBinding
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.view.fragment.CheckInFragment
import com.draverix.eventapp.viewmodel.CheckInViewModel

class CheckInActivity : BaseFragmentActivity<ActivityCheckInBinding, CheckInViewModel>() {

    companion object {
        fun getLaunchIntent(context: Context, eventId: String?): Intent {
            val intent = Intent(context, CheckInActivity::class.java)
            intent.putExtra("eventIdentifier", eventId)
            return intent
        }
    }

    private var shouldExit = false
    /**
     * Read lazily so the intent is available by the time the starter fragment is created.
     */
    private val identifier: String? by lazy {
        intent?.extras?.getString(
            "eventIdentifier",
            null
        )
    }
    /**
     * Created on first use, so one Toast instance is reused for the exit hint.
     */
    val toast: Toast by lazy {
        Toast.makeText(this, R.string.back_again_to_exit, Toast.LENGTH_SHORT)
    }

    override fun createViewModel(): CheckInViewModel {
        return CheckInViewModel(this)
    }

    override fun bindViewModel(binding: ActivityCheckInBinding, viewModel: CheckInViewModel) {
        binding.viewModel = viewModel
    }

    override fun getStarterFragment(): CheckInFragment {
        return CheckInFragment.newInstance(identifier)
    }

    /**
     * The cast is safe-casted, so results are dropped while another fragment is on top.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (getCurrentFragment() as? CheckInFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getFragmentContainerResId(): Int {
        return R.id.check_in_fragment_conatiner
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_check_in
    }

}
