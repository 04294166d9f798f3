/*
 * Declares the binding for the fullscreen image layout: a public ViewPager field, the bindable
 * view model slot, and static factories that inflate or attach that layout. Each factory passes
 * R.layout.activity_image_fullscreen to the data binding library, which produces the concrete
 * subclass. The overloads without a binding component supply DataBindingUtil's default one.
 * Subclasses must implement setViewModel so that assigning a view model schedules a rebind.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel;

public abstract class ActivityImageFullscreenBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager pager;
    @Bindable
    protected ImageFullscreenViewModel mViewModel;

    protected ActivityImageFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
    public abstract void setViewModel(@Nullable ImageFullscreenViewModel viewModel);
    @Nullable
    public ImageFullscreenViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into the given parent only when attachToRoot is true; otherwise the parent is
        // used just for layout parameters.
        return ViewDataBinding.<ActivityImageFullscreenBinding>inflateInternal(inflater, R.layout.activity_image_fullscreen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImageFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned view tree is not added to
        // any container.
        return ViewDataBinding.<ActivityImageFullscreenBinding>inflateInternal(inflater, R.layout.activity_image_fullscreen, null, false, bindingComponent);
    }
    public static ActivityImageFullscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImageFullscreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree already inflated from this layout instead of inflating a new one.
        return (ActivityImageFullscreenBinding)bind(bindingComponent, view, R.layout.activity_image_fullscreen);
    }

}
