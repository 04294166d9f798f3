/*
 * Concrete binding for fragment_url that pushes the view model's URL into the web view.
 * setViewModel stores the model, sets dirty flag 0x1 and asks for a rebind, while invalidateAll
 * sets flag 0x2. A later executeBindings takes and clears the flags under the object lock. If
 * either flag is set, it reads getUrl and calls the loadUrl adapter. The root and the web view
 * have their tags cleared, and the progress bar is found by its id only.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;
import com.draverix.eventapp.R;

public class FragmentUrlBindingImpl extends FragmentUrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar has no expression, so mapBindings finds it by its id and stores it at
        // slot 2 of the three-slot bindings array.
        sViewsWithIds.put(R.id.Progress, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the web view gets a loadUrl call even if setViewModel is
        // never called; in that case the URL passed is null.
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
            setViewModel((com.draverix.eventapp.viewmodel.UrlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than viewModel, so callers can tell that the variable
            // does not belong to this layout.
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.UrlViewModel ViewModel) {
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
            mDirtyFlags = 0;
        }
        com.draverix.eventapp.viewmodel.UrlViewModel viewModel = mViewModel;
        java.lang.String viewModelUrl = null;

        // 0x3 covers both flags. After only setViewModel the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the URL is reloaded. With no flags set the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.getUrl();
                }


                // read com.draverix.eventapp.util.BindingAdaptersKt.loadUrl(webView, viewModel.getUrl())
                com.draverix.eventapp.util.BindingAdaptersKt.loadUrl(this.webView, viewModelUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
