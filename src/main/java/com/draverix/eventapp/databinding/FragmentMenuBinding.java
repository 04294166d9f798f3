/*
 * Typed holder for the menu host layout: the invitation picture, a Material TabLayout, a ViewPager
 * and a MenuHostViewModel reference. Static inflate and bind calls resolve R.layout.fragment_menu
 * through ViewDataBinding. The concrete subclass passes in the three views and implements
 * setViewModel.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.menu.MenuHostViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for R.layout.fragment_menu: invitation picture, menu pages and their tab dots.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView invitationPicture;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel only returns it.
   */
  @Bindable
  protected MenuHostViewModel mViewModel;

  /**
   * Views are stored in argument order. The subclass passes array entries 1, 2 and 3, matching the
   * ids it maps in the same order.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView invitationPicture, TabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitationPicture = invitationPicture;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable MenuHostViewModel viewModel);

  @Nullable
  public MenuHostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  public static FragmentMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout maps to a different binding type.
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}
