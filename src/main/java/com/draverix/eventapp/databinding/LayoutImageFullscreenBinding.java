/*
 * Binding type for layout_image_fullscreen that carries only the ImageFullscreenItemViewModel
 * variable and exposes no child view fields. Static inflate overloads without a component supply
 * DataBindingUtil's default component and forward to overloads that inflate
 * R.layout.layout_image_fullscreen through inflateInternal. bind wraps a view that is already
 * inflated. A subclass implements setViewModel and writes mViewModel, which getViewModel reads
 * back.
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

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.gallery.ImageFullscreenItemViewModel;

public abstract class LayoutImageFullscreenBinding extends ViewDataBinding {

  @Bindable
  protected ImageFullscreenItemViewModel mViewModel;

  protected LayoutImageFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ImageFullscreenItemViewModel viewModel);

  @Nullable
  public ImageFullscreenItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutImageFullscreenBinding>inflateInternal(inflater, R.layout.layout_image_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the view is returned detached.
    return ViewDataBinding.<LayoutImageFullscreenBinding>inflateInternal(inflater, R.layout.layout_image_fullscreen, null, false, component);
  }

  public static LayoutImageFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImageFullscreenBinding)bind(component, view, R.layout.layout_image_fullscreen);
  }
}
