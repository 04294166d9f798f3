/*
 * Binds a video list item to a VideoItemViewModel. It shows either a progress bar or the
 * thumbnail, depending on the model's videoVisible ObservableBoolean, and routes taps on the root
 * layout to the model's onItemClick. executeBindings registers a listener on that
 * ObservableBoolean in local slot 0, so a later set on it arrives through onFieldChange, raises a
 * dirty bit and schedules another pass. Three dirty bits split the work: the observable, the model
 * and a full refresh. The click listener is only rewritten when the model bit or the full-refresh
 * bit is set.
 */
package com.draverix.eventapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.viewmodel.gallery.VideoItemViewModel;

public class ListItemVideoBindingImpl extends ListItemVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Reused between passes; setValue repoints it at the current model.
   */
  @Nullable
  private OnClickListenerImpl viewModelOnItemClickListener;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

  @NonNull
  private final android.widget.ProgressBar progressBar;

  public ListItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three tagged views are collected; both static tables are null because there are no includes
    // or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable slot, which is used for videoVisible.
    super(bindingComponent, root, 1
        , (com.google.android.youtube.player.YouTubeThumbnailView) bindings[2]
        );
    this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.itemLayout.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.thumbnailView.setTag(null);
    setRootTag(root);
    // The first pass is queued here, replacing the all-ones start value with 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit; it falls under both the 0x7 and the 0x6 masks, so every view
      // is rewritten.
      mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      setViewModel((com.draverix.eventapp.viewmodel.gallery.VideoItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VideoItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks a new model; for example, a clean binding becomes 0x2, which matches both masks,
      // so both visibility and the listener are rebound.
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field; any other id reports no change.
        return onChangeViewModelVideoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelVideoVisible(
      androidx.databinding.ObservableBoolean ViewModelVideoVisible, int fieldId) {
    // ObservableBoolean.set notifies with BR._all, so only that id raises bit 0x1; returning true
    // tells the base class to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clear happen under the lock, so changes made during the pass set fresh
      // bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelVideoVisibleGet = false;
    boolean notViewModelVideoVisibleGet = false;
    VideoItemViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelVideoVisible = null;
    ListItemVideoBindingImpl.OnClickListenerImpl viewModelOnItemClickListenerAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.videoVisible
        viewModelVideoVisible = viewModel.getVideoVisible();
      }
      // Moves the slot 0 listener to the current ObservableBoolean, or drops it when the model or
      // its field is null, so a replaced model's flag no longer dirties this binding.
      updateRegistration(0, viewModelVideoVisible);


      // A missing model or field leaves the flag false, so the progress bar gets true and the
      // thumbnail gets false.
      if (viewModelVideoVisible != null) {
        // read viewModel.videoVisible.get()
        viewModelVideoVisibleGet = viewModelVideoVisible.get();
      }
      // read !viewModel.videoVisible.get()
      notViewModelVideoVisibleGet = !viewModelVideoVisibleGet;
      // Only a model change or a full refresh rebuilds the listener; a videoVisible change alone
      // (0x1) skips it, and with a null model the listener stays null.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        // read viewModel::onItemClick
        viewModelOnItemClickListenerAndroidViewViewOnClickListener = (viewModelOnItemClickListener == null) ? (viewModelOnItemClickListener = new ListItemVideoBindingImpl.OnClickListenerImpl()) : viewModelOnItemClickListener;
        viewModelOnItemClickListenerAndroidViewViewOnClickListener = viewModelOnItemClickListenerAndroidViewViewOnClickListener.setValue(viewModel);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Example: dirtyFlags 0x1 fails the 0x6 mask, so the old listener stays; 0x2 or 0x4 rewrites
      // it, and a null model clears it.
      this.itemLayout.setOnClickListener(viewModelOnItemClickListenerAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The two views always receive opposite values: videoVisible true sends false to the
      // progress bar and true to the thumbnail.
      com.draverix.eventapp.util.BindingAdaptersKt.setVisible(this.progressBar, notViewModelVideoVisibleGet);
      com.draverix.eventapp.util.BindingAdaptersKt.setVisible(this.thumbnailView, viewModelVideoVisibleGet);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private VideoItemViewModel value;

    /**
     * Returning null for a null model lets setOnClickListener clear the handler.
     */
    public OnClickListenerImpl setValue(VideoItemViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onItemClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.videoVisible
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/

}
