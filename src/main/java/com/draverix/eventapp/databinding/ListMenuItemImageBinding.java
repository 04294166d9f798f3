/*
 * Abstract binding type for the list_menu_item_image layout. It exposes one image view, holds the
 * bindable ImageItemMenuViewModel and provides static inflate and bind factories that pass that
 * layout id to ViewDataBinding. Setting the model and updating the view are left to a subclass.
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

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel;

public abstract class ListMenuItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView8;

  @Bindable
  protected ImageItemMenuViewModel mViewModel;

  protected ListMenuItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView8) {
    // The local field count fixes how many observables the subclass can listen on.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView8 = imageView8;
  }

  public abstract void setViewModel(@Nullable ImageItemMenuViewModel viewModel);

  @Nullable
  public ImageItemMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListMenuItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMenuItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only provides layout params.
    return ViewDataBinding.<ListMenuItemImageBinding>inflateInternal(inflater, R.layout.list_menu_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListMenuItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMenuItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without parent layout params.
    return ViewDataBinding.<ListMenuItemImageBinding>inflateInternal(inflater, R.layout.list_menu_item_image, null, false, component);
  }

  public static ListMenuItemImageBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListMenuItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class; the cast assumes the view was inflated from
    // list_menu_item_image.
    return (ListMenuItemImageBinding)bind(component, view, R.layout.list_menu_item_image);
  }
}
