/*
 * Declares the typed view holder for the fragment_gallery layout: the gallery RecyclerView, the
 * gallery-type chooser container and the bindable GalleryViewModel, with setViewModel left to a
 * concrete subclass. The static inflate and bind factories all resolve to that one layout id,
 * using the default DataBindingComponent unless a component is passed.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;

public abstract class FragmentGalleryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gallery;
    @NonNull
    public final android.widget.LinearLayout galleryTypeChooser;
    @Bindable
    protected com.draverix.eventapp.viewmodel.gallery.GalleryViewModel mViewModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable slots the
     * subclass registers.
     */
    protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView gallery, android.widget.LinearLayout galleryTypeChooser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gallery = gallery;
        this.galleryTypeChooser = galleryTypeChooser;
    }

    /**
     * In FragmentGalleryBindingImpl this stores the model in mViewModel, marks it dirty and
     * requests a rebind; getViewModel returns that field.
     */
    public abstract void setViewModel(@Nullable com.draverix.eventapp.viewmodel.gallery.GalleryViewModel viewModel);

    @Nullable
    public com.draverix.eventapp.viewmodel.gallery.GalleryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates fragment_gallery into parent, attaching only if attachToParent is true, and
        // returns its binding as this type.
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToParent false, so the returned root is not attached to anything.
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, null, false, component);
    }
    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated view, looked up under the fragment_gallery layout id.
        return (FragmentGalleryBinding)bind(component, view, R.layout.fragment_gallery);
    }
}
