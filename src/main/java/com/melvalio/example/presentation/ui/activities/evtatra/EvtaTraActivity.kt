package com.melvalio.example.presentation.ui.activities.evtatra

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.functions.readFileInfo
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import evtatra.listeners.FilePathHandler
import evtatra.listeners.waitForAWhile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Where a document another app opens with this one lands (its VIEW intent): a short splash, then
 * the PDF viewer for a PDF or the office viewer for the other documents, with the file's path.
 */
class EvtaTraActivity : AppCompatActivity() {

    /** The opened document's path on this device. */
    var filePath: String? = null
    var interstitialAd: InterstitialAd? = null
    var waitJob: Job? = null

    /** The storage-permission prompt while it is shown (AllowClickListener, DenyClickListener). */
    var permissionDialog: android.app.Dialog? = null
    private var opened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evtatra)
        intent?.data?.let { readFileInfo(it, FilePathHandler(this)) }
        if (filePath == null) {
            Toast.makeText(this, R.string.doc_cannot_open, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        waitJob = lifecycleScope.launch { waitForAWhile(SPLASH_MS, this@EvtaTraActivity) }
    }

    /** Opens the viewer for the document, once, and leaves. */
    fun openNextScreen() {
        if (opened || isFinishing) return
        opened = true
        val path = filePath ?: return finish()
        val viewer = if (path.endsWith(".pdf", ignoreCase = true)) {
            Intent(this, PDFViewerActivity::class.java).putExtra("pdf_extra", path)
        } else {
            Intent(this, DocViewerActivity::class.java).putExtra("doc_extra", path)
        }
        startActivity(viewer)
        finish()
    }

    companion object {
        const val SPLASH_MS = 1000L
    }
}
