package com.melvalio.example.presentation.docviewer

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.DocViewerBinding
import app.docviewer.ToolbarMenuListener
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.wxiwei.office.system.MainControl
import dagger.hilt.android.AndroidEntryPoint

/** The office viewer: MainViewModel's selected document (docx, xlsx, pptx, txt), its text shown; share and details in the toolbar. */
@AndroidEntryPoint
class DocViewerFragment : Hilt_DocViewerFragment<DocViewerBinding>(DocViewerBinding::inflate) {

    val viewModel: MainViewModel by activityViewModels()

    var mainControl: MainControl? = null

    override fun DocViewerBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        toolbar.inflateMenu(R.menu.menu_doc_viewer)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this@DocViewerFragment))
    }

    override fun DocViewerBinding.onViewBound() {
        val document = viewModel.selectedItem ?: return
        toolbar.title = document.title
        val control = MainControl(requireContext())
        mainControl = control
        docContainer.addView(control.view)
        if (!control.openFile(document.path ?: "")) {
            Toast.makeText(requireContext(), R.string.doc_cannot_open, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        mainControl = null
        super.onDestroyView()
    }
}
