/*
 * Binds one gallery list item. It loads an image with the crop adapter, tints an icon with the
 * event's main color, shows the folder name as text, and sets a click listener on the root that
 * forwards to the view model. setViewModel raises dirty flag 0x1 and invalidateAll raises 0x2.
 * executeBindings snapshots and clears them under the lock, walks viewModel.event, folder and
 * image with null checks, then applies all values in one block. A single OnClickListenerImpl is
 * kept across passes and repointed at the current view model.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

public class ListItemImageBindingImpl extends ListItemImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Created lazily on the first pass that has a view model and reused afterwards, so rebinding
     * does not allocate a new listener each time.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnImageClickAndroidViewViewOnClickListener;

    public ListItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 is the ConstraintLayout root, 1 is imageView4, 2 is the
        // tinted icon and 3 is textView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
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
            setViewModel((com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel ViewModel) {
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
            // Copying and then zeroing the flags under the lock means that changes arriving during
            // this pass set fresh flags and get their own pass.
            mDirtyFlags = 0;
        }
        java.lang.String textViewJavaLangObjectNullStringFolderFolderName = null;
        com.draverix.eventapp.model.data.Event viewModelEvent = null;
        com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnImageClickAndroidViewViewOnClickListener = null;
        com.draverix.eventapp.model.data.Folder viewModelFolder = null;
        java.lang.String viewModelFolderFolderName = null;
        java.lang.String viewModelImageImage = null;
        com.draverix.eventapp.model.data.Image viewModelImage = null;
        int viewModelEventMainColor = 0;

        // Both the value reads and the view updates are gated on 0x3, so a pass with neither flag
        // set leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.event
                    viewModelEvent = viewModel.getEvent();
                }
                // viewModel is non-null here, so setValue returns the reused listener itself. When
                // the view model is null this block is skipped, the local stays null, and the
                // root's click listener is cleared.
                if (viewModel != null) {
                    // read viewModel::onImageClick
                    viewModelOnImageClickAndroidViewViewOnClickListener = (((mViewModelOnImageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnImageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnImageClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.folder
                    viewModelFolder = viewModel.getFolder();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }



                // mainColor stays 0 when there is no event, so the icon is tinted with color 0.
                if (viewModelEvent != null) {
                    // read viewModel.event.mainColor
                    viewModelEventMainColor = viewModelEvent.getMainColor();
                }

                if (viewModelFolder != null) {
                    // read viewModel.folder.folderName
                    viewModelFolderFolderName = viewModelFolder.getFolderName();
                }
                if (viewModelImage != null) {
                    // read viewModel.image.image
                    viewModelImageImage = viewModelImage.getImage();
                }


                // Yields the folder name when a folder exists and null otherwise, so the text view
                // is cleared when the folder is missing.
                textViewJavaLangObjectNullStringFolderFolderName = ((viewModelFolder) != (null)) ? (viewModelFolderFolderName) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draverix.eventapp.util.BindingAdaptersKt.loadCrop(this.imageView4, viewModelImageImage);
            this.mboundView0.setOnClickListener(viewModelOnImageClickAndroidViewViewOnClickListener);
            com.draverix.eventapp.util.BindingAdaptersKt.setTint(this.mboundView2, viewModelEventMainColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textViewJavaLangObjectNullStringFolderFolderName);
        // ImageView.setImageTintList exists only from API 21, so on older builds this tint is
        // skipped and only setTint applies.
        if (getBuildSdkInt() >= 21) {
                this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelEventMainColor));
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel value;
        /**
         * Returning null for a null model lets the result go straight to setOnClickListener to
         * clear the listener.
         */
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.gallery.ImageItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because the binding attaches
            // it only from a setValue call with a non-null model.
            this.value.onImageClick(view); 
        }
    }
}
