/*
 * Abstract binding type for the list_item_menu_test layout. It exposes the two image views, holds
 * the bindable MenuItemViewModel and offers static inflate and bind factories. Each factory ends
 * in ViewDataBinding.inflateInternal or bind with that layout id, and a subclass implementing
 * setViewModel does the actual view updates.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.menu.MenuItemViewModel;

public abstract class ListItemMenuTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AppCompatImageView imageViewIconBg;

  @Bindable
  protected MenuItemViewModel mViewModel;

  protected ListItemMenuTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2, AppCompatImageView imageViewIconBg) {
    // _localFieldCount sets how many observable fields the subclass can register listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.imageViewIconBg = imageViewIconBg;
  }

  /**
   * Implementations store the model here and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MenuItemViewModel viewModel);

  @Nullable
  public MenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemMenuTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuTestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ListItemMenuTestBinding>inflateInternal(inflater, R.layout.list_item_menu_test, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view gets no parent layout params and is not attached.
    return ViewDataBinding.<ListItemMenuTestBinding>inflateInternal(inflater, R.layout.list_item_menu_test, null, false, component);
  }

  public static ListItemMenuTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast holds only if the view was inflated from
    // list_item_menu_test.
    return (ListItemMenuTestBinding)bind(component, view, R.layout.list_item_menu_test);
  }
}
