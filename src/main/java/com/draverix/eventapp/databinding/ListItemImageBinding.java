/*
 * Binding type for list_item_image that exposes an ImageView and a TextView as public fields,
 * along with the ImageItemViewModel variable. Callers create it through the static inflate
 * overloads, which default the binding component and inflate R.layout.list_item_image through
 * inflateInternal, or through bind on a view that is already inflated. Writes to the view model go
 * through the subclass's setViewModel, which stores into mViewModel for getViewModel.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel;

public abstract class ListItemImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @Bindable
  protected ImageItemViewModel mViewModel;

  /**
   * The view references are assigned once here and are final, so they point at the same child
   * views for the binding's whole life.
   */
  protected ListItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ImageItemViewModel viewModel);

  @Nullable
  public ImageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<ListItemImageBinding>inflateInternal(inflater, R.layout.list_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view comes back detached.
    return ViewDataBinding.<ListItemImageBinding>inflateInternal(inflater, R.layout.list_item_image, null, false, component);
  }

  public static ListItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemImageBinding)bind(component, view, R.layout.list_item_image);
  }
}
