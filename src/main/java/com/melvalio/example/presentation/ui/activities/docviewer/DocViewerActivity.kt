/*
 * Asks for a banner first, then reads the path from the intent and hands its name, path, modified
 * time and length to DocViewerOpenAction. openDocument puts a new MainControl's view into
 * docContainer and opens the path, toasting doc_cannot_open when openFile returns false. onDestroy
 * disposes the control made last.
 */
package com.melvalio.example.presentation.ui.activities.docviewer

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdHelper
import app.binding.DocViewerBinding
import app.docviewer2.DocViewerBannerStateHandler
import app.cloud.DocumentItem
import app.docviewer2.DocViewerMenuListener
import app.docviewer2.DocViewerOpenAction
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.system.MainControl
import java.io.File

/** The office viewer for a file opened from another app ("doc_extra", its path): its text; share and details in the toolbar. */
class DocViewerActivity : AppCompatActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { DocViewerBinding.inflate(layoutInflater) }

    /** The document shown. */
    var docItem: DocumentItem? = null

    var mainControl: MainControl? = null

    /** A loading dialog, while one shows; the viewer's dialog buttons dismiss it. */
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_doc_viewer)
        binding.toolbar.setOnMenuItemClickListener(DocViewerMenuListener(this))
        AdHelper.loadBannerAd(this, getString(R.string.viewer_banner_id), "doc_viewer", DocViewerBannerStateHandler(this))
        // With no extra, finish runs and onCreate returns before any open; the banner request has
        // already been sent.
        val file = File(intent.getStringExtra("doc_extra") ?: return finish())
        DocViewerOpenAction(this).invoke(file.name, file.path, file.lastModified(), file.length())
    }

    fun openDocument(document: DocumentItem) {
        val control = MainControl(this)
        // Each call adds another view and replaces mainControl, so only the latest control is
        // disposed in onDestroy.
        mainControl = control
        binding.docContainer.addView(control.view)
        if (!control.openFile(document.path ?: "")) {
            Toast.makeText(this, R.string.doc_cannot_open, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        mainControl?.dispose()
        // Cleared after dispose so the activity no longer holds the control.
        mainControl = null
        super.onDestroy()
    }
}
