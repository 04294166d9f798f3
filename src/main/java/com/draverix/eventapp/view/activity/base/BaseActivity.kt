/*
 * Supplies the shared setup for the app's data-bound screens. onCreate inflates the subclass
 * layout through data binding and makes the activity the binding's lifecycle owner. It then asks
 * the subclass for its view model, lets the subclass wire that model into the binding, and finally
 * calls the afterAll hook. Because of this order, createViewModel may read binding, and afterAll
 * may use both fields. The class also offers helpers that set system bar visibility flags on the
 * window, and it unbinds the layout when the screen is destroyed.
 */
package com.draverix.eventapp.view.activity.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draverix.eventapp.viewmodel.base.BaseViewModel

abstract class BaseActivity<Binding : ViewDataBinding, ViewModel : BaseViewModel> : AppCompatActivity() {

    /**
     * Set once in onCreate before any subclass hook runs; because it is lateinit, reading it
     * earlier throws.
     */
    protected lateinit var binding: Binding
        private set
    protected lateinit var viewModel: ViewModel
        private set

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun createViewModel(): ViewModel
    abstract fun bindViewModel(binding: Binding, viewModel: ViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this

        viewModel = createViewModel()
        bindViewModel(binding, viewModel)

        // Runs last, so an override sees a bound layout and a ready view model.
        afterAll()
    }

    open fun afterAll() {}

    open fun makeStatusBarTransparent(lightStatusBar: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !lightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after the framework has filled it, so a recreated activity receives
        // no saved view or fragment state.
        outState.clear()
    }

    open fun hideSystemUI() {
        // Immersive mode: the layout extends under both system bars, and the bars stay hidden
        // until the user swipes in from an edge.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    open fun showSystemUI() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }
}
