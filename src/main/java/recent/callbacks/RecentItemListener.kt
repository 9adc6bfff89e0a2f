package recent.callbacks

import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.createCab
import app.adapter.DocumentsAdapterHolder.ItemClickListener
import app.cloud.ImageItem
import app.datastore.AppUtils
import app.extensions.createIntentWithExtras
import app.extensions.openFile
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File
import ui.adapter.DocumentItem as DocumentRow
import ui.adapter.FolderItem
import ui.adapter.HeaderItem
import ui.adapter.ImageItem as ImageRow
import ui.adapter.AudioItem as AudioRow
import ui.adapter.ListItem

/**
 * Handles taps and long presses on rows of the recent list. In selection mode a tap toggles
 * selection; otherwise it opens the item according to its row type. position must index
 * visibleItems.
 */
class RecentItemListener(private val fragment: RecentFragment) : ItemClickListener {

    override fun onItemClick(position: Int) {
        val recentAdapter = fragment.adapter
        val item = recentAdapter?.visibleItems?.get(position)
        // A long press sets isListView to true, so here it means selection mode is active. Header
        // rows can never be selected.
        if (fragment.isListView) {
            if (item is ListItem && item !is HeaderItem) {
                fragment.adapter?.toggleSelection(position)
                val selectedItems = fragment.selectedIds
                // selectedIds holds adapter positions. Tapping a position already in the set
                // removes it, and the action mode title shows the new count, e.g. "3 selected".
                if (selectedItems.contains(position)) {
                    selectedItems.remove(position)
                    fragment.actionMode?.let {
                        it.title(
                            literal = "${
                                selectedItems.size
                            } ${fragment.getString(R.string.selected)}"
                        )
                    }
                } else {
                    selectedItems.add(position)
                    fragment.actionMode?.let {
                        it.title(
                            literal = "${
                                selectedItems.size
                            } ${fragment.getString(R.string.selected)}"
                        )
                    }
                }
                // Header positions are never added, so a full selection equals the number of files
                // in the view model. Only then are the search flag and the select-all icon
                // switched on.
                fragment.isSearchVisible = selectedItems.size == fragment.recentViewModel.recentItems.size
                if (selectedItems.size == fragment.recentViewModel.recentItems.size) {
                    fragment.actionMode?.getMenu()?.findItem(R.id.btnImageAll)
                        ?.setIcon(R.drawable.ic_selected)
                } else {
                    fragment.actionMode?.getMenu()?.findItem(R.id.btnImageAll)
                        ?.setIcon(R.drawable.ic_unselected)
                }
            }
        } else {
            if (item is ImageRow) {
                // A fresh ImageItem with id 0 gets title, path, size, dateModified and type, then
                // goes into the shared view model for the image viewer to read.
                val selectedImage = ImageItem(0)
                selectedImage.title = item.image.title
                selectedImage.path = item.image.path
                selectedImage.size = item.image.size
                selectedImage.dateModified = item.image.dateModified
                selectedImage.type = item.image.type
                fragment.mainViewModel.selectedImage = selectedImage
                fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_imageViewerFragment))
            } else if (item is FolderItem) {
                arrayListOf(item.folder)
                // The video path goes through the view model and the folder path through the
                // "video_extra" extra. Nothing starts while the activity is null.
                fragment.mainViewModel.setVideoPath(item.folder.videoPath())
                fragment.activity?.let {
                    it.startActivity(
                        createIntentWithExtras(
                            it,
                            VideoPlayerActivity::class.java,
                            "video_extra" to item.folder.path,

                            )
                    )
                }
            } else if (item is AudioRow) {
                // Artist lookup takes a callback, and the row's fields are read inside it. An
                // empty string is passed when the path is null.
                AppUtils.loadSongArtists(
                    fragment.requireContext(),
                    item.audio.path ?: ""
                )
                { essentials ->
                    val title = item.audio.title
                    val id = item.audio.id
                    val duration = item.audio.duration
                    val dateAdded = item.audio.dateAdded
                    val size = item.audio.size
                    val path = item.audio.path
                    val isSelected = item.audio.isSelected
                    val albumInfo = item.audio.albumInfo
                    val dateModified = item.audio.dateModified
                    val audioToPlay =
                        Song(
                            title,
                            essentials.artist,
                            id,
                            duration,
                            dateAdded,
                            size,
                            path,
                            isSelected,
                            albumInfo,
                            dateModified,
                        )
                }
            } else if (item is DocumentRow) {

                // Each viewer reads the document from the shared view model, so it is stored
                // before navigating. Kindle files go to an external opener, and other types do
                // nothing.
                when (item.documentFile.type) {
                    DocumentType.PDF -> {
                        fragment.mainViewModel.selectedDocument = item.documentFile
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_PDFViewerFragment2))
                    }

                    DocumentType.DOCX,
                    DocumentType.TXT,
                    DocumentType.EXCEL,
                    DocumentType.PPT -> {
                        fragment.mainViewModel.selectedDocument = item.documentFile
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_docViewerFragment2))
                    }

                    DocumentType.KINDLE -> {
                        fragment.activity?.let {
                            // Throws if the document has no path.
                            openFile(it, item.documentFile.path!!)
                        }
                    }

                    // Archives first show a confirmation dialog on the child fragment manager.
                    DocumentType.ARCHIVE -> {
                        ConfirmationDialog.newInstance(
                            fragment.getString(R.string.decompress),
                            fragment.getString(R.string.are_you_sure_to_decompress_the_file),
                        ) {
                            val file: File = File(item.documentFile.path)
                        }.show(fragment.childFragmentManager, "")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Selection mode starts only when no action mode exists. Later long presses and header rows
     * are ignored.
     */
    override fun onItemLongClick(position: Int) {
        val recentAdapter = fragment.adapter
        val item = recentAdapter?.visibleItems?.get(position)
        if (item is ListItem && item !is HeaderItem) {
            if (fragment.actionMode == null) {
                fragment.actionMode = fragment.createCab(R.id.recentTopLayout,
                    RecentCabCreated(fragment)
                )
                // Checkboxes appear on every row, so the whole list is redrawn.
                fragment.adapter?.apply {
                    showCheckboxes = true
                    notifyDataSetChanged()
                }
                fragment.adapter?.toggleSelection(position)
                val selectedItems = fragment.selectedIds
                selectedItems.add(position)
                fragment.actionMode?.let {
                    it.title(
                        literal = "${selectedItems.size} ${fragment.getString(R.string.selected)}"
                    )
                }
                // Later taps now take the selection branch of onItemClick.
                fragment.isListView = true
            }
        }
    }
}
