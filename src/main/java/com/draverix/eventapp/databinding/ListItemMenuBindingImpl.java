/*
 * Binds a menu list item's views to a MenuItemViewModel. setViewModel or setVariable stores the
 * model and raises a dirty bit, and requestRebind later runs executeBindings. That pass snapshots
 * and clears the bits, reads the text colour, the click handler and the menu's icon and name, then
 * pushes them into the inherited views. The dirty bits live in mDirtyFlags under the instance
 * lock, and every setter and the binding pass share them. No observable fields are tracked, so
 * only a new model or invalidateAll causes a rebind.
 */
package com.draverix.eventapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

public class ListItemMenuBindingImpl extends ListItemMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private OnClickListenerImpl viewModelOnClickListener;

    public ListItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the four bound views into an array indexed by
        // their binding tag; with no includes and no id-only views, both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched; the array slots are
        // passed in the superclass's parameter order, not in index order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find the views hands the tag slots back to
        // the app.
        this.iconLayout.setTag(null);
        this.iconText.setTag(null);
        this.imageView2.setTag(null);
        this.imageViewIconBg.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        // Schedules the first pass so the views are filled even if no model is ever set; the
        // all-ones start value of mDirtyFlags is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; executeBindings masks with 0x3, so this reaches
                // the same code as a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setter or invalidateAll and the next executeBindings, which zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is declared; any other id returns false without casting, so the caller
        // knows the layout ignored it.
        if (BR.viewModel == variableId) {
            setViewModel((com.draverix.eventapp.viewmodel.menu.MenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.menu.MenuItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setting a model on a clean binding turns 0 into 0x1, which the 0x3 mask in
            // executeBindings matches; the OR also keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself before scheduling the view update.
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
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMenuIcon = null;
        com.draverix.eventapp.model.data.MenuItem viewModelMenu = null;
        int viewModelTextColor = 0;
        java.lang.String viewModelMenuName = null;
        com.draverix.eventapp.viewmodel.menu.MenuItemViewModel viewModel = mViewModel;
        // One listener object is reused across passes; setValue only points it at the current
        // model.
        ListItemMenuBindingImpl.OnClickListenerImpl viewModelOnClickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: null text, icon and listener and colour 0,
                // so the views are cleared and their clicks are removed.
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();


                    // read viewModel::onClick
                    viewModelOnClickListenerAndroidViewViewOnClickListener = ((viewModelOnClickListener == null) ? (viewModelOnClickListener = new ListItemMenuBindingImpl.OnClickListenerImpl()) : viewModelOnClickListener).setValue(viewModel);
                    // read viewModel.menu
                    viewModelMenu = viewModel.getMenu();
                }


                // The menu may be null even when a model is set, which leaves the icon and name
                // null.
                if (viewModelMenu != null) {
                    // read viewModel.menu.icon
                    viewModelMenuIcon = viewModelMenu.getIcon();
                    // read viewModel.menu.name
                    viewModelMenuName = viewModelMenu.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes to the text, image and background views, so a tap on any of
            // them calls the model's onClick with the tapped view.
            this.iconText.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, viewModelMenuName);
            this.iconText.setTextColor(viewModelTextColor);
            com.draverix.eventapp.util.BindingAdaptersKt.loadInside(this.imageView2, viewModelMenuIcon);
            this.imageView2.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
            this.imageViewIconBg.setOnClickListener(viewModelOnClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that the shared listener forwards to; it is replaced on every binding pass
         * with a model.
         */
        private com.draverix.eventapp.viewmodel.menu.MenuItemViewModel value;
        public OnClickListenerImpl setValue(com.draverix.eventapp.viewmodel.menu.MenuItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass null to setOnClickListener and
            // clear the handler rather than keep a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
