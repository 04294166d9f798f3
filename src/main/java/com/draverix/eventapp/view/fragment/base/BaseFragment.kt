/*
 * Base for data-bound fragments: a subclass supplies the layout id and creates its view model, and
 * onCreateView inflates the layout, sets the lifecycle owner, binds the view model and then runs
 * the afterAll hook. The binding is kept across view recreation, so that setup happens once per
 * fragment instance. Each time a view is created, the host activity is told this fragment is now
 * on top, and addFragment and replaceFragment hand navigation to the same activity.
 */
package com.draverix.eventapp.view.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.draverix.eventapp.BR
import com.draverix.eventapp.view.activity.base.BaseFragmentActivity
import com.draverix.eventapp.viewmodel.base.BaseViewModel
import com.draverix.eventapp.util.lifecycleActivity

abstract class BaseFragment<Binding : ViewDataBinding, ViewModel : BaseViewModel> : Fragment() {

    protected lateinit var binding: Binding
    /**
     * Lazy, so createViewModel first runs when bindViewModel receives it in onCreateView, unless a
     * subclass reads viewModel earlier.
     */
    protected val viewModel: ViewModel by lazy { createViewModel() }

    abstract fun createViewModel(): ViewModel
    abstract fun getLayoutResId(): Int

    /**
     * Layouts that name their variable differently override this id.
     */
    open fun getBindingVariableId(): Int = BR.viewModel

    open fun bindViewModel(binding: Binding, viewModel: ViewModel) {
        binding.setVariable(getBindingVariableId(), viewModel)
    }

    /**
     * Called once, after the first binding and view model are in place.
     */
    open fun afterAll() { }

    open fun getTitle(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // The binding is created only once and reused when the view is recreated
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
            // Lets LiveData expressions in the layout update with this fragment's lifecycle.
            binding.lifecycleOwner = this
            bindViewModel(binding, viewModel)
            afterAll()
        }

        // On view recreation the same root is returned with its existing bindings.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a BaseFragmentActivity, or the cast below throws.
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as BaseFragmentActivity<*, *>).onNewFragmentOnTop(this)
    }

    fun addFragment(fragment: BaseFragment<*, *>) {
        (lifecycleActivity as BaseFragmentActivity<*, *>).addFragment(fragment)
    }

    fun replaceFragment(fragment: BaseFragment<*, *>) {
        (lifecycleActivity as BaseFragmentActivity<*, *>).replaceFragment(fragment)
    }

    override fun onDestroy() {
        // Detaches the binding from its variables before the fragment is torn down.
        binding.unbind()
        super.onDestroy()
    }
}
