/*
 * Builds a list or grid from the stored view preference, then observes one of DocumentViewModel's
 * two groupings, chosen by the "folders" argument, so both pages show the same sorted data the
 * parent screen publishes. The view model is scoped to the parent fragment, so these pages must be
 * its children to share the selection and groupings. Touch, scroll and the scroll-up card go to
 * listener objects that receive this fragment.
 */
package com.melvalio.example.presentation.documents.allfolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import adapter.DocumentItemClickListener
import adapter.DocumentListAdapter
import adapter.DocumentSpanSizeLookup
import adapter.DocumentsLoadObserver
import adapter.MultiSelectObserver
import adapter.ScrollUpClickListener
import adapter.ScrollUpVisibilityListener
import app.binding.RecyclerCardBinding
import app.callbacks2.PreferenceStore
import app.documents.DocumentsAdapterHolder
import app.model.GridColumns
import app.model.ViewMode
import app.selection.SelectionHost
import com.melvalio.example.presentation.documents.DocumentViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * A page of the documents screen: every document under the headers of the chosen sort (All), or
 * under its folder (Folders), each with its type's icon and colour. A tapped document opens in
 * the PDF viewer or the office viewer.
 */
@AndroidEntryPoint
class AllDocFolderFragment : Hilt_AllDocFolderFragment<RecyclerCardBinding>(BindingInflater) {

    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RecyclerCardBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecyclerCardBinding.inflate(inflater, parent, attach)
    }

    /**
     * No "by" here: this holds the Lazy itself, so readers go through .value to reach the
     * MainViewModel.
     */
    val mainViewModel = activityViewModels<MainViewModel>()

    /** Shared with the documents screen, which holds the pages. */
    val docViewModel: DocumentViewModel by viewModels({ requireParentFragment() })

    var adapter: DocumentListAdapter? = null
    var layoutManager: MyGridLayoutManager? = null
    var isMultiSelect = false

    override fun RecyclerCardBinding.onBindingReady() {
        // Any stored value other than "LIST" gives the grid.
        val listType = if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID
        val columns = GridColumns.Parser.fromString(PreferenceStore.columnSize)
        adapter = DocumentListAdapter(listType, columns)
        // List mode uses a single span; grid mode uses the parsed column count as the span count.
        layoutManager = MyGridLayoutManager(requireContext(), if (listType == ViewMode.LIST) 1 else columns.columns)
            .apply { spanSizeLookup = DocumentSpanSizeLookup(this@AllDocFolderFragment) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The non-null assertion holds because adapter was set just above in this same method.
        recyclerView.addItemDecoration(SelectionHost(adapter!!))
    }

    override fun RecyclerCardBinding.onViewBound() {
        recyclerView.addOnItemTouchListener(
            DocumentsAdapterHolder(requireContext(), recyclerView, DocumentItemClickListener(this@AllDocFolderFragment))
        )
        recyclerView.addOnScrollListener(ScrollUpVisibilityListener(this@AllDocFolderFragment))
        cardView.setOnClickListener(ScrollUpClickListener(this, this@AllDocFolderFragment))
        // Selection mode is switched by the parent screen and reaches this page through
        // MultiSelectObserver.
        docViewModel.selectionModeLive.observe(viewLifecycleOwner, Observer(MultiSelectObserver(this@AllDocFolderFragment)))
        // true (from newInstance) observes folder-to-documents, false the sort headers;
        // requireArguments throws for a page built without newInstance's bundle.
        val groups = if (requireArguments().getBoolean(FOLDERS)) docViewModel.folderDocuments else docViewModel.groupedDocuments
        groups.observe(viewLifecycleOwner, Observer(DocumentsLoadObserver(this@AllDocFolderFragment)))
    }

    companion object {
        private const val FOLDERS = "folders"

        /** The All page, or the Folders page when folders is true. */
        fun newInstance(folders: Boolean) = AllDocFolderFragment().apply {
            // The flag lives in arguments, so a page recreated by the system keeps its tab.
            arguments = bundleOf(FOLDERS to folders)
        }
    }
}
