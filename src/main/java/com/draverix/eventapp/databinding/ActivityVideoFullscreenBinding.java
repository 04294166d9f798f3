/*
 * Declares the binding type for the fullscreen video layout. It exposes the layout's YouTube
 * player view as a final field and keeps the bound VideoFullscreenViewModel in a bindable field,
 * which concrete subclasses fill through setViewModel. Every static factory ends in the data
 * binding library's inflateInternal or bind with R.layout.activity_video_fullscreen. The library
 * then returns the concrete subclass for the layout variant that was actually inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel;
import com.google.android.youtube.player.YouTubePlayerView;

public abstract class ActivityVideoFullscreenBinding extends ViewDataBinding {
  @Bindable
  protected VideoFullscreenViewModel mViewModel;

  /**
   * Player view found by id in the inflated layout and assigned once, in the constructor.
   */
  public final YouTubePlayerView player;

  protected ActivityVideoFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YouTubePlayerView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }

  /**
   * Each layout variant implements this, and each decides whether storing the model also schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable VideoFullscreenViewModel viewModel);

  @Nullable
  public VideoFullscreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot false uses root only for layout parameters and leaves
    // the returned root view unattached.
    return ViewDataBinding.<ActivityVideoFullscreenBinding>inflateInternal(inflater, R.layout.activity_video_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned binding's root view is not attached to any parent.
    return ViewDataBinding.<ActivityVideoFullscreenBinding>inflateInternal(inflater, R.layout.activity_video_fullscreen, null, false, component);
  }

  public static ActivityVideoFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_video_fullscreen, because the lookup uses that layout id
    // and the result is cast to this type.
    return (ActivityVideoFullscreenBinding)bind(component, view, R.layout.activity_video_fullscreen);
  }
}
