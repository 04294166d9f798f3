/*
 * Typed holder for one menu page layout: a RecyclerView of menu items and a MenuViewModel
 * reference. Static inflate and bind calls go through ViewDataBinding with
 * R.layout.fragment_menu_viewpager. That returns the concrete subclass, which supplies the list
 * and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.menu.MenuViewModel;

/**
 * Base binding for R.layout.fragment_menu_viewpager: one page of menu items.
 */
public abstract class FragmentMenuViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerMenuItem;

  /**
   * Null until the subclass's setViewModel stores a model; the getter only reads it.
   */
  @Bindable
  protected MenuViewModel mViewModel;

  /**
   * The list arrives already looked up by the subclass, as bindings[1], and is stored unchanged.
   */
  protected FragmentMenuViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerMenuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMenuItem = recyclerMenuItem;
  }

  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @Nullable
  public MenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuViewpagerBinding>inflateInternal(inflater, R.layout.fragment_menu_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuViewpagerBinding>inflateInternal(inflater, R.layout.fragment_menu_viewpager, null, false, component);
  }

  public static FragmentMenuViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout maps to a different binding type.
    return (FragmentMenuViewpagerBinding)bind(component, view, R.layout.fragment_menu_viewpager);
  }
}
