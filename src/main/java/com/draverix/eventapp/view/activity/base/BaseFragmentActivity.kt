package com.draverix.eventapp.view.activity.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draverix.eventapp.util.transaction
import com.draverix.eventapp.viewmodel.base.BaseViewModel

/**
 * A BaseActivity that shows its screens as fragments in one container, starting with the starter
 * fragment.
 */
abstract class BaseFragmentActivity<Binding : ViewDataBinding, ViewModel : BaseViewModel> :
    BaseActivity<Binding, ViewModel>() {

    abstract fun getStarterFragment(): Fragment?

    @IdRes
    abstract fun getFragmentContainerResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is cleared by BaseActivity, so the starter is placed on every creation.
        getStarterFragment()?.let { replaceFragment(it, false) }
    }

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        supportFragmentManager.transaction {
            replace(getFragmentContainerResId(), fragment).apply {
                if (addToBackStack) addToBackStack(null)
            }
        }
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.transaction {
            add(getFragmentContainerResId(), fragment).addToBackStack(null)
        }
    }

    fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(getFragmentContainerResId())

    /**
     * Called by each fragment whose view was created in the container.
     */
    open fun onNewFragmentOnTop(fragment: Fragment) {}
}
