/*
 * Lists the Download folder on an IO coroutine, sorts it by the saved preferences and hands it to
 * DownloadAdapter. It then drives a selection by position: toggleSelection and selectAll edit
 * selectedPositions, the same list object the adapter reads, and refresh the rows, while
 * clearSelection resets everything. The bottom bar actions read adapter.selectedItems() when they
 * run. SortSelectionCallback saves new sort keys and calls refreshDownloads to rebuild the list.
 */
package com.melvalio.example.presentation.downloads

import android.os.Environment
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.launchFileTask
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.runFileTask
import app.adapter.DocumentsAdapterHolder
import app.binding.DownloadBinding
import app.callbacks2.PreferenceStore
import app.download.callbacks.DeleteSelectionCallback
import app.download.callbacks.DetailClickListener
import app.download.callbacks.OpenWithClickListener
import app.download.callbacks.RenameClickListener
import app.download.callbacks.SafeClickListener
import app.download.callbacks.ZipClickListener
import app.download.callbacks.DownloadActionModeCallback
import app.download.callbacks.SortMenuClickListener
import app.model.FileItem2
import app.model.SortOrder
import app.model.SortType
import com.afollestad.materialcab.attached.AttachedCab
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.google.android.gms.ads.nativead.NativeAd
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads: the files of the device's Download folder, sorted as saved. A long press starts a
 * selection, which the bar below deletes, shares or hands to the more menu (details, open with,
 * rename, zip, safe folder).
 */
@AndroidEntryPoint
class DownloadFragment : Hilt_DownloadFragment<DownloadBinding>(DownloadBinding::inflate) {

    val mainViewModel: MainViewModel by activityViewModels()

    /** The positions picked in selection mode. */
    val selectedPositions = ArrayList<Int>()

    /**
     * Built with the same selectedPositions object, so any change to it shows after
     * adapter.refresh().
     */
    val adapter = DownloadAdapter(selectedPositions)

    val downloadAdapter get() = adapter

    /**
     * Decides whether a tap toggles a row or opens its file; toggleSelection sets it and
     * clearSelection clears it.
     */
    var isSelecting = false

    /** The selection's action bar while one is open. */
    var actionMode: AttachedCab? = null

    var deleteJob: Job? = null

    var copyFileDialog: CopyFileDialog? = null

    var nativeAd: NativeAd? = null

    override fun DownloadBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // A long press always toggles its row, so it both starts a selection and adds to one; a
        // plain tap toggles only while selecting.
        recyclerView.addOnItemTouchListener(DocumentsAdapterHolder(requireContext(), recyclerView, object : DocumentsAdapterHolder.ItemClickListener {
            override fun onItemClick(position: Int) {
                if (isSelecting) toggleSelection(position) else requireActivity().launchFileTask(adapter.items[position].path)
            }

            override fun onItemLongClick(position: Int) = toggleSelection(position)
        }))
    }

    override fun DownloadBinding.onViewBound() {
        txtDelete.setOnClickListener { confirmDelete() }
        // Shares the paths of the files selected at the moment of the tap.
        txtShare.setOnClickListener { requireActivity().runFileTask(ArrayList(adapter.selectedItems().map { it.path })) }
        txtMore.setOnClickListener { toggleMoreMenu(this) }
        imgSort.setOnClickListener(SortMenuClickListener(null, this@DownloadFragment))
        refreshDownloads()
    }

    /** Lists the Download folder again (its files, not its folders), sorted as saved. */
    fun refreshDownloads() {
        // Runs in the view lifecycle's scope, so the work is cancelled with the view; the adapter
        // and the empty layout are touched only back on Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val folder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
            // listFiles returns null when the folder cannot be read; orEmpty turns that into an
            // empty list, which shows the empty layout.
            val files = folder.listFiles { file -> file.isFile && !file.isHidden }.orEmpty()
                .map { FileItem2(it.path, it.name, false, it.length(), it.lastModified()) }
            val sorted = sortFiles(files)
            withContext(Dispatchers.Main) {
                adapter.submitList(sorted)
                binding?.emptyLayout?.let { if (sorted.isEmpty()) it.makeVisible() else it.makeGone() }
            }
        }
    }

    /** download_sort_by: 0 name, 1 date, 2 size, 3 type (extension); download_sort_order 1 is descending. */
    private fun sortFiles(files: List<FileItem2>): List<FileItem2> {
        // Example with sort_by 3: b.TXT, c.txt and a.pdf sort by lowercased extension, then by
        // name, giving a.pdf, b.TXT, c.txt. A name with no dot has the extension "" and so comes
        // first. Any stored value outside 1 to 3 sorts by name.
        val prefs = PreferenceStore.preferences
        val ascending = files.sortedWith(
            when (prefs.getInt("download_sort_by", 0)) {
                1 -> compareBy { it.dateModified }
                2 -> compareBy { it.size }
                3 -> compareBy<FileItem2> { it.name.substringAfterLast('.', "").lowercase() }.thenBy { it.name.lowercase() }
                else -> compareBy { it.name.lowercase() }
            }
        )
        // Descending reverses the whole ascending list, so files with equal keys also come out in
        // reverse order.
        return if (prefs.getInt("download_sort_order", 0) == 1) ascending.reversed() else ascending
    }

    fun toggleSelection(position: Int) {
        // remove takes the element here and returns false when the position was not picked; the
        // position is then added, so each call flips one pick.
        if (!selectedPositions.remove(position)) selectedPositions.add(position)
        // An empty selection only destroys the contextual bar here and returns before the steps
        // below.
        if (selectedPositions.isEmpty()) {
            actionMode?.destroy()
            return
        }
        isSelecting = true
        adapter.setSelectionMode(true)
        binding?.bottomLayout?.makeVisible()
        // The first pick creates the bar through DownloadActionModeCallback; later picks only
        // retitle it, for example the count 3 followed by the selected string after a third pick.
        if (actionMode == null) {
            actionMode = createCab(R.id.downloadTopLayout, DownloadActionModeCallback(this))
        } else {
            actionMode?.title(literal = "${selectedPositions.size} ${getString(R.string.selected)}")
        }
        adapter.refresh()
    }

    fun selectAll() {
        selectedPositions.clear()
        // Picks every index from 0 to items.size - 1, for example 0 to 4 for five files; this
        // method does not switch on selection mode or the bottom bar.
        selectedPositions.addAll(adapter.items.indices)
        actionMode?.title(literal = "${selectedPositions.size} ${getString(R.string.selected)}")
        adapter.refresh()
    }

    /** Ends selection mode: nothing picked, the bars hidden. */
    fun clearSelection() {
        selectedPositions.clear()
        isSelecting = false
        adapter.setSelectionMode(false)
        binding?.bottomLayout?.makeGone()
        binding?.selectionMenu?.root?.makeGone()
        // actionMode is nulled before destroy, so if destroy leads back into clearSelection,
        // nothing is destroyed twice.
        actionMode?.let {
            actionMode = null
            it.destroy()
        }
        adapter.refresh()
    }

    private fun confirmDelete() {
        // The files are taken when the dialog opens, so the confirmation acts on this list even if
        // the selection changes in the meantime.
        val files = adapter.selectedItems()
        if (files.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(R.string.delete),
            getString(R.string.are_you_sure_to_delete_these_files)
        ) { yes -> if (yes) DeleteSelectionCallback(this, files)(true) }
            .show(childFragmentManager, "")
    }

    /**
     * The more menu: details, zip and safe folder for the selection; open with and rename for one
     * file only. The listeners are set at each opening, on the selection as it is then.
     */
    private fun toggleMoreMenu(binding: DownloadBinding) {
        val menu = binding.selectionMenu
        // A second tap on More closes the menu without reading the selection again.
        if (menu.root.isVisible) {
            menu.root.makeGone()
            return
        }
        menu.root.makeVisible()
        val files = adapter.selectedItems()
        // Open with and rename show only when exactly one file is selected, so two files hide
        // both; details, zip and safe folder stay visible.
        val single = if (files.size == 1) View.VISIBLE else View.GONE
        menu.txtSelectionOpenWith.visibility = single
        menu.txtSelectionRename.visibility = single
        menu.txtSelectionDetail.setOnClickListener(DetailClickListener(this, files))
        menu.txtSelectionOpenWith.setOnClickListener(OpenWithClickListener(0, this, files))
        menu.txtSelectionRename.setOnClickListener(RenameClickListener(this, files))
        menu.txtSelectionZip.setOnClickListener(ZipClickListener(this, files))
        menu.txtSelectionSafe.setOnClickListener(SafeClickListener(this, files))
    }

    /** The sort sheet's choice: saved as the download sort, then the list follows it. */
    class SortSelectionCallback(private val fragment: DownloadFragment) : (Pair<SortOrder, SortType>) -> Unit {
        /**
         * The SortType ordinal is stored, so SortType's declaration order has to match sortFiles'
         * mapping (0 name, 1 date, 2 size, 3 type). Every order except descending saves 0.
         */
        override fun invoke(sort: Pair<SortOrder, SortType>) {
            PreferenceStore.preferences.edit()
                .putInt("download_sort_by", sort.second.ordinal)
                .putInt("download_sort_order", if (sort.first == SortOrder.SORT_ORDER_DESCENDING) 1 else 0)
                .apply()
            // apply updates the in-memory preferences at once, so this listing already sorts by
            // the new choice.
            fragment.refreshDownloads()
        }
    }
}
