/*
 * Binds a ChooseLanguageViewModel to a language-chooser screen. The screen has a progress bar, a
 * flag image, and left and right arrow buttons inside a container whose alpha and visibility
 * follow the model. It also has a check-in button and its label. Each of the five observables read
 * from the model holds its own local slot (0–4), and a change to one sets its own bit in
 * mDirtyFlags through onFieldChange; setViewModel sets bit 5 and invalidateAll sets bit 6. A
 * requested rebind ends in executeBindings, which snapshots and clears those bits, re-reads only
 * the observables whose mask is hit, re-registers them and pushes their values to the views, while
 * the three click listener objects are cached and only re-pointed at the current model.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

public class FragmentChooseLanguageBindingImpl extends FragmentChooseLanguageBinding {

    /**
     * Both are null, so there are no included layouts and no view is placed by its android id;
     * mapBindings finds all eight views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView loginButtonText;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.ImageView leftButton;
    @NonNull
    private final android.widget.ImageView rightButton;
    @NonNull
    private final android.widget.LinearLayout languageSelectContainer;
    @Nullable
    private final android.widget.ImageView flagImage;
    /**
     * Each listener is created on the first pass that has a non-null view model and reused
     * afterwards; setValue only re-points it.
     */
    private OnClickListenerImpl1 leftClickListener;
    private OnClickListenerImpl2 enterClickListener;
    private OnClickListenerImpl rightClickListener;

    public FragmentChooseLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots: the root at 0 and the tagged views at 1–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChooseLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable slots, matching cases 0–4 of onFieldChange and the
        // updateRegistration calls; bindings[6] becomes the base class's checkInBtn.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[6]
            );
        // Each view's tag is cleared once it has been mapped, so the marker used to locate it does
        // not stay on the view.
        this.checkInBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.languageSelectContainer = (android.widget.LinearLayout) bindings[1];
        this.languageSelectContainer.setTag(null);
        this.leftButton = (android.widget.ImageView) bindings[2];
        this.leftButton.setTag(null);
        this.flagImage = (android.widget.ImageView) bindings[3];
        this.flagImage.setTag(null);
        this.rightButton = (android.widget.ImageView) bindings[4];
        this.rightButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.loginButtonText = (android.widget.TextView) bindings[7];
        this.loginButtonText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with bit 6 alone and schedules the
        // first pass; every mask in executeBindings includes 0x40, so that pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 6 already selects every block in
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from an observable, setViewModel or invalidateAll,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares only the viewModel variable; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.ChooseLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.ChooseLanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 5 is part of every mask, so a new or null model makes the next pass re-read and
            // re-register all five observables and re-point the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 progressVisibility, 1 loginBtn,
        // 2 flag, 3 container alpha, 4 container visibility. A true return tells the library a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoginBtn((com.draverix.eventapp.model.data.DatabaseObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLanguageSelectContainerAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeViewModelLanguageSelectContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableBoolean ViewModelProgressVisibility, int fieldId) {
        // Only a BR._all notification marks the slot dirty; a change reported under any other
        // field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 selects only the loginBtn read and the setText write, through mask 0x62.
     */
    private boolean onChangeViewModelLoginBtn(com.draverix.eventapp.model.data.DatabaseObservableString ViewModelLoginBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 selects only the flag read and the loadCrop call, through mask 0x64.
     */
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableField<java.lang.String> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 selects only the alpha read and setAlpha, through mask 0x68.
     */
    private boolean onChangeViewModelLanguageSelectContainerAlpha(androidx.databinding.ObservableFloat ViewModelLanguageSelectContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 selects only the visibility read and setVisible on the container, through mask 0x70,
     * independently of the alpha on the same view.
     */
    private boolean onChangeViewModelLanguageSelectContainerVisibility(androidx.databinding.ObservableBoolean ViewModelLanguageSelectContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the model or an observable is null. For
        // example, setViewModel(null) passes false to both setVisible calls, sets alpha 0, sets
        // null text and removes all three click listeners.
        boolean viewModelProgressVisibilityGet = false;
        java.lang.String viewModelLoginBtnGet = null;
        float viewModelLanguageSelectContainerAlphaGet = 0;
        com.draverix.eventapp.viewmodel.ChooseLanguageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelProgressVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFlag = null;
        com.draverix.eventapp.model.data.DatabaseObservableString viewModelLoginBtn = null;
        java.lang.String viewModelFlagGet = null;
        boolean viewModelLanguageSelectContainerVisibilityGet = false;
        OnClickListenerImpl2 viewModelEnterClickSetValue = null;
        androidx.databinding.ObservableFloat viewModelLanguageSelectContainerAlpha = null;
        OnClickListenerImpl viewModelRightClickSetValue = null;
        androidx.databinding.ObservableBoolean viewModelLanguageSelectContainerVisibility = null;
        OnClickListenerImpl1 viewModelLeftClickSetValue = null;

        // 0x7f covers bits 0–6; when none are set, the reads are skipped and none of the view
        // writes below match either.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is bits 0, 5 and 6. A progressVisibility change alone leaves 0x01, and 0x01 &
            // 0x61 = 0x01, so this block runs. Against 0x64, 0x68, 0x70, 0x62 and 0x60 the result
            // is 0, so nothing else is read or written.
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                }
                // Ties slot 0 to the current model's observable (null clears the slot), so its
                // later changes arrive as onFieldChange case 0.
                updateRegistration(0, viewModelProgressVisibility);


                if (viewModelProgressVisibility != null) {
                    // read viewModel.progressVisibility.get()
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                }
                updateRegistration(2, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.flag.get()
                    viewModelFlagGet = viewModelFlag.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.languageSelectContainerAlpha
                    viewModelLanguageSelectContainerAlpha = viewModel.getLanguageSelectContainerAlpha();
                }
                updateRegistration(3, viewModelLanguageSelectContainerAlpha);


                if (viewModelLanguageSelectContainerAlpha != null) {
                    // read viewModel.languageSelectContainerAlpha.get()
                    viewModelLanguageSelectContainerAlphaGet = viewModelLanguageSelectContainerAlpha.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.languageSelectContainerVisibility
                    viewModelLanguageSelectContainerVisibility = viewModel.getLanguageSelectContainerVisibility();
                }
                updateRegistration(4, viewModelLanguageSelectContainerVisibility);


                if (viewModelLanguageSelectContainerVisibility != null) {
                    // read viewModel.languageSelectContainerVisibility.get()
                    viewModelLanguageSelectContainerVisibilityGet = viewModelLanguageSelectContainerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loginBtn
                    viewModelLoginBtn = viewModel.getLoginBtn();
                }
                updateRegistration(1, viewModelLoginBtn);


                if (viewModelLoginBtn != null) {
                    // read viewModel.loginBtn.get()
                    viewModelLoginBtnGet = viewModelLoginBtn.get();
                }
        }
            // Only bits 5 and 6 rebuild the listeners; observable changes never do. With a null
            // model the locals stay null, and the buttons lose their listeners below.
            if ((dirtyFlags & 0x60L) != 0) {
                        if(viewModel != null) {
                            // read viewModel::onRightClicked
                            viewModelRightClickSetValue = ((((rightClickListener == null) ? (rightClickListener = new OnClickListenerImpl()) : rightClickListener).setValue(viewModel)));
                            // read viewModel::onLeftClicked
                            viewModelLeftClickSetValue = ((((leftClickListener == null) ? (leftClickListener = new OnClickListenerImpl1()) : leftClickListener).setValue(viewModel)));
                            // read viewModel::enterClick
                            viewModelEnterClickSetValue = ((((enterClickListener == null) ? (enterClickListener = new OnClickListenerImpl2()) : enterClickListener).setValue(viewModel)));
                        }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // checkInBtn forwards to enterClick, leftButton to onLeftClicked and rightButton to
            // onRightClicked.
            this.checkInBtn.setOnClickListener(viewModelEnterClickSetValue);
            this.leftButton.setOnClickListener(viewModelLeftClickSetValue);
            this.rightButton.setOnClickListener(viewModelRightClickSetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // View.setAlpha exists from API 11; on older builds the alpha value is not applied.
            if (getBuildSdkInt() >= 11) {
                this.languageSelectContainer.setAlpha(viewModelLanguageSelectContainerAlphaGet);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.draverix.eventapp.util.BindingAdaptersKt.setVisible(this.languageSelectContainer, viewModelLanguageSelectContainerVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // loadCrop receives null when the model is null, the flag field is null, or the field
            // holds null.
            com.draverix.eventapp.util.BindingAdaptersKt.loadCrop(this.flagImage, viewModelFlagGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.draverix.eventapp.util.BindingAdaptersKt.setVisible(this.progressBar, viewModelProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The library adapter leaves the text untouched when the new value equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginButtonText, viewModelLoginBtnGet);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisibility
        flag 1 (0x2L): viewModel.loginBtn
        flag 2 (0x4L): viewModel.flag
        flag 3 (0x8L): viewModel.languageSelectContainerAlpha
        flag 4 (0x10L): viewModel.languageSelectContainerVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the model the click is forwarded to; replaced on each setValue call.
         */
        private com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value;
        /**
         * Returns null for a null model, so the result can be passed straight to
         * setOnClickListener to clear it; otherwise returns this.
         */
        public OnClickListenerImpl1 setValue(com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The listener is attached only while the model it was last given is non-null.
            this.value.onLeftClicked(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value;
        public OnClickListenerImpl2 setValue(com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on checkInBtn to the bound model's enterClick.
            this.value.enterClick(view); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.ChooseLanguageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on rightButton to the bound model's onRightClicked.
            this.value.onRightClicked(view); 
        }
    }
}
