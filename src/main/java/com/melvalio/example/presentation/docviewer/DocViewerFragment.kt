/*
 * Shows MainViewModel's selected document in a MainControl view placed inside docContainer, and
 * starts loading the interstitial and banner ads when the view is bound. onBindingReady wires the
 * toolbar, onViewBound builds the viewer, and onDestroyView releases the banner and MainControl
 * before the view goes.
 */
package com.melvalio.example.presentation.docviewer

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.binding.DocViewerBinding
import app.docviewer.ToolbarMenuListener
import app.docviewer.ShowInterstitialAction
import app.ads.AdHelper
import app.ads.AdManager
import app.docviewer.AdStateObserver
import com.google.android.gms.ads.AdView
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.wxiwei.office.system.MainControl
import dagger.hilt.android.AndroidEntryPoint

/** The office viewer: MainViewModel's selected document (docx, xlsx, pptx, txt), its text shown; share and details in the toolbar; the back arrow shows the viewers' interstitial when one is
 * loaded, then goes back. */
@AndroidEntryPoint
class DocViewerFragment : Hilt_DocViewerFragment<DocViewerBinding>(DocViewerBinding::inflate) {

    val viewModel: MainViewModel by activityViewModels()

    /**
     * Kept so onDestroyView can dispose it; it stays null when no document is selected.
     */
    var mainControl: MainControl? = null

    /** The loaded banner, once one is shown. */
    var adView: AdView? = null

    override fun DocViewerBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { ShowInterstitialAction(this@DocViewerFragment).invoke() }
        toolbar.inflateMenu(R.menu.menu_doc_viewer)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this@DocViewerFragment))
    }

    override fun DocViewerBinding.onViewBound() {
        AdManager.loadAd(requireContext(), AdManager.getInterstitialAdId(requireActivity()), "doc_viewer")
        AdHelper.loadBannerAd(requireActivity(), getString(R.string.viewer_banner_id), "doc_viewer", AdStateObserver(this@DocViewerFragment))
        // With no selected item, the ads still load but no viewer is built, so mainControl stays
        // null.
        val document = viewModel.selectedItem ?: return
        toolbar.title = document.title
        val control = MainControl(requireContext())
        mainControl = control
        docContainer.addView(control.view)
        // A null path is passed as an empty string; when openFile returns false a toast is shown
        // and the control stays in the container.
        if (!control.openFile(document.path ?: "")) {
            Toast.makeText(requireContext(), R.string.doc_cannot_open, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        // Nulled after dispose so the fragment keeps no reference to the released control once the
        // view is gone.
        mainControl?.dispose()
        mainControl = null
        super.onDestroyView()
    }
}
