package com.melvalio.example.presentation.pdfviewer

import androidx.fragment.app.activityViewModels
import app.binding.PdfViewerBinding
import app.callbacks2.PreferenceStore
import app.ui.base.FileItem
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import pdfviewer.PdfMenuItemClickListener
import pdfviewer.PdfAdGateCallback
import app.ads.AdManager
import app.ads.AdHelper
import com.google.android.gms.ads.AdView
import pdfviewer.AdViewStateHandler

/**
 * The PDF viewer: MainViewModel's selected document, its pages one under the other with the page
 * shown and the page count above them, white on black when "pdf_night_mode" is set; share, print
 * and the more sheet (go to page, night mode, rename, details) in the toolbar; its back arrow shows
 * the viewers' interstitial when one is loaded, then goes back.
 */
@AndroidEntryPoint
class PDFViewerFragment : Hilt_PDFViewerFragment<PdfViewerBinding>(PdfViewerBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    /** The banner under the pages, once one loads. */
    var adView: AdView? = null

    fun viewModel(): MainViewModel = mainViewModel

    /** The print job's name: the document's title. */
    val printTitle: String
        get() = mainViewModel.selectedItem?.title ?: getString(R.string.pdf_print)

    /** Printing tells the user when the file can't be sent. */
    val showPrintDialog = true

    override fun PdfViewerBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { PdfAdGateCallback(this@PDFViewerFragment).invoke() }
        toolbar.inflateMenu(R.menu.menu_pdf_viewer)
        toolbar.setOnMenuItemClickListener(PdfMenuItemClickListener(this@PDFViewerFragment))
    }

    override fun PdfViewerBinding.onViewBound() {
        AdManager.loadAd(requireContext(), AdManager.getInterstitialAdId(requireActivity()), "pdf_viewer")
        AdHelper.loadBannerAd(requireActivity(), getString(R.string.viewer_banner_id), "pdf_viewer", AdViewStateHandler(this@PDFViewerFragment))
        mainViewModel.selectedItem?.let { handleSelectedDocument(it) }
    }

    /** Shows the document from its first page, in night mode when that is set. */
    fun handleSelectedDocument(document: FileItem) {
        val binding = binding ?: return
        binding.toolbar.title = document.title
        binding.pdfView.fromFile(File(document.path ?: return))
            .defaultPage(0)
            .nightMode(PreferenceStore.preferences.getBoolean("pdf_night_mode", false))
            .onPageChange { page, count -> binding.titleText.text = getString(R.string.pdf_page_of, page + 1, count) }
            .onError { binding.titleText.setText(R.string.pdf_cannot_open) }
            .load()
    }

    /** After the interstitial (or none): back to the screen the document was opened from. */
    fun onInterstitialClosed() = navigateBack()

    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        super.onDestroyView()
    }
}
