/*
 * Binds the fullscreen image layout to an ImageFullscreenViewModel. The image view in slot 1 gets
 * the event's main color as its background tint, the secondary color as its image tint, and a
 * click listener that forwards to the view model's onBackClick. Changes come only from
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2). This class tracks no observable fields, so
 * onFieldChange always returns false. executeBindings reads the view model and its event once per
 * pass and applies all values together.
 */
package com.draverix.eventapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class ActivityImageFullscreenBindingImpl extends ActivityImageFullscreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager is located by id into slot 2, which the base constructor exposes as the public
        // pager field.
        sViewsWithIds.put(R.id.pager, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnBackClickAndroidViewViewOnClickListener;

    public ActivityImageFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityImageFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x2, so the first pass applies colors and
        // the listener even with no view model.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a concurrent setViewModel from
            // being lost; its bit goes to the next pass.
            mDirtyFlags = 0;
        }
        // The colors start at 0 and stay 0 when the view model or its event is null, so the tints
        // are then applied with color 0.
        int viewModelEventSecondaryColor = 0;
        com.draverix.eventapp.model.data.Event viewModelEvent = null;
        int viewModelEventMainColor = 0;
        OnClickListenerImpl viewModelOnBackClickAndroidViewViewOnClickListener = null;
        com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.event
                    viewModelEvent = viewModel.getEvent();
                    // read viewModel.onBackClick
                    if (mViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // This branch runs only for a non-null view model, so the local receives the
                    // cached listener instance, now pointing at that view model.
                    viewModelOnBackClickAndroidViewViewOnClickListener = mViewModelOnBackClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            if (viewModelEvent != null) {
                // read viewModel.event.secondaryColor
                viewModelEventSecondaryColor = viewModelEvent.getSecondaryColor();
                // read viewModel.event.mainColor
                viewModelEventMainColor = viewModelEvent.getMainColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draverix.eventapp.util.BindingAdaptersKt.setBackgroundTintBinding(this.mboundView1, viewModelEventMainColor);
            // With a null view model this local stays null, which removes any click listener set
            // on an earlier pass.
            this.mboundView1.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            com.draverix.eventapp.util.BindingAdaptersKt.setTint(this.mboundView1, viewModelEventSecondaryColor);
            // setImageTintList needs API level 21, so older devices get only the setTint adapter
            // call above.
            if (getBuildSdkInt() >= 21) {

                this.mboundView1.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelEventSecondaryColor));
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel value;
        /**
         * Returning null when given null lets the caller pass the result straight to
         * setOnClickListener, which clears the listener.
         */
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.gallery.ImageFullscreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not checked here; the binding installs this listener only after setValue
            // received a non-null view model.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
