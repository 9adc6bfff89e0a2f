/*
 * Runs the audios screen: a two-page pager (All, then Folders) whose pages read AudioViewModel,
 * which is fed each song list MainViewModel publishes, plus the actions on the songs the user
 * selects. AudioViewModel.selectionMode drives the selection. When true, the menu layout is shown
 * and one action bar is created. When false, the layout is hidden, selectedPaths and selectedItems
 * are cleared and the bar is destroyed. Copy and move hand the picks to MainViewModel and open
 * copy_nav_graph. Trash and delete pass a confirmation to AudiosCopyTrashCallback, which reports
 * back through setProgress and showCopyMsg. The action bar is a companion field, so every instance
 * shares it.
 */
package com.melvalio.example.presentation.audios

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import app.activity.ShareFilesAction
import app.activity.makeGone
import app.activity.makeVisible
import app.cloud.AudioItem
import app.model.FileItem2
import app.ui.listeners.AudiosCopyTrashCallback
import app.ui.listeners.CompressAudiosLambda
import app.ui.listeners.UpdateCopyProgressRunnable
import app.utils.ToastUtils
import com.afollestad.materialcab.attached.destroy
import com.afollestad.materialcab.createCab
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.CopyFileDialog
import kotlinx.coroutines.Job
import java.io.File
import ui.adapter.AudioItem as AudioRow
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.withActivity
import app.adapters.FolderPagerAdapter
import app.binding.AudiosBinding
import app.ui.listeners.AudioLoadCallback
import app.ui.listeners.bindAudioViewsCoroutine
import com.afollestad.materialcab.attached.AttachedCab
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The audios screen: the All and Folders tabs over the songs MainViewModel loaded from
 * MediaStore (loaded here when the splash has not done it yet).
 */
@AndroidEntryPoint
class AudiosFragment : Hilt_AudiosFragment<AudiosBinding>(AudiosBinding::inflate) {

    /**
     * Activity-scoped, so it is the same instance the other screens use; it holds the loaded songs
     * and the copy/move picks.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment; the pages reach this same instance through their parent fragment.
     */
    val audioViewModel: AudioViewModel by viewModels()

    /**
     * Built in onCreate with childFragmentManager and never cleared in onDestroyView, so the same
     * adapter and pages outlive a recreated view; selectAll finds the current page through it.
     */
    var pagerAdapter: FolderPagerAdapter? = null

    /** The tab shown when the pages are set up. */
    var pagerSelectTabPosition = 0

    /**
     * Returns the same activity-scoped instance as mainViewModel().
     */
    fun model(): MainViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page and title lists are in the same order: index 0 is the All page (folders = false),
        // index 1 is the Folders page (folders = true).
        pagerAdapter = FolderPagerAdapter(
            childFragmentManager,
            listOf(AllAudioFolderFragment.newInstance(false), AllAudioFolderFragment.newInstance(true)),
            listOf(getString(R.string.category_tab_all), getString(R.string.category_tab_folders)),
        )
    }

    /** The progress dialog of a delete or a move to the trash. */
    var copyDialog: CopyFileDialog? = null

    /**
     * A second name for copyDialog: reading or writing either one touches the same field.
     */
    var copyFileDialog: CopyFileDialog?
        get() = copyDialog
        set(value) { copyDialog = value }

    /** The running delete or trash job (the one the dialog's cancel stops). */
    var job: Job? = null

    /**
     * A second name for job, backed by the same field.
     */
    var operationJob: Job?
        get() = job
        set(value) { job = value }

    fun mainViewModel(): MainViewModel = mainViewModel

    override fun AudiosBinding.onBindingReady() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Copy passes true and move passes false to startCopyMove; trash passes false and delete
        // true to confirm.
        selectionBar.txtCopy.setOnClickListener { startCopyMove(true) }
        selectionBar.txtMove.setOnClickListener { startCopyMove(false) }
        selectionBar.txtTrash.setOnClickListener { confirm(false) }
        selectionBar.txtDelete.setOnClickListener { confirm(true) }
        selectionBar.txtZip.setOnClickListener {
            // The selection is copied, so ending selection mode (which clears selectedItems) does
            // not empty the list the dialog's action keeps.
            val items = ArrayList(audioViewModel.selectedItems)
            if (items.isNotEmpty()) ConfirmationDialog.newInstance(
                getString(R.string.confirmation), getString(R.string.are_you_sure_to_compress_these_files), CompressAudiosLambda(this@AudiosFragment, items)
            ).show(childFragmentManager, "")
        }
        selectionBar.txtShare.setOnClickListener {
            val paths = ArrayList(audioViewModel.selectedPaths)
            // The paths are copied before the share action is built and run; an empty selection
            // does nothing.
            if (paths.isNotEmpty()) ShareFilesAction(requireActivity(), paths)()
        }
    }

    override fun AudiosBinding.onViewBound() {
        // Pages observe AudioViewModel, not MainViewModel, so every new list must pass through
        // setAudios.
        mainViewModel.audios.observe(viewLifecycleOwner) { audioViewModel.setAudios(it) }
        if (mainViewModel.audios.value == null) withActivity(AudioLoadCallback(this@AudiosFragment))
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bindAudioViewsCoroutine(this@AudiosFragment, this@onViewBound) }
        audioViewModel.selectionMode.observe(viewLifecycleOwner) { selecting ->
            if (selecting) {
                audioMenuLayout.makeVisible()
                // The null check keeps a repeated true value from creating a second bar over the
                // first.
                if (AudiosFragment.selectionBar == null) AudiosFragment.selectionBar = createCab(R.id.audioCabLayout, SelectionBarCallback(this@AudiosFragment))
            } else {
                audioMenuLayout.makeGone()
                audioViewModel.selectedPaths.clear()
                audioViewModel.selectedItems.clear()
                // The field is cleared before destroy, so the next true value creates a fresh bar.
                AudiosFragment.selectionBar?.let {
                    AudiosFragment.selectionBar = null
                    it.destroy()
                }
            }
        }
    }

    /** Every song of the current page (or of the folder it shows) joins the selection. */
    fun selectAll() {
        // Falls back to page 0 when there is no binding; with no page or adapter nothing is
        // selected.
        val page = pagerAdapter?.getFragmentAt(binding?.viewPager?.currentItem ?: 0) as AllAudioFolderFragment?
        val adapter = page?.adapter ?: return
        // Only song rows count: folder rows have a songCount above zero. For example, with three
        // songs of which one is already selected, two rows are toggled and the title reads "3
        // Selected".
        adapter.filterList.forEachIndexed { position, row ->
            val song = (row as? AudioRow)?.item ?: return@forEachIndexed
            val path = song.path ?: return@forEachIndexed
            if (song.songCount == 0 && path !in audioViewModel.selectedPaths) {
                adapter.toggleSelection(position)
                audioViewModel.selectedPaths.add(path)
                audioViewModel.selectedItems.add(song)
            }
        }
        selectionBar?.title(literal = "${audioViewModel.selectedPaths.size} Selected")
    }

    /** Delete (true) or move to the trash (false) the selected songs, after the user confirms. */
    private fun confirm(delete: Boolean) {
        // Copied for the same reason as in the zip action; an empty selection opens no dialog.
        val items = ArrayList(audioViewModel.selectedItems)
        if (items.isEmpty()) return
        ConfirmationDialog.newInstance(
            getString(if (delete) R.string.delete else R.string.move_to_trash),
            getString(if (delete) R.string.are_you_sure_to_delete_these_files else R.string.are_you_sure_to_move_these_files_to_trash)
        ) { yes -> if (yes) AudiosCopyTrashCallback(this, items)(delete) }
            .show(childFragmentManager, "")
    }

    /**
     * Uses the live selection, so the FileItem2 list is built before selectionMode goes false,
     * because that observer clears selectedItems; a null size becomes 0.
     */
    private fun startCopyMove(copy: Boolean) {
        val items = audioViewModel.selectedItems
        if (items.isEmpty()) return
        mainViewModel.pickForCopyMove(items.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, copy)
        audioViewModel.selectionMode.value = false
        navigate(ActionOnlyNavDirections(R.id.action_audiosFragment_to_copy_nav_graph))
    }

    /** A song's bytes moved to the trash so far, on the progress dialog. */
    fun setProgress(progress: Double, audio: AudioItem) = UpdateCopyProgressRunnable(this, progress, audio).run()

    /** The end of a move to the trash: the selection ends, the songs leave the lists, which are read again; a toast says so. */
    fun showCopyMsg(list: ArrayList<AudioItem>) {
        // Ending selection mode first clears the selection and closes the action bar.
        audioViewModel.selectionMode.value = false
        // Only songs with a non-null path are passed on.
        mainViewModel.refreshFiles(list.mapNotNull { it.path })
        copyDialog?.dismiss()
        // A null job marks that no delete or trash is running.
        job = null
        // Skipped when the fragment has no activity, and the toast when it has no context.
        activity?.let { mainViewModel.loadAudios(it) }
        context?.let { ToastUtils.showToast(it, 0, getString(R.string.successfully_delete)) }
    }

    /** The selection's action bar: the count and select all; closing it ends the selection. */
    class SelectionBarCallback(private val fragment: AudiosFragment) : (AttachedCab) -> Unit {
        /**
         * The title counts selectedPaths, the same count selectAll writes.
         */
        override fun invoke(cab: AttachedCab) {
            cab.title(literal = "${fragment.audioViewModel.selectedPaths.size} Selected")
            cab.menu(R.menu.menu_selection)
            cab.popupTheme(R.style.ThemeOverlay_AppCompat_Light)
            // Every menu item is reported as handled, but only the select-all item acts.
            cab.onSelection { item ->
                if (item.itemId == R.id.btnImageAll) fragment.selectAll()
                true
            }
            // Closing the bar from its own control clears the shared field and ends selection
            // mode, so the selection is cleared just as when the mode ends elsewhere.
            cab.onDestroy {
                selectionBar = null
                fragment.audioViewModel.selectionMode.value = false
                true
            }
        }
    }

    /**
     * The bar belongs to the old view, so the shared field is dropped; the open tab is kept, or
     * the old value if there is no binding.
     */
    override fun onDestroyView() {
        selectionBar = null
        pagerSelectTabPosition = binding?.viewPager?.currentItem ?: pagerSelectTabPosition
        super.onDestroyView()
    }

    /**
     * Shared by every instance of this fragment; animationView reads and writes the same field as
     * selectionBar.
     */
    companion object {
        /** The selection's action bar while songs are selected. */
        var selectionBar: AttachedCab? = null

        /** The selection's action bar, as the delete's end closes it. */
        var animationView: AttachedCab?
            get() = selectionBar
            set(value) { selectionBar = value }
    }
}
