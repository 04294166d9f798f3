// Stand-in for ML Kit's BarcodeScanning (the ML Kit scanner is native): makes a ZXing-backed scanner.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
