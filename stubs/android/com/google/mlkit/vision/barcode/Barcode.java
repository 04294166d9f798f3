// Stand-in for ML Kit's Barcode (the ML Kit scanner is native): a code decoded by ZXing.
package com.google.mlkit.vision.barcode;

public class Barcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
