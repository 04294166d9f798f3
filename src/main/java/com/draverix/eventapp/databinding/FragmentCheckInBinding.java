/*
 * Declares the binding type for the check-in fragment layout. It exposes six views found by id as
 * final fields and keeps a bindable CheckInFragmentViewModel, which subclasses set through the
 * abstract setViewModel. The static inflate and bind factories all reach the data binding library
 * with R.layout.fragment_check_in, which returns the concrete subclass for the inflated layout.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.CheckInFragmentViewModel;

public abstract class FragmentCheckInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * Container that, in the implementation, receives a click listener forwarding to the model's
   * enterClick.
   */
  @NonNull
  public final RelativeLayout checkInBtn;

  /**
   * Text field whose contents the implementation binds both ways to the model's eventId.
   */
  @NonNull
  public final EditText eventId;

  @NonNull
  public final LinearLayout eventIdContainer;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextView passLabel;

  @Bindable
  protected CheckInFragmentViewModel mViewModel;

  /**
   * The view arguments are assigned in the order declared; subclasses pass them from their
   * bindings array slots.
   */
  protected FragmentCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout checkInBtn, EditText eventId,
      LinearLayout eventIdContainer, ImageView loginLogo, TextView passLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.checkInBtn = checkInBtn;
    this.eventId = eventId;
    this.eventIdContainer = eventIdContainer;
    this.loginLogo = loginLogo;
    this.passLabel = passLabel;
  }

  /**
   * Subclasses store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable CheckInFragmentViewModel viewModel);

  @Nullable
  public CheckInFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false uses root only for layout parameters and leaves the returned view
    // unattached.
    return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root view with no parent.
    return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, null, false, component);
  }

  public static FragmentCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_check_in, because the lookup uses that layout id and the
    // result is cast to this type.
    return (FragmentCheckInBinding)bind(component, view, R.layout.fragment_check_in);
  }
}
