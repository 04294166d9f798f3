/*
 * Binds a GalleryViewModel to the gallery screen's photos and videos toggle buttons. Two
 * observable ints, imagesColor and videosColor, occupy local slots 0 and 1 and set dirty bits 0
 * and 1 when they change; setViewModel sets bit 2 and invalidateAll sets bit 3. executeBindings
 * snapshots those bits and re-reads only the affected colors. It applies each color to its
 * button's label and icon, and on a model change or full invalidate it re-points the two cached
 * click listeners at the model. The RecyclerView and chooser container are only located and handed
 * to the base class; nothing is bound to them here.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with android ids get fixed slots: gallery_type_chooser at 7 and gallery at 8. The
        // root and the six tagged views fill 0–6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gallery_type_chooser, 7);
        sViewsWithIds.put(R.id.gallery, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout photosButton;
    @NonNull
    private final android.widget.TextView photosLabel;
    @NonNull
    private final android.widget.ImageView photosIcon;
    @NonNull
    private final android.widget.LinearLayout videosButton;
    @NonNull
    private final android.widget.TextView videosLabel;
    @NonNull
    private final android.widget.ImageView videosIcon;
    private OnClickListenerImpl photosClickListener;
    private OnClickListenerImpl1 videosClickListener;

    public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 view slots, indexed 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, for imagesColor and videosColor; slots 8 and 7 become the base
        // class's gallery and galleryTypeChooser.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photosButton = (android.widget.LinearLayout) bindings[1];
        this.photosButton.setTag(null);
        this.photosLabel = (android.widget.TextView) bindings[2];
        this.photosLabel.setTag(null);
        this.photosIcon = (android.widget.ImageView) bindings[3];
        this.photosIcon.setTag(null);
        this.videosButton = (android.widget.LinearLayout) bindings[4];
        this.videosButton.setTag(null);
        this.videosLabel = (android.widget.TextView) bindings[5];
        this.videosLabel.setTag(null);
        this.videosIcon = (android.widget.ImageView) bindings[6];
        this.videosIcon.setTag(null);
        setRootTag(root);
        // Sets bit 3 alone, which every mask includes, so the first pass writes both colors and
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable exists here; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.gallery.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.GalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 lies in masks 0xd, 0xe and 0xc, so both colors are re-read and re-registered
            // and both listeners are re-pointed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is imagesColor and slot 1 is videosColor, as registered in executeBindings; true
        // requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImagesColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVideosColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImagesColor(androidx.databinding.ObservableInt ViewModelImagesColor, int fieldId) {
        // Only a BR._all notification marks bit 0; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideosColor(androidx.databinding.ObservableInt ViewModelVideosColor, int fieldId) {
        // Bit 1 selects only the videos color block, through mask 0xe.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and clear happen under the lock, so a color change arriving during the pass
        // sets a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model both colors stay 0, which as an ARGB int is fully transparent, and
        // both listeners stay null.
        int viewModelImagesColorGet = 0;
        int viewModelVideosColorGet = 0;
        com.draverix.eventapp.viewmodel.gallery.GalleryViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelImagesColor = null;
        OnClickListenerImpl viewModelPhotosClickSetValue = null;
        androidx.databinding.ObservableInt viewModelVideosColor = null;
        OnClickListenerImpl1 viewModelVideosClickSetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                    // Mask 0xd is bits 0, 2 and 3. An imagesColor change alone leaves 0x1: 0x1 &
                    // 0xd = 0x1 runs this block, while 0x1 & 0xe and 0x1 & 0xc are 0, so the
                    // videos color and the listeners are left alone.
                    if ((dirtyFlags & 0xdL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.imagesColor
                            viewModelImagesColor = viewModel.getImagesColor();
                        }
                        // Ties slot 0 to the current model's imagesColor (null clears the slot),
                        // so its changes arrive as onFieldChange case 0.
                        updateRegistration(0, viewModelImagesColor);


                        if (viewModelImagesColor != null) {
                            // read viewModel.imagesColor.get()
                            viewModelImagesColorGet = viewModelImagesColor.get();
                        }
                    }
                    // Only a model change or a full invalidate re-points the listeners; color
                    // changes never touch them.
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(viewModel != null) {
                            // read viewModel::onPhotosClick
                            viewModelPhotosClickSetValue = ((((photosClickListener == null) ? (photosClickListener = new OnClickListenerImpl()) : photosClickListener).setValue(viewModel)));
                        }
                    }
                    if ((dirtyFlags & 0xeL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.videosColor
                            viewModelVideosColor = viewModel.getVideosColor();
                        }
                        updateRegistration(1, viewModelVideosColor);


                        if (viewModelVideosColor != null) {
                            // read viewModel.videosColor.get()
                            viewModelVideosColorGet = viewModelVideosColor.get();
                        }
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(viewModel != null) {
                            // read viewModel::onVideosClick
                            viewModelVideosClickSetValue = ((((videosClickListener == null) ? (videosClickListener = new OnClickListenerImpl1()) : videosClickListener).setValue(viewModel)));
                        }
                    }
        }
        // A null listener removes any click handling from the button.
        if ((dirtyFlags & 0xcL) != 0) {
            this.photosButton.setOnClickListener(viewModelPhotosClickSetValue);
            this.videosButton.setOnClickListener(viewModelVideosClickSetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // One color drives the label text color, the setTint adapter and, on API 21 and up,
            // the icon's image tint list built from that color.
            this.photosLabel.setTextColor(viewModelImagesColorGet);
            com.draverix.eventapp.util.BindingAdaptersKt.setTint(this.photosIcon, viewModelImagesColorGet);
            // ImageView.setImageTintList exists from API 21; below that only setTint is applied.
            if (getBuildSdkInt() >= 21) {
                this.photosIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelImagesColorGet));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.videosLabel.setTextColor(viewModelVideosColorGet);
            com.draverix.eventapp.util.BindingAdaptersKt.setTint(this.videosIcon, viewModelVideosColorGet);
            if (getBuildSdkInt() >= 21) {
                this.videosIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelVideosColorGet));
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imagesColor
        flag 1 (0x2L): viewModel.videosColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.gallery.GalleryViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener;
         * otherwise returns this.
         */
        public OnClickListenerImpl1 setValue(com.draverix.eventapp.viewmodel.gallery.GalleryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on videosButton to the model given in the last setValue.
            this.value.onVideosClick(view); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.gallery.GalleryViewModel value;
        /**
         * Same null rule as the videos listener: a null model yields a null listener.
         */
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.gallery.GalleryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on photosButton to the bound model's onPhotosClick.
            this.value.onPhotosClick(view); 
        }
    }
}
