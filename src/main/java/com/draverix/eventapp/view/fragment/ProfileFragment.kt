/*
 * Shows the profile layout with a back button that passes a back press to the host activity.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.draverix.eventapp.R
import com.draverix.eventapp.util.lifecycleActivity

class ProfileFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.activity_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            // If lifecycleActivity is null, the tap does nothing.
            lifecycleActivity?.onBackPressed()
        }
    }

    private fun hideKeyboard(v: View) {
        ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
