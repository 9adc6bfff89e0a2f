package com.melvalio.example.presentation.documents

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.withActivity
import app.adapters.FolderPagerAdapter
import app.binding.DocumentsBinding
import app.documents.handlers.ActivityModelAction
import app.documents.handlers.DocumentsPageChangeListener
import app.documents.handlers.ToggleMenuAction
import app.documents.handlers.TrashOperationLambda
import app.documents.handlers.ZipCreateAction
import app.documents.handlers.bindViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The documents screen: the All and Folders tabs over the documents MainViewModel loaded from
 * MediaStore (loaded here when the splash has not done it yet). A long press opens the selection's
 * action bar and the bar below the pages: delete, move to the trash, zip.
 */
@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<DocumentsBinding>(DocumentsBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    val documentsViewModel: DocumentViewModel by viewModels()

    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab shown when the pages are set up. */
    var currentPage = 0

    /** The progress dialog of a delete or a move to the trash. */
    var progressDialog: CopyFileDialog? = null

    /** The running delete or trash job (the one the dialog's cancel stops). */
    var job: Job? = null

    var fileJob: Job?
        get() = job
        set(value) { job = value }

    fun mainViewModel(): MainViewModel = mainViewModel

    /** The state the pages share, the selection with it. */
    fun sharedViewModel(): DocumentViewModel = documentsViewModel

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
        viewPager.addOnPageChangeListener(DocumentsPageChangeListener(this@DocumentsFragment))
        // The documents' bar has no copy, move or share: only its trash, delete and zip are shown.
        listOf(selectionBar.txtCopy, selectionBar.txtMove, selectionBar.txtShare).forEach { it.makeGone() }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtZip.setOnClickListener {
            val items = ArrayList(documentsViewModel.selectedItems)
            if (items.isNotEmpty()) ConfirmationDialog.newInstance(
                getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files), ZipCreateAction(items, this@DocumentsFragment)
            ).show(childFragmentManager, "")
        }
    }

    /** Delete (true) or move to the trash (false) the selected documents, after the user confirms. */
    private fun confirm(delete: Boolean) {
        val items = ArrayList(documentsViewModel.selectedItems)
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) TrashOperationLambda(this, items)(delete) }.show(childFragmentManager, "")
    }

    override fun DocumentsBinding.onViewBound() {
        mainViewModel.documents.observe(viewLifecycleOwner) { documentsViewModel.setDocuments(it) }
        if (mainViewModel.documents.value == null) withActivity(ActivityModelAction(this@DocumentsFragment))
        viewLifecycleOwner.lifecycleScope.launch { bindViewsCoroutine(this@DocumentsFragment, this@onViewBound) }
        // Back closes the selection's menus and bar (ToggleMenuAction) while a selection is open.
        val back = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) { ToggleMenuAction(this@onViewBound, this@DocumentsFragment)() }
        documentsViewModel.selectionModeLive.observe(viewLifecycleOwner) { selecting ->
            back.isEnabled = selecting
            if (selecting) {
                docMenuLayout.makeVisible()
                if (actionMode == null) actionMode = createCab(R.id.docTopLayout, SelectionCallback(this@DocumentsFragment))
            } else {
                docMenuLayout.makeGone()
                documentsViewModel.selectedIds.clear()
                documentsViewModel.selectedItems.clear()
                actionMode?.let {
                    actionMode = null
                    it.destroy()
                }
            }
        }
    }

    /** Loads the documents again from MediaStore. */
    fun refresh() {
        mainViewModel.loadDocuments(requireActivity())
    }

    /** The selection's action bar belongs to this view; a new view starts without one. */
    override fun onDestroyView() {
        currentPage = binding?.viewPager?.currentItem ?: currentPage
        actionMode = null
        super.onDestroyView()
    }

    /** The selection's action bar: the count; closing it ends the selection. */
    class SelectionCallback(private val fragment: DocumentsFragment) : (AttachedCab) -> Unit {
        override fun invoke(cab: AttachedCab) {
            cab.title(literal = "${fragment.documentsViewModel.selectedIds.size} Selected")
            cab.onDestroy {
                actionMode = null
                fragment.documentsViewModel.selectionModeLive.value = false
                true
            }
        }
    }

    companion object {
        /** The selection's action bar while documents are selected. */
        var actionMode: AttachedCab? = null

        /** The selection's action bar, as the back press and the zip close it. */
        var menuAnimation: AttachedCab?
            get() = actionMode
            set(value) { actionMode = value }

        var pendingAnimation: AttachedCab?
            get() = actionMode
            set(value) { actionMode = value }
    }
}
