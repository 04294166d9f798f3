/*
 * Binds the default variant of the fullscreen video layout, which has a root RelativeLayout, a
 * close ImageView and the player. Setting a view model ORs dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock, then wires the
 * ImageView's click to the model's onCloseClick through one reused OnClickListenerImpl.
 * setVariable accepts only BR.viewModel.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class ActivityVideoFullscreenBindingImpl extends ActivityVideoFullscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The player goes to slot 2 of the array built by mapBindings; slots 0 and 1 are the root
        // and the close image, which are found by binding tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnCloseClickAndroidViewViewOnClickListener;
    /**
     * -1 sets every bit, so the first pass treats everything as dirty. Bit 0x1 marks a model
     * change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public ActivityVideoFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, holding slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityVideoFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this layout is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.youtube.player.YouTubePlayerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it; 0x2 lies inside mask 0x3, so the next pass
                // rebuilds the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False for any id other than BR.viewModel tells the caller the variable does not
            // belong to this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel viewModel = mViewModel;
        // viewModel.onCloseClick(android.view.View)
        android.view.View.OnClickListener viewModelOnCloseClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers a model change and a full invalidation. For example, after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listener is set.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // Only one listener instance exists per binding; later passes just point it at the
                // current model.
                if (mViewModelOnCloseClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnCloseClickAndroidViewViewOnClickListener = mViewModelOnCloseClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // This runs even when viewModel is null, which passes a null listener and removes any
            // earlier click handler from the image.
            this.mboundView1.setOnClickListener(viewModelOnCloseClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.gallery.VideoFullscreenViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model stored by the last setValue.
            this.value.onCloseClick(arg0); 
        }
    }
}
