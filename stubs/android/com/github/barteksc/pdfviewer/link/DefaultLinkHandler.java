// Stand-in for android-pdf-viewer (its pdfium renderer is native): the stand-in draws no pages, so
// there are no links to follow.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultLinkHandler {

    public DefaultLinkHandler(PDFView pdfView) {
    }
}
