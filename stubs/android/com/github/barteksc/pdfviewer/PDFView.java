// Stand-in for android-pdf-viewer's PDFView (its pdfium renderer is native, so it can't run on the
// JVM): load() checks the file is a PDF ("%PDF-" header, "%%EOF" trailer), counts its page objects
// and reports onLoad(pages) on the main thread, or onError; a loaded document shows a plain white page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /**
         * The handler is dropped here, whereas the library's Configurator keeps it to act on taps
         * on links in the document.
         */
        public Configurator linkHandler(DefaultLinkHandler linkHandler) {
            return this;
        }

        /**
         * The file is read and scanned on the calling thread here, whereas the library decodes the
         * document in a background task before its callbacks run.
         */
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-") || !text.contains("%%EOF"))
                    throw new IOException("Not a PDF file: " + file);
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
                int nbPages = pages;
                main.post(() -> {
                    setBackgroundColor(Color.WHITE);
                    if (onLoad != null) onLoad.loadComplete(nbPages);
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (onError != null) onError.onError(e);
                });
            }
        }
    }
}
