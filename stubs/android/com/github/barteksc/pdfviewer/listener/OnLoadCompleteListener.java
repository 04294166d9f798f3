// Stand-in for android-pdf-viewer (its pdfium renderer is native): called once a document loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
