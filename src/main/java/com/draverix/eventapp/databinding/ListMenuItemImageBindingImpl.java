/*
 * Ties one grid cell to an ImageItemMenuViewModel. The root ConstraintLayout gets a listener that
 * calls onImageClick, and imageView8 gets the image string through loadCrop. setViewModel and
 * invalidateAll only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and applies the views. There are two flags and
 * both are tested with one mask, so either bit reruns every binding.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

/**
 * Binding for one folder image cell: loads the image and forwards a click on the cell to the view
 * model.
 */
public class ListMenuItemImageBindingImpl extends ListMenuItemImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnImageClickAndroidViewViewOnClickListener;

    public ListMenuItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tagged views to collect: bindings[0] is the root layout and
        // bindings[1] the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListMenuItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the binding tags that mapBindings used to find the views leaves the tags free
        // for other code.
        this.imageView8.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, yet nothing is lost: the 0x3 mask in executeBindings
                // fires for 0x1, 0x2 or both. For example, a pending 0x1 from setViewModel becomes
                // 0x2 here, and the pass still reads the current model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits; this layout has no included bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the value is cast, so an object of another type
        // throws ClassCastException. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit alongside this one.
            mDirtyFlags |= 0x1L;
        }
        // Informs property listeners of this binding that viewModel changed, then schedules the
        // binding pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields, and no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setViewModel arriving during the
            // pass sets a fresh bit and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnImageClickAndroidViewViewOnClickListener = null;
        com.draverix.eventapp.model.data.Image viewModelImage = null;
        java.lang.String viewModelImageImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the listener and image string stay null, so the pass removes
                // the click listener and hands null to loadCrop. Otherwise one OnClickListenerImpl
                // is created once and reused, repointed at the current model on each pass.
                if (viewModel != null) {
                    // read viewModel::onImageClick
                    viewModelOnImageClickAndroidViewViewOnClickListener = (((mViewModelOnImageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnImageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnImageClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }


                // A model whose image is null also leads to a null string for loadCrop.
                if (viewModelImage != null) {
                    // read viewModel.image.image
                    viewModelImageImage = viewModelImage.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string, possibly null, goes to the loadCrop adapter, and the listener is
            // applied in the same pass, so both always reflect the same model.
            com.draverix.eventapp.util.BindingAdaptersKt.loadCrop(this.imageView8, viewModelImageImage);
            this.mboundView0.setOnClickListener(viewModelOnImageClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by each binding pass; onClick forwards to whatever model was set last.
         */
        private com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.gallery.ImageItemMenuViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller store no listener at all on the
            // view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the clicked view, here the cell's root layout.
            this.value.onImageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
