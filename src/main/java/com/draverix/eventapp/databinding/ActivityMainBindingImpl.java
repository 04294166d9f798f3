/*
 * Binds the main screen's top bar to a MainViewModel, covering the back, notification and profile
 * buttons, the bar background view and the title text. Six observables from the view model (barBg,
 * backPadding, title, backTint, isMenuActive, userButtonVisibility) are each registered under
 * local field ids 0 to 5 and map to dirty bits 0x1 to 0x20. The view model itself is bit 0x40, and
 * invalidateAll is bit 0x80. When an observable fires, onFieldChange sets its bit and a rebind
 * follows; executeBindings then takes and clears the bits and runs only the blocks whose mask
 * includes a set bit. Every mask contains 0xc0, so a new view model or a full invalidate refreshes
 * all views.
 */
package com.draverix.eventapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The top bar and content layout have ids but no bound values, so they fill slots 6 and 7;
        // slots 0 to 5 hold the views that carry bound values.
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnBackClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnNotiClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnProfileClickedAndroidViewViewOnClickListener;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total: six views with bound values plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of tracked observable fields, matching local field ids 0 to 5
        // handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // back, noti and profile were assigned by the base constructor from the cast slots above,
        // so their tags can be cleared here alongside the private views.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.noti.setTag(null);
        this.profile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x80, which every mask in executeBindings includes, so the next
                // pass rebinds every view and re-registers every observable.
                mDirtyFlags = 0x80L;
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
            setViewModel((com.draverix.eventapp.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 also passes every mask, so a new view model causes all six observables to
            // be re-read and re-registered under their slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each cast
        // relies on that pairing; unknown ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarBg((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelBackPadding((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBackTint((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsMenuActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelUserButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelBarBg(androidx.databinding.ObservableFloat ViewModelBarBg, int fieldId) {
        // Any other fieldId returns false, so a change to a sub-property alone does not mark the
        // bar dirty or request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2; each handler owns a distinct bit so executeBindings can tell
     * which observable changed.
     */
    private boolean onChangeViewModelBackPadding(androidx.databinding.ObservableInt ViewModelBackPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackTint(androidx.databinding.ObservableInt ViewModelBackTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 here drives only the back icon choice; the other handlers below follow the same
     * shape.
     */
    private boolean onChangeViewModelIsMenuActive(androidx.databinding.ObservableBoolean ViewModelIsMenuActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserButtonVisibility(androidx.databinding.ObservableInt ViewModelUserButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets notifications that arrive during
            // this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, 0, 0.0f or false. A skipped read block is paired with a skipped
        // apply block using the same mask, so unread defaults are never applied, while a null view
        // model makes the defaults the applied values.
        androidx.databinding.ObservableBoolean viewModelIsMenuActive = null;
        int viewModelBackTintGet = 0;
        float viewModelBarBgGet = 0.0f;
        android.graphics.drawable.Drawable viewModelIsMenuActiveGetBackViewContextGetDrawableBackViewContextGetDrawableR_drawable_ic_menuBackViewContextGetDrawableR_drawable_ic_back_arrow_v2 = null;
        android.view.View.OnClickListener viewModelOnNotiClickedAndroidViewViewOnClickListener = null;
        int viewModelEventSecondaryColor = 0;
        androidx.databinding.ObservableInt viewModelBackTint = null;
        com.draverix.eventapp.model.data.Event viewModelEvent = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelUserButtonVisibilityGet = 0;
        androidx.databinding.ObservableFloat viewModelBarBg = null;
        OnClickListenerImpl viewModelOnBackClickedAndroidViewViewOnClickListener = null;
        com.draverix.eventapp.viewmodel.MainViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnProfileClickedAndroidViewViewOnClickListener = null;
        int viewModelEventMainColor = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        boolean viewModelIsMenuActiveGet = false;
        androidx.databinding.ObservableInt viewModelUserButtonVisibility = null;
        int viewModelBackPaddingGet = 0;
        androidx.databinding.ObservableInt viewModelBackPadding = null;

        // Listeners and event colors depend only on the view model reference, not on any
        // observable, so they refresh only when bit 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    if (mViewModelOnBackClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnBackClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Each listener object is created once and re-pointed at the current view
                    // model on later passes.
                    viewModelOnBackClickedAndroidViewViewOnClickListener = mViewModelOnBackClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.event
                    viewModelEvent = viewModel.getEvent();
                    // read viewModel::onNotiClicked
                    if (mViewModelOnNotiClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnNotiClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnNotiClickedAndroidViewViewOnClickListener = mViewModelOnNotiClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onProfileClicked
                    if (mViewModelOnProfileClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnProfileClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelOnProfileClickedAndroidViewViewOnClickListener = mViewModelOnProfileClickedAndroidViewViewOnClickListener.setValue(viewModel);
                }
            // A null event leaves both colors at 0; these then become the bar background and the
            // title and icon color below.
            if (viewModelEvent != null) {
                // read viewModel.event.secondaryColor
                viewModelEventSecondaryColor = viewModelEvent.getSecondaryColor();
                // read viewModel.event.mainColor
                viewModelEventMainColor = viewModelEvent.getMainColor();
            }
        }

        // For example, if only barBg fired, the flags are 0x1; 0x1 & 0xc1 is non-zero, so this
        // block runs, while 0x1 & 0xc2 = 0 skips the padding block.
        if ((dirtyFlags & 0xc1L) != 0) {


            if (viewModel != null) {
                // read viewModel.barBg
                viewModelBarBg = viewModel.getBarBg();
            }
            // Ties slot 0 to whichever barBg observable is current, so its later changes arrive at
            // onFieldChange as field 0 and set bit 0x1.
            updateRegistration(0, viewModelBarBg);


            if (viewModelBarBg != null) {
                // read viewModel.barBg.get()
                viewModelBarBgGet = viewModelBarBg.get();
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


            if (viewModel != null) {
                // read viewModel.backPadding
                viewModelBackPadding = viewModel.getBackPadding();
            }
            // Slot 1 pairs with bit 0x2; a null observable leaves the padding value at 0.
            updateRegistration(1, viewModelBackPadding);


            if (viewModelBackPadding != null) {
                // read viewModel.backPadding.get()
                viewModelBackPaddingGet = viewModelBackPadding.get();
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            // Slot 2 pairs with bit 0x4; a null observable leaves the title string null.
            updateRegistration(2, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


            if (viewModel != null) {
                // read viewModel.backTint
                viewModelBackTint = viewModel.getBackTint();
            }
            // Slot 3 pairs with bit 0x8; the tint value read here is shared by all three buttons.
            updateRegistration(3, viewModelBackTint);


            if (viewModelBackTint != null) {
                // read viewModel.backTint.get()
                viewModelBackTintGet = viewModelBackTint.get();
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            if (viewModel != null) {
                // read viewModel.isMenuActive
                viewModelIsMenuActive = viewModel.isMenuActive();
            }
            // Slot 4 pairs with bit 0x10, the only bit outside 0xc0 that changes the back icon.
            updateRegistration(4, viewModelIsMenuActive);


            // A null observable leaves the flag false, which selects ic_back_arrow_v2 below, while
            // true selects ic_menu; both are loaded through AppCompatResources with the back
            // button's context.
            if (viewModelIsMenuActive != null) {
                // read viewModel.isMenuActive.get()
                viewModelIsMenuActiveGet = viewModelIsMenuActive.get();
            }
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelIsMenuActiveGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read viewModel.isMenuActive.get() ? @drawable/ic_menu : @drawable/ic_back_arrow_v2
            viewModelIsMenuActiveGetBackViewContextGetDrawableBackViewContextGetDrawableR_drawable_ic_menuBackViewContextGetDrawableR_drawable_ic_back_arrow_v2 = viewModelIsMenuActiveGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(back.getContext(), R.drawable.ic_menu) : androidx.appcompat.content.res.AppCompatResources.getDrawable(back.getContext(), R.drawable.ic_back_arrow_v2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {


            if (viewModel != null) {
                // read viewModel.userButtonVisibility
                viewModelUserButtonVisibility = viewModel.getUserButtonVisibility();
            }
            // Slot 5 pairs with bit 0x20; a null observable leaves visibility at 0.
            updateRegistration(5, viewModelUserButtonVisibility);


            if (viewModelUserButtonVisibility != null) {
                // read viewModel.userButtonVisibility.get()
                viewModelUserButtonVisibilityGet = viewModelUserButtonVisibility.get();
            }
        }
        // The same backTint value goes to all three buttons so they change together; only bit 0x8
        // or the 0xc0 bits reach this.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.draverix.eventapp.util.BindingAdaptersKt.animateTint(this.back, viewModelBackTintGet);
            com.draverix.eventapp.util.BindingAdaptersKt.animateTint(this.noti, viewModelBackTintGet);
            com.draverix.eventapp.util.BindingAdaptersKt.animateTint(this.profile, viewModelBackTintGet);
        }
        // Padding likewise goes to all three buttons from the one backPadding value.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.draverix.eventapp.util.BindingAdaptersKt.animatePadding(this.back, viewModelBackPaddingGet);
            com.draverix.eventapp.util.BindingAdaptersKt.animatePadding(this.noti, viewModelBackPaddingGet);
            com.draverix.eventapp.util.BindingAdaptersKt.animatePadding(this.profile, viewModelBackPaddingGet);
        }
        // The event's secondary color colors the title and tints the three icons; its main color
        // becomes a ColorDrawable background on the bar view in slot 1.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.back.setOnClickListener(viewModelOnBackClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelEventMainColor));
            this.mboundView3.setTextColor(viewModelEventSecondaryColor);
            this.noti.setOnClickListener(viewModelOnNotiClickedAndroidViewViewOnClickListener);
            this.profile.setOnClickListener(viewModelOnProfileClickedAndroidViewViewOnClickListener);
            // setImageTintList needs API level 21, so older devices skip the icon tint.
            if (getBuildSdkInt() >= 21) {

                this.back.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelEventSecondaryColor));
                this.noti.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelEventSecondaryColor));
                this.profile.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelEventSecondaryColor));
            }
        }
        // Only the menu-state bit or the 0xc0 bits swap the back icon, so a title change alone
        // does not reload the drawables.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.back, viewModelIsMenuActiveGetBackViewContextGetDrawableBackViewContextGetDrawableR_drawable_ic_menuBackViewContextGetDrawableR_drawable_ic_back_arrow_v2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // barBg's current float is passed to fadeTo on the bar background view, using 0.0f
            // when the observable is null.
            com.draverix.eventapp.util.BindingAdaptersKt.fadeTo(this.mboundView1, viewModelBarBgGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null title observable passes a null string to setFadingText.
            com.draverix.eventapp.util.BindingAdaptersKt.setFadingText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The int goes straight to setVisibility, so it must be one of View.VISIBLE, INVISIBLE
            // or GONE; a null observable gives 0, which is View.VISIBLE.
            this.noti.setVisibility(viewModelUserButtonVisibilityGet);
            this.profile.setVisibility(viewModelUserButtonVisibilityGet);
            // The buttons' words show and hide with them.
            this.titleContainer.findViewById(R.id.noti_word).setVisibility(viewModelUserButtonVisibilityGet);
            this.titleContainer.findViewById(R.id.profile_word).setVisibility(viewModelUserButtonVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.MainViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.MainViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to
            // setOnClickListener, clearing the button's handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not checked; the binding installs this listener only after setValue
            // received a non-null view model.
            this.value.onBackClicked(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl but forwards to onNotiClicked; separate classes let each
     * handler keep its own cached instance.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.draverix.eventapp.viewmodel.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotiClicked(arg0); 
        }
    }
    /**
     * Forwards to onProfileClicked, with the same null handling in setValue as the other two
     * listener classes.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.MainViewModel value;
        public OnClickListenerImpl2 setValue(com.draverix.eventapp.viewmodel.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProfileClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.barBg
        flag 1 (0x2L): viewModel.backPadding
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.backTint
        flag 4 (0x10L): viewModel.isMenuActive
        flag 5 (0x20L): viewModel.userButtonVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isMenuActive.get() ? @drawable/ic_menu : @drawable/ic_back_arrow_v2
        flag 9 (0x200L): viewModel.isMenuActive.get() ? @drawable/ic_menu : @drawable/ic_back_arrow_v2
        flag mapping end*/
}
