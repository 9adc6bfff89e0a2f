/*
 * Reacts to taps on search results in two modes that are tracked on the fragment. A long click
 * when there is no pendingOperation shows the search action row, wires its buttons, opens a bar
 * configured by SearchCabInitializer and switches the adapter and fragment into selection mode.
 * While isSelectionMode is set, plain clicks toggle rows, keeping the adapter's selection and
 * fragment.positions in step with a count in the bar title. Otherwise a click resolves the row to
 * its file and opens it, either in one of the app's viewer activities or through the activity
 * helpers.
 */
package app.search.clicks

import androidx.recyclerview.widget.RecyclerView
import app.activity.AppUtils
import app.activity.launchFileTask
import app.activity.makeVisible
import app.activity.openFile
import app.adapter.DocumentsAdapterHolder
import app.binding.SearchBinding
import app.filelist3.NavigationClickListener
import app.filelist3.SelectionMenuClickListener
import app.listeners.FilterClickListener
import app.listeners.FragmentClickListener
import com.applovin.mediation.nativeAds.SearchMoveClickListener
import com.afollestad.materialcab.createCab
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.melvalio.example.presentation.itemview.AudioItem as AudioListItem
import com.melvalio.example.presentation.itemview.DocumentItem as DocumentListItem
import com.melvalio.example.presentation.itemview.VideoItem as FolderListItem
import com.melvalio.example.presentation.itemview.ImageItem as ImageListItem
import ui.adapter.ListItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * recyclerView is used only as the context for opening images, and binding supplies the
 * searchMenuLayout that a long click reveals.
 */
class SearchItemSelectionListener(
    private val fragment:     SearchFragment,
    private val recyclerView: RecyclerView,
    private val binding:      SearchBinding
) : DocumentsAdapterHolder.ItemClickListener {

    override fun onItemLongClick(position: Int) {
        // pendingOperation acts as the guard: once a bar exists, further long clicks do nothing,
        // so the buttons and the first selected position are set up once per selection session.
        if (fragment.pendingOperation == null) {
            binding.searchMenuLayout.makeVisible()
            fragment.binding?.apply {
                // Inside apply, these views are those of fragment.binding, not the binding field,
                // and so is the this passed to SelectionMenuClickListener. If fragment.binding is
                // null, no buttons are wired but selection mode still starts.
                imgSearchDelete.setOnClickListener(FilterClickListener(fragment, 3))
                imgSearchCopy.setOnClickListener( FragmentClickListener(fragment, 4))
                imgSearchMove.setOnClickListener(SearchMoveClickListener(fragment, 4))
                imgSearchShare.setOnClickListener(NavigationClickListener(fragment, 3))
                imgSearchMore.setOnClickListener( SelectionMenuClickListener(1, fragment, this))
            }
            // Enable multi-selection mode
            fragment.pendingOperation = fragment.createCab(R.id.searchTopLayout, SearchCabInitializer(binding, fragment))
            // The whole list is redrawn after the adapter's isSelectionMode is set, so that rows
            // can rebind with it; only afterwards is the pressed row toggled.
            fragment.searchedAdapter?.isSelectionMode = true
            fragment.searchedAdapter?.notifyDataSetChanged()
            fragment.searchedAdapter?.toggleSelection(position)
            // positions mirrors the adapter's toggled rows and is what the title counts. After the
            // first long click, for example on row 5, it holds just 5, so the title reads "1"
            // followed by the selected string.
            fragment.positions.add(position)
            fragment.pendingOperation?.title(literal = fragment.positions.size.toString() + " " + fragment.getString(R.string.selected))
            // This is set last, so onItemClick treats taps as toggles only once the bar and the
            // first item are in place.
            fragment.isSelectionMode = true
        }
    }

    override fun onItemClick(position: Int) {
        // The branch depends only on fragment.isSelectionMode, not on pendingOperation, so clicks
        // keep toggling until something resets this flag.
        if (fragment.isSelectionMode) {
            // If in multi-selection mode, toggle selection of the clicked item
            fragment.searchedAdapter?.toggleSelection(position)

            // Check if the clicked item is currently selected, toggle its state
            if (fragment.positions.contains(position)) {
                // The title is rebuilt from positions.size after every change, so it always shows
                // the list's current length rather than a running tally.
                fragment.positions.remove(position)
                fragment.pendingOperation?.title(literal = fragment.positions.size.toString() + " " + fragment.getString(R.string.selected))
            } else {
                fragment.positions.add(position)
                fragment.pendingOperation?.title(literal = fragment.positions.size.toString() + " " + fragment.getString(R.string.selected))
            }
        } else {
            // If not in selection mode, handle single-item click
            val item: ListItem? = fragment.searchedAdapter?.baseList?.get(position)
            // Each row type keeps its file under a different property. A row of any other type, or
            // a null item when searchedAdapter is null, yields null and the click is dropped.
            val file = when (item) {
                is ImageListItem -> item.image
                is AudioListItem -> item.file
                is FolderListItem -> item.file
                is DocumentListItem -> item.documentFile
                else -> null
            }
            // Branches are tried in order and the first matching type wins, so MediaItem is tested
            // before AudioItem, DocumentItem and ImageItem.
            file?.let { nonNullFile ->
                when (nonNullFile) {
                    is MediaItem ->  {
                        // The view model's videoList is replaced by a one-element list holding
                        // only this item, and the path also travels in the video_extra extra.
                        fragment.mainViewModel.videoList =  arrayListOf(nonNullFile)
                        fragment.mainViewModel.addToRecent(nonNullFile.toRecord())
                        fragment.activity?.let { context ->
                            context.startActivity(
                                AppUtils.createIntentWithExtras(context,
                                    VideoPlayerActivity::class.java,
                                    *listOf(Pair("video_extra", nonNullFile.path),
                                        ).toTypedArray())
                            )
                        }
                    }
                    is AudioItem->  {
                        fragment.mainViewModel.playingList =  arrayListOf(nonNullFile)
                        // Index 0 points at the only entry of the new playingList, which is the
                        // same item whose path goes in audio_extra.
                        fragment.mainViewModel.playingIndex = 0
                        fragment.mainViewModel.addToRecent(nonNullFile.toRecord())
                        // When fragment.activity is null, the list and the recent entry are still
                        // updated but no player is started.
                        fragment.activity?.let { context ->
                            context.startActivity(
                                AppUtils.createIntentWithExtras(context,
                                    AudioPlayerActivity::class.java,
                                    *listOf(Pair("audio_extra", nonNullFile.path),
                                        ).toTypedArray())
                            )
                        }
                    }

                    is DocumentItem-> when (nonNullFile.docType.ordinal) {
                        // The viewer is chosen by docType.ordinal: 0 opens the PDF viewer, 1, 2
                        // and 7 open DocViewerActivity with doc_extra, and any other ordinal goes
                        // to launchFileTask without setting selectedItem or adding a recent entry.
                        0 -> {
                            fragment.mainViewModel.selectedItem = nonNullFile
                            fragment.mainViewModel.addToRecent(
                                nonNullFile.toRecord()
                            )
                            fragment.activity?.let { context ->
                                context.startActivity(
                                    AppUtils.createIntentWithExtras(context,
                                        PDFViewerActivity::class.java,
                                        *listOf(Pair("pdf_extra", nonNullFile.path),
                                            ).toTypedArray())
                                )
                            }
                        }
                        1 -> {
                            fragment.mainViewModel.selectedItem = nonNullFile
                            fragment.mainViewModel.addToRecent(
                                nonNullFile.toRecord()
                            )
                            fragment.activity?.let { context ->
                                context.startActivity(
                                    AppUtils.createIntentWithExtras(context,
                                        DocViewerActivity::class.java,
                                        *listOf(Pair("doc_extra", nonNullFile.path),
                                            ).toTypedArray())
                                )
                            }
                        }
                        2 -> {
                            fragment.mainViewModel.selectedItem = nonNullFile
                            fragment.mainViewModel.addToRecent(
                                nonNullFile.toRecord()
                            )
                            fragment.activity?.let { context ->
                                context.startActivity(
                                    AppUtils.createIntentWithExtras(context,
                                        DocViewerActivity::class.java,
                                        *listOf(Pair("doc_extra", nonNullFile.path),
                                            ).toTypedArray())
                                )
                            }
                        }
                        7 -> {
                            fragment.mainViewModel.selectedItem = nonNullFile
                            fragment.mainViewModel.addToRecent(
                                nonNullFile.toRecord()
                            )
                            fragment.activity?.let { context ->
                                context.startActivity(
                                    AppUtils.createIntentWithExtras(context,
                                        DocViewerActivity::class.java,
                                        *listOf(Pair("doc_extra", nonNullFile.path),
                                            ).toTypedArray())
                                )
                            }
                        }
                        else-> {
                            // A document without a path is ignored.
                            nonNullFile.path?.let { path ->
                                fragment.activity?.launchFileTask(path)
                            }
                        }
                    }
                    is ImageItem ->  {
                        // Images are recorded as recent but set no list or selectedItem on the
                        // view model, and their context comes from recyclerView rather than
                        // fragment.activity.
                        fragment.mainViewModel.addToRecent(
                            nonNullFile.toRecord()
                        )
                        recyclerView.context?.let { context ->
                            context.startActivity(
                                AppUtils.createIntentWithExtras(context, ImageViewerActivity::class.java,
                                    *listOf(Pair("image_extra", nonNullFile.path),).toTypedArray())
                            )
                        }
                    }
                    else     -> {
                        // Any other file is routed by its path: a name ending in .apk in any
                        // letter case, such as "App.APK", goes to openFile, and any other non-null
                        // path goes to launchFileTask.
                        val path = nonNullFile.path
                        if (path != null && path.endsWith(".apk", ignoreCase = true)) {
                         fragment.activity?.let { activity ->
                             activity.openFile(path)
                            }
                        } else if (path != null) {
                            // A null path fails the APK check and is ignored here.
                            fragment.activity?.let { activity ->
                                activity.launchFileTask(path)
                            }
                        }
                    }
                }
            }
        }
    }

}
