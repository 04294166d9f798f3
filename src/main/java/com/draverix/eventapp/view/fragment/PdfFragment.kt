/*
 * Shows a PDF attached to a MenuItem. The view model fetches the file into a "pdf" cache
 * directory, and on success the file is loaded into the viewer. After loading, the viewer is made
 * fully opaque and the progress indicator is hidden. Any download or render failure ends in an
 * error dialog. Binding the view model starts the fetch, so each bind calls requirePdf once.
 */
package com.draverix.eventapp.view.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import com.draverix.eventapp.R
import com.draverix.eventapp.databinding.FragmentPdfBinding
import com.draverix.eventapp.model.data.MenuItem
import com.draverix.eventapp.util.cacheDir
import com.draverix.eventapp.util.showErrorDialog
import com.draverix.eventapp.view.fragment.base.BaseFragment
import com.draverix.eventapp.viewmodel.PdfViewModel
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import java.io.File

class PdfFragment : BaseFragment<FragmentPdfBinding, PdfViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(menuItem: MenuItem) = PdfFragment().apply {
            arguments = Bundle().apply {
                putParcelable(MENU_ARGUMENT, menuItem)
            }
        }

        const val MENU_ARGUMENT = "menu_argument"
    }

    val menuItem: MenuItem by lazy {
        // Throws if the fragment was created without the arguments that newInstance sets.
        requireArguments()[MENU_ARGUMENT] as MenuItem
    }

    override fun createViewModel(): PdfViewModel = PdfViewModel(requireActivity(), menuItem.pdf)
    override fun bindViewModel(binding: FragmentPdfBinding, viewModel: PdfViewModel) {
        binding.viewModel = viewModel
        downloadPdf()
    }

    private fun downloadPdf() {
        viewModel.requirePdf(cacheDir(requireContext(), "pdf")) { result ->
            result.exceptionOrNull()?.let(::networkError)

            if (result.isSuccess) {
                loadPdf(result.getOrThrow())
            }
        }
    }

    private fun loadPdf(pdf: File) {
        binding.pdfViewer.fromFile(pdf)
            .onLoad { pages ->
                if (context == null) return@onLoad

                binding.pdfViewer.alpha = 1f
                binding.Progress.isVisible = false
            }
            .onError {
                if (context == null) return@onError

                networkError()
            }
            .linkHandler(DefaultLinkHandler(binding.pdfViewer))
            .load()
    }

    private fun networkError(t: Throwable? = null) {
        // Without a throwable the generic check-network text is shown; otherwise the exception's
        // own message.
        if (t == null) {
            showErrorDialog(
                requireContext(),
                getString(R.string.dialog_check_network)
            )
        } else {
            showErrorDialog(
                requireContext(),
                t.message.toString()
            )
        }
    }

    override fun getLayoutResId() = R.layout.fragment_pdf

    override fun getTitle(): String = menuItem.name

    override fun onDestroy() {
        super.onDestroy()
    }
}
