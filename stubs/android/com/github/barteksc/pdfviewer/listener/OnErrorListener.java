// Stand-in for android-pdf-viewer (its pdfium renderer is native): called when a document can't load.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
