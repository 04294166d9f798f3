/*
 * Typed holder for the PDF layout: a PDFView viewer, a ProgressBar and a PdfViewModel reference.
 * Static inflate and bind calls go through ViewDataBinding with R.layout.fragment_pdf. The
 * concrete subclass supplies both views and implements setViewModel.
 */
package com.draverix.eventapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.R;
import com.draverix.eventapp.viewmodel.PdfViewModel;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Base binding for R.layout.fragment_pdf: the PDF viewer and its progress bar.
 */
public abstract class FragmentPdfBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final PDFView pdfViewer;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel only reads it.
   */
  @Bindable
  protected PdfViewModel mViewModel;

  /**
   * The parameter order is Progress then pdfViewer, the reverse of the indices the subclass maps
   * (pdf_viewer 1, Progress 2), so it passes bindings[2] first.
   */
  protected FragmentPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar Progress, PDFView pdfViewer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progress = Progress;
    this.pdfViewer = pdfViewer;
  }

  public abstract void setViewModel(@Nullable PdfViewModel viewModel);

  @Nullable
  public PdfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, null, false, component);
  }

  public static FragmentPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout maps to a different binding type.
    return (FragmentPdfBinding)bind(component, view, R.layout.fragment_pdf);
  }
}
