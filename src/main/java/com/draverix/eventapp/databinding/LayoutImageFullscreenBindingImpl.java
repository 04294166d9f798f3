/*
 * Concrete binding whose single view is a PhotoView at the layout root, showing the image path
 * taken from the view model. Setting the view model raises dirty flag 0x1 and invalidateAll raises
 * 0x2. Either flag causes executeBindings, after it takes and clears the flags under the lock, to
 * read viewModel.image.image and pass it to the loadInside adapter.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

public class LayoutImageFullscreenBindingImpl extends LayoutImageFullscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.github.chrisbanes.photoview.PhotoView mboundView0;

    public LayoutImageFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, holding the PhotoView that is both the root and the
        // bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutImageFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.github.chrisbanes.photoview.PhotoView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the PhotoView gets a loadInside call before any view model is
        // set, with a null path in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.gallery.ImageFullscreenItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.ImageFullscreenItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full pass is not lost if
            // setViewModel follows before the rebind runs.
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
            // Reading and clearing under the same lock means that a flag set after this point
            // causes another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverix.eventapp.viewmodel.gallery.ImageFullscreenItemViewModel viewModel = mViewModel;
        java.lang.String viewModelImageImage = null;
        com.draverix.eventapp.model.data.Image viewModelImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }


                // Each step of the chain is null-checked. With no view model or no image,
                // viewModelImageImage stays null and loadInside is still called with null.
                if (viewModelImage != null) {
                    // read viewModel.image.image
                    viewModelImageImage = viewModelImage.getImage();
                }


                // read com.draverix.eventapp.util.BindingAdaptersKt.loadInside(mboundView0, viewModel.image.image)
                com.draverix.eventapp.util.BindingAdaptersKt.loadInside(this.mboundView0, viewModelImageImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
