/*
 * Binding type for list_item_menu that exposes four child views as public fields: a
 * ConstraintLayout, a TextView, an ImageView and an AppCompatImageView. It also carries the
 * MenuItemViewModel variable. The static inflate overloads default the binding component when none
 * is given and inflate R.layout.list_item_menu through inflateInternal. bind wraps a view that is
 * already inflated. A subclass supplies setViewModel, which stores into mViewModel for
 * getViewModel to return.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.menu.MenuItemViewModel;

public abstract class ListItemMenuBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AppCompatImageView imageViewIconBg;

  @Bindable
  protected MenuItemViewModel mViewModel;

  /**
   * The four views are assigned by position from the arguments a subclass passes, so their order
   * must match. They are final afterwards.
   */
  protected ListItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout iconLayout, TextView iconText, ImageView imageView2,
      AppCompatImageView imageViewIconBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLayout = iconLayout;
    this.iconText = iconText;
    this.imageView2 = imageView2;
    this.imageViewIconBg = imageViewIconBg;
  }

  public abstract void setViewModel(@Nullable MenuItemViewModel viewModel);

  @Nullable
  public MenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or whether root only
    // supplies layout params.
    return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, null, false, component);
  }

  public static ListItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated rather than inflating a new one.
    return (ListItemMenuBinding)bind(component, view, R.layout.list_item_menu);
  }
}
