package com.draverix.eventapp.util

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Scans each camera frame for QR codes only and hands every result list to the callback, including
 * an empty one.
 */
class QrCodeAnalyzer(private val qrFoundCallback: OnQrFoundCallback) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        var inputImage: InputImage? = null

        if (mediaImage != null) {
            // Passing the frame rotation lets the scanner read the code upright.
            inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)

            val options =
                BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            val scanner = BarcodeScanning.getClient(options)

            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->

                    qrFoundCallback.onQrFound(barcodes)

                    for (barcode in barcodes) {
                    }
                }
                .addOnFailureListener { e ->

                }
                // The scanner reads the frame while it runs, so the frame is closed (which lets the
                // camera deliver the next one) and the scanner released only once the scan is done.
                .addOnCompleteListener {
                    scanner.close()
                    image.close()
                }
        } else {
            // A frame that carries no image is closed at once.
            image.close()
        }
    }

}
