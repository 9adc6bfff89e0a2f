package com.melvalio.example.presentation.documents

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.withActivity
import app.adapters.FolderPagerAdapter
import app.binding.DocumentsBinding
import app.documents.handlers.ActivityModelAction
import app.documents.handlers.bindViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The documents screen: the All and Folders tabs over the documents MainViewModel loaded from
 * MediaStore (loaded here when the splash has not done it yet).
 */
@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<DocumentsBinding>(DocumentsBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val documentsViewModel: DocumentViewModel by viewModels()

    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab shown when the pages are set up. */
    var currentPage = 0

    fun mainViewModel(): MainViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = FolderPagerAdapter(
            childFragmentManager,
            listOf(AllDocFolderFragment.newInstance(false), AllDocFolderFragment.newInstance(true)),
            listOf(getString(R.string.category_tab_all), getString(R.string.category_tab_folders)),
        )
    }

    override fun DocumentsBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun DocumentsBinding.onViewBound() {
        mainViewModel.documents.observe(viewLifecycleOwner) { documentsViewModel.setDocuments(it) }
        if (mainViewModel.documents.value == null) withActivity(ActivityModelAction(this@DocumentsFragment))
        viewLifecycleOwner.lifecycleScope.launch { bindViewsCoroutine(this@DocumentsFragment, this@onViewBound) }
    }

    /** Loads the documents again from MediaStore. */
    fun refresh() {
        mainViewModel.loadDocuments(requireActivity())
    }

    override fun onDestroyView() {
        currentPage = binding?.viewPager?.currentItem ?: currentPage
        super.onDestroyView()
    }

    companion object {
        /** The selection's action bar while documents are selected. */
        var actionMode: AttachedCab? = null
    }
}
