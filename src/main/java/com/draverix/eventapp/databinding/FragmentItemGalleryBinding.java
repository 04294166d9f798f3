/*
 * Typed holder for one gallery folder layout: the RecyclerView list called gallery and a
 * GalleryItemViewModel reference. Its static calls inflate or bind R.layout.fragment_item_gallery
 * through ViewDataBinding. The concrete subclass supplies the list view and implements
 * setViewModel.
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
import com.draverix.eventapp.viewmodel.gallery.GalleryItemViewModel;

/**
 * Base binding for R.layout.fragment_item_gallery: the folder's list and the viewModel variable.
 */
public abstract class FragmentItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gallery;

  /**
   * Set by the subclass's setViewModel, which also schedules a rebind; it is null until then.
   */
  @Bindable
  protected GalleryItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots; the subclass passes 1 for the label text
   * field it watches, and passes the list as bindings[2].
   */
  protected FragmentItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gallery = gallery;
  }

  public abstract void setViewModel(@Nullable GalleryItemViewModel viewModel);

  @Nullable
  public GalleryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentItemGalleryBinding>inflateInternal(inflater, R.layout.fragment_item_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentItemGalleryBinding>inflateInternal(inflater, R.layout.fragment_item_gallery, null, false, component);
  }

  public static FragmentItemGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout; a view that maps to another
    // binding type fails the cast.
    return (FragmentItemGalleryBinding)bind(component, view, R.layout.fragment_item_gallery);
  }
}
