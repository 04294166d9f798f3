/*
 * Concrete binding for list_item_menu_test that writes a MenuItemViewModel's text colour, menu
 * name and icon, plus one shared click listener, into four views. Setters raise bits in
 * mDirtyFlags under the instance lock, and requestRebind later runs executeBindings, which
 * snapshots and clears those bits and refreshes every view. Only the two image views are public;
 * the root layout and the text view are private fields here. Nothing observable is watched, so
 * only setViewModel or invalidateAll leads to a new pass.
 */
package com.draverix.eventapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.viewmodel.menu.MenuItemViewModel;

public class ListItemMenuTestBindingImpl extends ListItemMenuTestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Created on the first bind and then reused; each pass only repoints it at the current model.
   */
  @Nullable
  private OnClickListenerImpl viewModelOnClickListener;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout iconLayout;

  @NonNull
  private final android.widget.TextView iconText;

  public ListItemMenuTestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are gathered by tag into an array; the null static tables mean no includes and no
    // id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemMenuTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the image and slot 1 is its background; 0 observable fields are registered.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.imageView2.setTag(null);
    this.imageViewIconBg.setTag(null);
    // Slots 0 and 3 are kept privately, because the abstract parent exposes only the two image
    // views.
    this.iconLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.iconLayout.setTag(null);
    this.iconText = (android.widget.TextView) bindings[3];
    this.iconText.setTag(null);
    // Stores this binding on the root so it can be looked up from the view.
    setRootTag(root);
    // Queues the first pass; the all-ones start value of mDirtyFlags is overwritten here with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the everything bit; the 0x3 mask in executeBindings matches it as well as the model
      // bit.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.draverix.eventapp.viewmodel.menu.MenuItemViewModel) variable);
    }
    else {
      // Any id other than viewModel is rejected without casting, and false tells the caller the
      // layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MenuItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The OR keeps bits already pending; for example, 0x2 from the constructor plus 0x1 gives
      // 0x3, which is still one pass.
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter that races with this pass sets
    // new bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelTextColor = 0;
    String viewModelMenuIcon = null;
    com.draverix.eventapp.model.data.MenuItem viewModelMenu = null;
    String viewModelMenuName = null;
    com.draverix.eventapp.viewmodel.menu.MenuItemViewModel viewModel = mViewModel;
    ListItemMenuTestBindingImpl.OnClickListenerImpl viewModelOnClickListenerAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null model leaves colour 0 and null text, icon and listener, which clears the views and
      // their click handling.
      if (viewModel != null) {
        // read viewModel.textColor
        viewModelTextColor = viewModel.getTextColor();


        // read viewModel::onClick
        viewModelOnClickListenerAndroidViewViewOnClickListener = (viewModelOnClickListener == null) ? (viewModelOnClickListener = new ListItemMenuTestBindingImpl.OnClickListenerImpl()) : viewModelOnClickListener;
        // setValue returns null for a null model, but here it only runs with a non-null one.
        viewModelOnClickListenerAndroidViewViewOnClickListener = viewModelOnClickListenerAndroidViewViewOnClickListener.setValue(viewModel);


        // read viewModel.menu
        viewModelMenu = viewModel.getMenu();
      }


      // The menu can be null on a non-null model; the name and icon then stay null.
      if (viewModelMenu != null) {
        // read viewModel.menu.icon
        viewModelMenuIcon = viewModelMenu.getIcon();
        // read viewModel.menu.name
        viewModelMenuName = viewModelMenu.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.draverix.eventapp.util.BindingAdaptersKt.loadInside(this.imageView2, viewModelMenuIcon);
      // All three views share one listener, so tapping any of them calls the model's onClick with
      // the tapped view.
      this.imageView2.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
      this.imageViewIconBg.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
      this.iconText.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, viewModelMenuName);
      this.iconText.setTextColor(viewModelTextColor);
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private MenuItemViewModel value;

    public OnClickListenerImpl setValue(MenuItemViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/

}
