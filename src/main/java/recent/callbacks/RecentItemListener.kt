/*
 * Handles taps and long presses on rows of the recent list. A long press on a selectable row opens
 * a contextual action bar, shows checkboxes and sets isListView. After that, taps toggle selection
 * and update the bar's count and its select-all icon. Otherwise a tap opens the row according to
 * its type. Selection lives on the fragment as adapter positions in selectedIds.
 */
package recent.callbacks

import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.createCab
import app.adapter.DocumentsAdapterHolder.ItemClickListener
import app.cloud.ImageItem
import app.callbacks2.AppUtils
import app.activity.AppUtils.createIntentWithExtras
import app.activity.openFile
import app.model.DocType as DocumentType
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

class RecentItemListener(private val fragment: RecentFragment) : ItemClickListener {

    /**
     * The row is looked up by position in the adapter's visible list. With no adapter the row is
     * null, and no branch matches it.
     */
    override fun onItemClick(position: Int) {
        val recentAdapter = fragment.adapter
        val item = recentAdapter?.visibleItems?.get(position)
        // While isListView is set, only ListItem rows that are not headers respond, so headers are
        // never selected.
        if (fragment.isListView) {
            if (item is ListItem && item !is HeaderItem) {
                fragment.adapter?.toggleSelection(position)
                val selectedItems = fragment.selectedIds
                // A position already in selectedIds is removed and any other is added. The action
                // bar title is then rewritten to the new count, for example "3 " followed by the
                // selected string.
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
                // Select-all is judged by comparing the count with the view model's recent items.
                // With 5 items, the fifth selection sets isAllSelected and the filled icon, and
                // deselecting one restores the empty icon.
                fragment.isAllSelected = selectedItems.size == fragment.recentViewModel.recentItems.size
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
                // A fresh ImageItem is built from the row's fields and stored in the shared view
                // model before navigating.
                val selectedImage = ImageItem()
                selectedImage.title = item.image.title
                selectedImage.path = item.image.path
                selectedImage.size = item.image.size
                selectedImage.dateModified = item.image.dateModified
                selectedImage.type = item.image.type
                fragment.mainViewModel.selectedImage = selectedImage
                fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_imageViewerFragment))
            } else if (item is FolderItem) {
                arrayListOf(item.video)
                // The video is marked as selected by its fileId, and its path goes to
                // VideoPlayerActivity under "video_extra". With no attached activity, nothing is
                // started.
                fragment.mainViewModel.selectVideo(item.video.fileId)
                fragment.activity?.let {
                    it.startActivity(
                        createIntentWithExtras(
                            it,
                            VideoPlayerActivity::class.java,
                            "video_extra" to item.video.path,

                            )
                    )
                }
            } else if (item is AudioRow) {
                // A null path is passed as an empty string. Playback setup waits for the callback,
                // which supplies an album id and an artist as a pair.
                AppUtils.loadSongArtists(
                    fragment.requireContext(),
                    item.item.path ?: ""
                )
                { essentials ->
                    val audioToPlay = item.item
                    // The pair's first value becomes albumId as a Long. The song then forms a
                    // one-item playing list starting at index 0 before the music player opens.
                    audioToPlay.albumId = essentials.first.toLong()
                    audioToPlay.artist = essentials.second
                    fragment.mainViewModel.playingIndex = 0
                    fragment.mainViewModel.playingList = arrayListOf(audioToPlay)
                    fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_musicPlayerFragment2))
                }
            } else if (item is DocumentRow) {

                // Each viewer reads the document from the shared view model, so it is stored
                // before navigating. APKs go to an external opener, and other types do
                // nothing.
                when (item.documentFile.docType) {
                    DocumentType.PDF -> {
                        fragment.mainViewModel.selectedItem = item.documentFile
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_PDFViewerFragment2))
                    }

                    DocumentType.DOCX,
                    DocumentType.TXT,
                    DocumentType.XLSX,
                    DocumentType.PPTX -> {
                        fragment.mainViewModel.selectedItem = item.documentFile
                        fragment.navigate(ActionOnlyNavDirections(R.id.action_recentFragment_to_docViewerFragment2))
                    }

                    // APK rows need a non-null path and are handed to openFile. They are skipped
                    // when the fragment has no activity.
                    DocumentType.APK -> {
                        fragment.activity?.let {
                            it.openFile(item.documentFile.path!!)
                        }
                    }

                    DocumentType.ZIP -> {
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
     * A long press acts only on non-header ListItem rows, and only while no action mode exists.
     * Further long presses are ignored until the bar is destroyed.
     */
    override fun onItemLongClick(position: Int) {
        val recentAdapter = fragment.adapter
        val item = recentAdapter?.visibleItems?.get(position)
        if (item is ListItem && item !is HeaderItem) {
            if (fragment.actionMode == null) {
                fragment.actionMode = fragment.createCab(R.id.recentTopLayout,
                    RecentCabCreated(fragment)
                )
                // Checkboxes are switched on for the whole adapter, so every row is rebound.
                fragment.adapter?.apply {
                    showCheckboxes = true
                    notifyDataSetChanged()
                }
                // The pressed row becomes a selection. If selectedIds was empty, the title reads
                // "1 " plus the selected string.
                fragment.adapter?.toggleSelection(position)
                val selectedItems = fragment.selectedIds
                selectedItems.add(position)
                fragment.actionMode?.let {
                    it.title(
                        literal = "${selectedItems.size} ${fragment.getString(R.string.selected)}"
                    )
                }
                // Setting isListView sends later taps in onItemClick to the selection branch
                // instead of opening the item.
                fragment.isListView = true
            }
        }
    }
}
