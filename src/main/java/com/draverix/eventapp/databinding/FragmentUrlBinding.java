/*
 * Holds typed references to the ProgressBar and WebView of the fragment_url layout, along with the
 * UrlViewModel variable, and offers static factories that create an instance. Each inflate
 * overload without a component supplies DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one, which inflates R.layout.fragment_url through
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. A
 * subclass implements setViewModel and stores the model in mViewModel, which getViewModel returns.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.UrlViewModel;

public abstract class FragmentUrlBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final WebView webView;

  @Bindable
  protected UrlViewModel mViewModel;

  protected FragmentUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progress = Progress;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable UrlViewModel viewModel);

  @Nullable
  public UrlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<FragmentUrlBinding>inflateInternal(inflater, R.layout.fragment_url, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentUrlBinding>inflateInternal(inflater, R.layout.fragment_url, null, false, component);
  }

  public static FragmentUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one, and casts the result
    // to this type.
    return (FragmentUrlBinding)bind(component, view, R.layout.fragment_url);
  }
}
