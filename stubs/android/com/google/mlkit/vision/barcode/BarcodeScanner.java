// Stand-in for ML Kit's BarcodeScanner (the ML Kit scanner is native): decodes QR codes with ZXing's
// QRCodeReader when QR is among the requested formats; a frame without a code gives an empty list.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.List;

public class BarcodeScanner {

    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        if ((options.formats & Barcode.FORMAT_QR_CODE) == 0)
            return Tasks.forResult(Collections.emptyList());
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(image.toLuminanceSource()))).getText();
            return Tasks.forResult(Collections.singletonList(new Barcode(text)));
        } catch (ReaderException e) {
            return Tasks.forResult(Collections.emptyList());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Holds no native detector, so there is nothing to release. */
    public void close() {
    }
}
