/*
 * Declares the binding type for the choose-language fragment layout. It exposes a single
 * LinearLayout found by id as a final field and keeps a bindable ChooseLanguageViewModel, which
 * concrete subclasses set through setViewModel. The static inflate and bind factories all reach
 * the data binding library with R.layout.fragment_choose_language and return the subclass it
 * selects. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.ChooseLanguageViewModel;

public abstract class FragmentChooseLanguageBinding extends ViewDataBinding {
  /**
   * Found by its id in the inflated layout and assigned once, in the constructor.
   */
  @NonNull
  public final LinearLayout checkInBtn;

  @Bindable
  protected ChooseLanguageViewModel mViewModel;

  protected FragmentChooseLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkInBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInBtn = checkInBtn;
  }

  /**
   * Each concrete subclass decides how storing the model marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable ChooseLanguageViewModel viewModel);

  @Nullable
  public ChooseLanguageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false uses root only for layout parameters and leaves the returned view
    // unattached.
    return ViewDataBinding.<FragmentChooseLanguageBinding>inflateInternal(inflater, R.layout.fragment_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root view with no parent.
    return ViewDataBinding.<FragmentChooseLanguageBinding>inflateInternal(inflater, R.layout.fragment_choose_language, null, false, component);
  }

  public static FragmentChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_choose_language, because the lookup uses that layout id and
    // the result is cast to this type.
    return (FragmentChooseLanguageBinding)bind(component, view, R.layout.fragment_choose_language);
  }
}
