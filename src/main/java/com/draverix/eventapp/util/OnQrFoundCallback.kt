/*
 * Callback that receives the ML Kit barcodes detected in a scan.
 */
package com.draverix.eventapp.util

import com.google.mlkit.vision.barcode.Barcode

interface OnQrFoundCallback {
    fun onQrFound(barcodes: List<Barcode>)
}
