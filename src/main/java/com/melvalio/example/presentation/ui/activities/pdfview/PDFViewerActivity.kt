package com.melvalio.example.presentation.ui.activities.pdfview

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.PdfViewerBinding
import app.callbacks2.PreferenceStore
import app.cloud.DocumentItem
import app.pdfviewer.DocumentLoadLambda
import app.pdfviewer.ToolbarMenuListener
import app.pdfviewer.BannerStateLambda
import app.ads.AdHelper
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/** The PDF viewer for a file opened from another app ("pdf_extra", its path). */
class PDFViewerActivity : AppCompatActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { PdfViewerBinding.inflate(layoutInflater, null, false) }

    /** The document shown. */
    var documentItem: DocumentItem? = null

    /** A loading dialog, while one shows; the viewer's dialog buttons dismiss it. */
    var loadingDialog: Dialog? = null

    /** The print job's name: the document's title. */
    val printTitle: String
        get() = documentItem?.title ?: getString(R.string.pdf_print)

    fun getViewBinding(): PdfViewerBinding? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_pdf_viewer)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        AdHelper.loadBannerAd(this, getString(R.string.viewer_banner_id), "pdf_viewer", BannerStateLambda(this))
        val file = File(intent.getStringExtra("pdf_extra") ?: return finish())
        DocumentLoadLambda(this).invoke(file.name, file.path, file.length(), file.lastModified())
    }

    /** Shows the document from its first page, in night mode when that is set. */
    fun openDocument(document: DocumentItem) {
        binding.pdfView.fromFile(File(document.path ?: return))
            .nightMode(PreferenceStore.preferences.getBoolean("pdf_night_mode", false))
            .onPageChange { page, count -> binding.titleText.text = getString(R.string.pdf_page_of, page + 1, count) }
            .onError { binding.titleText.setText(R.string.pdf_cannot_open) }
            .load()
    }
}
