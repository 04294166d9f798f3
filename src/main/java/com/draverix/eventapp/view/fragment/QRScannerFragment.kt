/*
 * Runs a QR scanner screen. Once the camera provider is ready, it binds a back-camera preview and
 * an image analysis that runs QrCodeAnalyzer on its own single thread, reporting back to this
 * fragment. onQrFound takes the first code's raw value and the stored token and sends both through
 * ServiceManager.activateReward. Every outcome shows a dialog and then pops the fragment off the
 * parent's back stack. codeFound lets at most one request out per fragment instance, and onDestroy
 * shuts the analyzer thread down.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.draverix.eventapp.R
import com.draverix.eventapp.model.service.managers.ServiceManager
import com.draverix.eventapp.util.OnQrFoundCallback
import com.draverix.eventapp.util.QrCodeAnalyzer
import com.draverix.eventapp.util.getToken
import com.draverix.eventapp.util.lifecycleActivity
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.util.showInfoDialog
import com.draverix.eventapp.view.activity.GameActivity
import com.google.mlkit.vision.barcode.Barcode

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows the camera and sends the first QR code found in its frames to activate a reward; once the
 * answer is shown, it hands the screen back to the game.
 */
class QRScannerFragment : Fragment(), OnQrFoundCallback {

    /**
     * With a single thread, frames are analysed one after another; the thread lives until
     * onDestroy.
     */
    private val analyzerExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Only the first code found is sent; later frames, and frames that finish after the scanner
     * closed, are ignored.
     */
    private var codeFound = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInstance gives a future; the listener runs on the main thread once the provider is
        // ready.
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // Without a usable camera the screen stays open with an empty preview.
            try {
                val preview = Preview.Builder().build()
                // The preview draws into the layout's PreviewView.
                preview.setSurfaceProvider(view.findViewById<PreviewView>(R.id.preview_view).surfaceProvider)
                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy and keeps
                // only the newest.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                analysis.setAnalyzer(analyzerExecutor, QrCodeAnalyzer(this))
                providerFuture.get().run {
                    // Use cases bound earlier to the provider are released first, so a view
                    // created again does not bind the camera twice.
                    unbindAll()
                    // Bound to the view's lifecycle, so the camera stops when the view is
                    // destroyed, even while the fragment object lives on.
                    bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                }
            } catch (e: Exception) {
                Log.e("QRScanner", "camera unavailable", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onQrFound(barcodes: List<Barcode>) {
        // With no barcode, or a barcode with no raw value, the method returns before codeFound is
        // set, so later frames keep trying.
        val code = barcodes.firstOrNull()?.rawValue ?: return
        val token = context?.let { getToken(it) } // no context once the scanner has closed
        // A missing or empty token also returns early without setting the flag, so scanning goes
        // on but nothing is ever sent.
        if (codeFound || token.isNullOrEmpty()) return
        // Set before the request is made, so frames arriving while the answer is pending do not
        // send the code a second time.
        codeFound = true
        ServiceManager.activateReward(token, code, {
            // Success needs both a successful call and result().success. A call that succeeds with
            // success false shows the refusal dialog.
            if (it.isSuccess() && it.result().success) {
                // The message is filled with the income and points from the result. Rewards are
                // then reloaded only if the host activity is a GameActivity.
                showInfoDialog(requireContext(), getString(R.string.success),
                    getString(R.string.qr_points_collected, it.result().income, it.result().points))
                (lifecycleActivity as? GameActivity)?.getRewards()
            } else {
                showErrorDialog(requireContext(), getString(R.string.qr_code_refused))
            }
            // Popped in both branches, so the scanner closes after a single answer whatever it
            // said.
            parentFragmentManager.popBackStack()
        }, {
            // A failed call shows the network dialog and closes the scanner in the same way.
            showErrorDialog(requireContext(), getString(R.string.dialog_check_network))
            parentFragmentManager.popBackStack()
        })
    }

    override fun onDestroy() {
        // shutdown lets a running analysis finish but accepts no new frames.
        analyzerExecutor.shutdown()
        super.onDestroy()
    }
}
