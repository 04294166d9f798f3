/*
 * Binds the check-in fragment layout to a CheckInFragmentViewModel. Three observable fields of the
 * model (progressVisible, eventId, eventIdLabel), plus the model reference itself, are tracked as
 * bits of mDirtyFlags. Changes in the observed fields reach onFieldChange, which sets the matching
 * bit; setViewModel sets 0x8, invalidateAll sets 0x10, and each path requests a rebind.
 * executeBindings takes and clears the bits, rereads only the groups whose masks intersect them,
 * moves observers onto the current fields, and then writes results into the views. Typing in the
 * event id field flows the other way, through an inverse listener that writes the text into
 * eventId.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class FragmentCheckInBindingImpl extends FragmentCheckInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 5 to 8 for views that have no bound expressions. Slots 0 to 4 hold
        // tagged views: the root, the label text, the event id field, the check-in button and the
        // container shown from progressVisible.
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.login_logo, 6);
        sViewsWithIds.put(R.id.event_id_container, 7);
        sViewsWithIds.put(R.id.pass_label, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // variables
    @Nullable
    private AfterTextChangedImpl mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    @Nullable
    private OnClickListenerImpl mViewModelEnterClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener eventIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.eventId.get()
            //         is viewModel.eventId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eventId);
            // localize variables for thread safety
            // viewModel
            com.draverix.eventapp.viewmodel.CheckInFragmentViewModel viewModel = mViewModel;
            // viewModel.eventId != null
            boolean viewModelEventIdJavaLangObjectNull = false;
            // viewModel.eventId
            androidx.databinding.ObservableField<java.lang.String> viewModelEventId = null;



            // The write is skipped when the model or its eventId field is null, so typing before a
            // model is set changes nothing.
            viewModelEventIdJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEventIdJavaLangObjectNull) {


                viewModelEventId = viewModel.getEventId();

                viewModelEventIdJavaLangObjectNull = (viewModelEventId) != (null);
                if (viewModelEventIdJavaLangObjectNull) {




                    // Setting eventId notifies its observer, which sets bit 0x2 and schedules
                    // setText on this same field. TextViewBindingAdapter.setText skips the update
                    // when the text is unchanged.
                    viewModelEventId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * -1 sets every bit, so the first pass treats all expressions as dirty.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisible
        flag 1 (0x2L): viewModel.eventId
        flag 2 (0x4L): viewModel.eventIdLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    public FragmentCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, holding slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves observer slots 0, 1 and 2, which updateRegistration uses
        // for the three observable fields.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.checkInBtn.setTag(null);
        this.eventId.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask used in executeBindings (0x19, 0x1a, 0x18, 0x1c), so
                // a full invalidation reruns all four groups.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.draverix.eventapp.viewmodel.CheckInFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.CheckInFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Observers on the old model's fields are not removed here; the next executeBindings moves
        // them through updateRegistration.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each case matches the
        // field registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEventId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEventIdLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableBoolean ViewModelProgressVisible, int fieldId) {
        // Observable fields report a value change with BR._all. Any other id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventId(androidx.databinding.ObservableField<java.lang.String> ViewModelEventId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEventIdLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelEventIdLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.draverix.eventapp.viewmodel.CheckInFragmentViewModel viewModel = mViewModel;
        // viewModel.progressVisible.get()
        boolean viewModelProgressVisibleGet = false;
        // viewModel.eventId.get()
        java.lang.String viewModelEventIdGet = null;
        // viewModel.eventIdLabel.get()
        java.lang.String viewModelEventIdLabelGet = null;
        // viewModel.progressVisible
        androidx.databinding.ObservableBoolean viewModelProgressVisible = null;
        // viewModel.eventId
        androidx.databinding.ObservableField<java.lang.String> viewModelEventId = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;
        android.view.View.OnClickListener viewModelEnterClickAndroidViewViewOnClickListener = null;
        // viewModel.eventIdLabel
        androidx.databinding.ObservableField<java.lang.String> viewModelEventIdLabel = null;
        // viewModel.eventIdLabel != null
        boolean viewModelEventIdLabelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // 0x19 is progressVisible (0x1) | viewModel (0x8) | full (0x10). For example, setViewModel
        // alone gives 0x8, and 0x8 & 0x19 is nonzero, so the field is reread.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                // Moves observer slot 0 to the current field object, or drops it when the field is
                // null. A replaced model's field therefore stops triggering rebinds.
                updateRegistration(0, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.get()
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
        }
        // 0x1a is eventId (0x2) | viewModel (0x8) | full (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventId
                    viewModelEventId = viewModel.getEventId();
                }
                updateRegistration(1, viewModelEventId);


                if (viewModelEventId != null) {
                    // read viewModel.eventId.get()
                    viewModelEventIdGet = viewModelEventId.get();
                }
        }
        // 0x18 leaves out the observable bits: the listeners depend only on the model reference,
        // so a field change alone never rebuilds them.
        if ((dirtyFlags & 0x18L) != 0) {



                // read viewModel.enterClick(android.view.View)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Each listener object is created once per binding and then pointed at the
                    // current model on every pass.
                    if (mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                        mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                    }
                    viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mViewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(viewModel);
                    if (mViewModelEnterClickAndroidViewViewOnClickListener == null) {
                        mViewModelEnterClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelEnterClickAndroidViewViewOnClickListener = mViewModelEnterClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        // 0x1c is eventIdLabel (0x4) | viewModel (0x8) | full (0x10).
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.eventIdLabel
                    viewModelEventIdLabel = viewModel.getEventIdLabel();
                }
                updateRegistration(2, viewModelEventIdLabel);


                viewModelEventIdLabelJavaLangObjectNull = (viewModelEventIdLabel) != (null);
                if (viewModelEventIdLabelJavaLangObjectNull) {




                    viewModelEventIdLabelGet = viewModelEventIdLabel.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model both locals stay null. The button loses its listener, while the
            // text watcher keeps the inverse listener but gets no afterTextChanged callback.
            this.checkInBtn.setOnClickListener(viewModelEnterClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eventId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, viewModelAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)eventIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // viewModelEventIdGet stays null when the model or its eventId is null, and null is
            // what gets written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventId, viewModelEventIdGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEventIdLabelGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value stays false when the model or progressVisible is null, because the local
            // starts as false.
            com.draverix.eventapp.util.BindingAdaptersKt.setVisible(this.mboundView4, viewModelProgressVisibleGet);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.draverix.eventapp.viewmodel.CheckInFragmentViewModel value;
        public AfterTextChangedImpl setValue(com.draverix.eventapp.viewmodel.CheckInFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            // Passes the edited text on to the model stored by the last setValue.
            this.value.afterTextChanged(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draverix.eventapp.viewmodel.CheckInFragmentViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.CheckInFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's enterClick.
            this.value.enterClick(arg0); 
        }
    }
}
