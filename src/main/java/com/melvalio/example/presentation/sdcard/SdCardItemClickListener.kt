/*
 * Turns a tap on a row of the SD card file list into an action. The tapped item is looked up
 * through fileListController and stored as the fragment's currentFile. The checks then run in this
 * order: selection mode toggles the item, a directory is entered after the breadcrumb is updated,
 * and a file is opened according to the type of its filter. Document types are wrapped in a
 * DocumentItem placed on mainViewModel.selectedItem before navigating. Audio goes through
 * loadSongArtists, video and images start their own activities with the path as an extra, archives
 * ask for confirmation first, and anything else is passed to launchFileTask.
 */
package com.melvalio.example.presentation.sdcard

import app.activity.AppUtils.createIntentWithExtras
import app.activity.launchFileTask
import app.adapter.FileListAdapter
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.binding.SdCardFragmentBinding
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.MediaItem
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.filetype.ArchiveFilter
import app.filetype.AudioFilter
import app.filetype.ImageFilter
import app.filetype.PdfFilter
import app.filetype.PowerPointFilter
import app.filetype.TextFilter as TextDocFilter
import app.filetype.TextFilter
import app.filetype.VideoFilter
import app.filetype.WordFilter
import java.io.File
import app.callbacks2.AppUtils.loadSongArtists
import app.model.DocType
import app.model.FileCategory
import app.sdcard.OpenMusicPlayerLambda
import app.sdcard.RenameFileLambda2

/**
 * Implements the (View, Int) -> Unit function type, so an instance can be passed wherever a click
 * lambda is expected. It holds only the fragment and reads all state from it on each call; the
 * View argument is not used, only the adapter position.
 */
class SdCardItemClickListener(
    private val sdCardFragment: SdCardFragment,
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {

        // If getItem returns null for this position, the call ends with no effect.
        val item = sdCardFragment.fileListController.getItem(position) ?: return
        val filePath = item.path
        val selectedFile = File(filePath)
        // currentFile is updated on every tap that resolves an item, before any branch runs. It
        // therefore tracks the latest tapped row even when the tap only toggles selection or opens
        // nothing.
        sdCardFragment.currentFile = File(selectedFile.absolutePath)

        // Selection mode takes priority over everything else: the tap flips the item's selected
        // state, and nothing is opened or entered.
        if (sdCardFragment.isSelectionMode) {
            sdCardFragment.toggleSelection(item, position)
            return
        }

        // Selected items can exist while isSelectionMode is false. In that state directories are
        // still entered, but a tapped file falls into the hasSelection branch, which has no case
        // for files. For example, with one item selected, tapping a.pdf opens nothing.
        val hasSelection = sdCardFragment.viewModel.selectedItems.isNotEmpty()

        when {
            hasSelection -> {
                if (selectedFile.isDirectory) {
                    val recyclerView = (sdCardFragment.binding as SdCardFragmentBinding?)?.recyclerView

                    // The binding must be non-null here, since the !! throws otherwise. If the
                    // adapter is not a FileListAdapter, the breadcrumb step is skipped but
                    // navigateTo still runs.
                    val currentAdapter = recyclerView!!.adapter

                    val fileListAdapter = currentAdapter as? FileListAdapter

                    if (fileListAdapter != null) {
                        // items.last() throws on an empty list, so the adapter must hold at least
                        // one node. That last node and the tapped position go to
                        // navigateToBreadcrumb before the folder itself is opened.
                        val currentNode = fileListAdapter.items.last()
                        sdCardFragment.navigateToBreadcrumb(currentNode, position)
                    }
                    sdCardFragment.navigateTo(item)
                }
            }

            // Takes the same breadcrumb-then-navigate steps as the branch above, for directory
            // taps when nothing is selected.
            selectedFile.isDirectory -> {
                val recyclerView = (sdCardFragment.binding as SdCardFragmentBinding?)?.recyclerView

                val currentAdapter = recyclerView!!.adapter

                val fileListAdapter = currentAdapter as? FileListAdapter

                if (fileListAdapter != null) {
                    val currentNode = fileListAdapter.items.last()
                    sdCardFragment.navigateToBreadcrumb(currentNode, position)
                }
                sdCardFragment.navigateTo(item)
            }
            else -> {
                // A null filter skips the type dispatch, and the file goes straight to
                // launchFileTask, the same as an unmatched filter.
                val filter = item.filter
                if (filter != null) {
                    // Cases are tested from top to bottom, and only the first match runs.
                    when {
                        filter is PdfFilter -> {
                            val pdfItem = DocumentItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                // folder is the parent directory's name, except that a parent
                                // named "0" becomes "root". For example, /storage/emulated/0/a.pdf
                                // gives "root", while /storage/emulated/0/Docs/a.pdf gives "Docs".
                                // parentFile!! throws for a path with no parent. The same rule is
                                // repeated in each item-building branch below.
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            // ActionOnlyNavDirections carries no arguments, so the viewer gets the
                            // document only through MainViewModel.selectedItem. It must be set before navigate.
                            sdCardFragment.mainViewModel.selectedItem = pdfItem
                            sdCardFragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_PDFViewerFragment2))
                        }

                        filter is WordFilter -> {
                            val wordItem = DocumentItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                // Word, text and PowerPoint files all open in the same docViewer
                                // destination, and only docType (DOCX, TXT or PPTX) tells them
                                // apart. PDF leaves docType unset and goes to its own viewer.
                                docType = DocType.DOCX
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            sdCardFragment.mainViewModel.selectedItem = wordItem
                            sdCardFragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_docViewerFragment2))
                        }

                        filter is TextFilter -> {
                            val textItem = DocumentItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                docType = DocType.TXT
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            sdCardFragment.mainViewModel.selectedItem = textItem
                            sdCardFragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_docViewerFragment2))
                        }

                        filter is PowerPointFilter -> {
                            val pptItem = DocumentItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                docType = DocType.PPTX
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            sdCardFragment.mainViewModel.selectedItem = pptItem
                            sdCardFragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_docViewerFragment2))
                        }

                        filter is TextDocFilter -> {
                            val textDocItem = DocumentItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                docType = DocType.TXT
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            sdCardFragment.mainViewModel.selectedItem = textDocItem
                            sdCardFragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_docViewerFragment2))
                        }

                        // Audio does not navigate here. loadSongArtists is given the context, the
                        // path and an OpenMusicPlayerLambda that holds the AudioItem and the
                        // fragment, so any further step happens through that callback.
                        filter is AudioFilter -> {
                            val audioItem = AudioItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            // requireContext throws if the fragment is not attached.
                            loadSongArtists(
                                sdCardFragment.requireContext(),
                                filePath,
                                OpenMusicPlayerLambda(
                                    audioItem,
                                    sdCardFragment
                                )
                            )
                        }

                        filter is VideoFilter -> {
                            val mediaItem = MediaItem().apply {
                                title = item.name
                                path = filePath
                                size = selectedFile.length()
                                dateModified = selectedFile.lastModified()
                                type = FileCategory.DOCUMENT
                                folder =
                                    if (selectedFile.parentFile!!.name != "0") selectedFile.parentFile!!.name else "root"
                            }
                            sdCardFragment.viewModel
                            arrayListOf(mediaItem)
                            // The player receives only the path, as the "video_extra" string
                            // extra. mediaItem.path was set from filePath just above, so the !!
                            // holds. If the fragment has no activity, nothing starts.
                            sdCardFragment.activity?.let { activity ->
                                activity.startActivity(
                                    createIntentWithExtras(
                                        context = activity,
                                        cls = VideoPlayerActivity::class.java,
                                        extras = *arrayOf(
                                            "video_extra" to mediaItem.path!!
                                        )
                                    )
                                )
                            }
                        }

                        filter is ImageFilter -> {
                            // Images skip building an item: the raw filePath is sent to
                            // ImageViewerActivity as "image_extra", again only when an activity is
                            // attached.
                            sdCardFragment.activity?.apply {
                                startActivity(
                                    createIntentWithExtras(
                                        context = this,
                                        cls = ImageViewerActivity::class.java,
                                        extras = *arrayOf(
                                            "image_extra" to filePath
                                        )
                                    )
                                )
                            }
                        }

                        filter is ArchiveFilter -> {
                            val title = sdCardFragment.getString(R.string.decompress)
                            val message =
                                sdCardFragment.getString(R.string.are_you_sure_to_decompress_the_file)
                            // title, message and callback are set on ConfirmationDialog itself,
                            // not on the instance. They are therefore shared state that must be
                            // written before show, and the next dialog shown reads them. The
                            // callback, RenameFileLambda2, gets the item and the fragment. The
                            // dialog is added to the fragment's child manager with an empty tag.
                            ConfirmationDialog.title = title
                            ConfirmationDialog.message = message
                            ConfirmationDialog.callback = RenameFileLambda2(item, sdCardFragment)
                            val confirmationDialog = ConfirmationDialog()
                            confirmationDialog.show(
                                sdCardFragment.childFragmentManager,
                                ""
                            )
                        }

                        else -> {
                            // Any filter not matched above ends here. launchFileTask is called on
                            // the activity with the path, and the call is skipped when no activity
                            // is attached.
                            sdCardFragment.activity?.apply {
                                launchFileTask(filePath)
                            }
                        }
                    }
                } else {
                    sdCardFragment.activity?.apply {
                        launchFileTask(filePath)
                    }
                }
            }
        }
    }
}
