/*
 * Concrete binding for fragment_web that shows the view model's HTML in a web view. setViewModel
 * sets dirty flag 0x1 and invalidateAll sets 0x2, and each then requests a rebind. executeBindings
 * snapshots and clears the flags under the lock and reads getHtml when either flag is set. It
 * resets the web view background only on a full invalidation, then loads the HTML.
 */
package com.draverix.eventapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.BR;

public class FragmentWebBindingImpl extends FragmentWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: index 0 is the FrameLayout root and index 1 is the web view. No
        // view is looked up by id alone, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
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
            setViewModel((com.draverix.eventapp.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draverix.eventapp.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the view model does not trigger a
        // rebind here; only setViewModel or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draverix.eventapp.viewmodel.WebViewModel viewModel = mViewModel;
        java.lang.String viewModelHtml = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.html
                    viewModelHtml = viewModel.getHtml();
                }
        }
        // Runs only when flag 0x2 is set, so the background is reset to color 0 on the first pass
        // and after invalidateAll, but not after setViewModel alone. For example, flags 0x1 give
        // 0x1 & 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

                // read com.draverix.eventapp.util.BindingAdaptersKt.setBackgroundColorBinding(webView, 0)
            com.draverix.eventapp.util.BindingAdaptersKt.setBackgroundColorBinding(this.webView, 0);
        }
        // The background call comes before loadHtml within the same pass; with a null view model,
        // loadHtml receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read com.draverix.eventapp.util.BindingAdaptersKt.loadHtml(webView, viewModel.getHtml())
                com.draverix.eventapp.util.BindingAdaptersKt.loadHtml(this.webView, viewModelHtml);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
