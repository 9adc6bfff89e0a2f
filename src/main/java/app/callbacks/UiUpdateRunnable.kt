/*
 * Runs one UI update as a Runnable. caseId picks the branch, and receiver and payload are cast to
 * the types that branch expects, so a mismatched pair throws ClassCastException when run. The
 * branches rebind a fragment's views and listeners, turn a Dropbox fetch result into adapter rows,
 * and delete the previewed image. They also refresh the SD card listing with its breadcrumbs and
 * show a chosen file in the PDF viewer. No state is kept between runs; each branch reads and
 * writes only the objects it is handed.
 */
package app.callbacks

import adapter.AudioItem
import adapter.DocumentItem
import ui.adapter.FolderItem
import adapter.ImageItem
import adapter.OtherFileItem
import adapter.VideoItem
import com.afollestad.materialcab.attached.destroy
import app.ui.base.FileItem
import app.binding.DropBoxBinding
import app.binding.PdfViewerBinding
import app.binding.SdCardFragmentBinding
import com.melvalio.example.core.base.BaseFragment
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.images.preview.ImagePreviewFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import com.google.android.material.appbar.MaterialToolbar
import jalmetor.FetchOutcome
import dropboxfiles.DropBoxMetadata
import dropboxfiles.FolderEntry
import app.compress.task.DocumentMimeTypes
import items.AudioModel
import app.cloud.CloudNode
import items.DocumentModel
import items.ImageModel
import app.cloud.MediaItem
import app.model.DocType
import app.model.FileCategory
import navigation.BreadcrumbItem
import app.activity.AppUtils
import utils.removeExtension
import utils.withActivity
import java.util.Collections

/**
 * Runs one of several UI updates, chosen by [caseId], on [receiver] with [payload].
 */
class UiUpdateRunnable(val caseId: Int, val receiver: Any, val payload: Any) :
    Runnable {

    override fun run() {
        // Values 0 to 4 each have a branch, and any other caseId, negative included, goes to the
        // PDF viewer branch.
        when (caseId) {

            0 -> {
                val playerSession = receiver as androidx.media3.exoplayer.drm.b_2.a_2
                val trackConfig = payload as androidx.media3.exoplayer.drm.b_2
                trackConfig.k0(playerSession.a, playerSession.b)
            }

            1 -> {
                val fragment = receiver as BaseFragment<*>
                val binding = fragment.binding
                // With a null binding neither call runs and the fragment stays as it was;
                // otherwise the same binding goes to initViews and then initListeners.
                if (binding != null) {
                    fragment.initViews(binding)
                    fragment.initListeners(binding)
                }
            }


            2 -> {
                val fragment = receiver as DropBoxFragment
                val result = payload as FetchOutcome
                // The loading view is destroyed and the refresh spinner stopped before the list is
                // rebuilt, so both end even when the adapter is null.
                fragment.loadingView?.destroy()
                (fragment.binding as DropBoxBinding?)?.swipeRefreshLayout?.isRefreshing = false
                // The outcome must be FetchOutcome.Fetched, because any other subtype makes this
                // cast throw ClassCastException, and by then the loading view is already gone.
                val entries = (result as FetchOutcome.Fetched).result.files
                fragment.adapter?.apply {
                    // files gets its own read-only copy, so later changes to the entries list do
                    // not reach it, while items is cleared and refilled in place and the adapter
                    // is notified once at the end.
                    files = Collections.unmodifiableList(ArrayList(entries))
                    val arrayList = items
                    arrayList.clear()

                    // Each entry becomes one row in the order received, and an entry that is
                    // neither DropBoxMetadata nor FolderEntry adds nothing.
                    for (entry in entries) {
                        when (entry) {
                            is DropBoxMetadata -> {
                                val name = entry.name
                                val path = entry.path
                                val folder = entry.folder
                                val id = entry.id
                                val dateModified = entry.dateModified
                                val size = entry.size
                                // The extension is everything after the last dot: "a.pdf" gives
                                // "pdf" and "a.tar.gz" gives "gz". A name with no dot gives
                                // the whole name, since lastIndexOf returns -1.
                                val ext = name.substring(name.lastIndexOf(".") + 1)

                                // The extension lists are checked with a leading dot, so
                                // "clip.mp4" looks up ".mp4". The checks run in this order and the
                                // first list holding the dotted extension wins, so an extension
                                // found in two lists is placed by the earlier one; a name matching
                                // none becomes an OtherFileItem.
                                when {
                                    DocumentMimeTypes.imageExtensions().contains("." + ext) -> {
                                        val binding = ImageModel(ext).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            this.fileId = id
                                            type = (FileCategory.IMAGE)
                                            this.folder = folder
                                            this.path = path
                                        }
                                        arrayList.add(ImageItem(binding))
                                    }

                                    DocumentMimeTypes.videoExtensions().contains("." + ext) -> {
                                        val binding = MediaItem(
                                            extension = ext,
                                        ).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            fileId = id
                                            this.path = path
                                            type = (FileCategory.VIDEO)
                                            this.folder = folder
                                        }
                                        arrayList.add(VideoItem(binding))
                                    }

                                    DocumentMimeTypes.documentExtensions().contains("." + ext) -> {
                                        // The type is chosen on the exact extension text, so
                                        // "report.pdf" gives DocType.PDF, while "REPORT.PDF", if
                                        // the document list admits it, gives DocType.OTHERS. The
                                        // older and newer Office forms share one type, for example
                                        // doc and docx both give DocType.DOCX.
                                        val type = when (ext) {
                                            "pdf" -> DocType.PDF
                                            "docx", "doc" -> DocType.DOCX
                                            "txt" -> DocType.TXT
                                            "xlsx", "xls" -> DocType.XLSX
                                            "pptx", "ppt" -> DocType.PPTX
                                            else -> DocType.OTHERS
                                        }
                                        // The model keeps the DocType picked above, but its
                                        // category is FileCategory.DOCUMENT whatever that DocType
                                        // is.
                                        val binding = DocumentModel(type, ext).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            this.path = path
                                            fileId = id
                                            this.type = FileCategory.DOCUMENT
                                            this.folder = folder
                                        }
                                        arrayList.add(DocumentItem(binding))
                                    }

                                    DocumentMimeTypes.audioExtensions().contains("." + ext) -> {
                                        val binding = AudioModel(ext).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            fileId = id
                                            this.path = path
                                            type = (FileCategory.AUDIO)
                                            this.folder = folder
                                        }
                                        arrayList.add(AudioItem(binding))
                                    }

                                    DocumentMimeTypes.zipExtensions().contains("." + ext) -> {
                                        // Archives reuse DocumentModel and DocumentItem and are
                                        // told apart only by DocType.ZIP and FileCategory.ZIP.
                                        val binding = DocumentModel(DocType.ZIP, ext).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            this.path = path
                                            fileId = id
                                            this.type = FileCategory.ZIP
                                            this.folder = folder
                                        }
                                        arrayList.add(DocumentItem(binding))
                                    }

                                    DocumentMimeTypes.apkExtensions().contains("." + ext) -> {
                                        val binding = DocumentModel(DocType.APK, ext).apply {
                                            // Only APK rows pass their title through
                                            // removeExtension; every other branch shows the full
                                            // name.
                                            title = name.removeExtension()
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            fileId = id
                                            this.path = path
                                            this.type = FileCategory.APK
                                            this.folder = folder
                                        }
                                        arrayList.add(DocumentItem(binding))
                                    }

                                    else -> {
                                        // Unmatched files still get a DocumentModel with
                                        // DocType.OTHERS and keep the computed ext, but they are
                                        // wrapped in OtherFileItem rather than DocumentItem.
                                        val binding = DocumentModel(DocType.OTHERS, ext).apply {
                                            title = name
                                            this.dateModified = dateModified.time
                                            this.size = size
                                            this.path = path
                                            fileId = id
                                            this.type = FileCategory.OTHERS
                                            this.folder = folder
                                        }
                                        arrayList.add(OtherFileItem(binding))
                                    }
                                }
                            }
                            is FolderEntry -> {
                                // Folders carry no size or date, so both are set to zero. A null
                                // name shows as "Unknown" and a null path becomes an empty string,
                                // and unlike file rows no fileId or folder flag is set.
                                val binding = CloudNode().apply {
                                    title = entry.name ?: "Unknown"
                                    size = 0L
                                    dateModified = 0L
                                    this.path = entry.path ?: ""
                                    type = (FileCategory.FOLDER)
                                }
                                arrayList.add(FolderItem(binding))
                            }
                        }
                    }
                    // One full refresh after the loop covers both the cleared rows and every new
                    // one.
                    notifyDataSetChanged()
                }
            }

            3 -> {
                val fragment = receiver as ImagePreviewFragment
                val menuItem = payload as MaterialToolbar
                // The file is looked up at the view model's current position before the adapter
                // refreshes, so it is the one at that position when the runnable runs.
                fragment.withActivity { activity ->
                    activity.deleteMedia(fragment.getMediaScannerFiles()[fragment.viewModel.currentPosition])
                }
                val context = menuItem.context
                if (context != null) {
                    AppUtils.showToastMessage(context, "Successfully delete")
                }
                fragment.imageAdapter?.refresh()
                // If the image list is empty after the refresh, the preview is closed.
                if (fragment.viewModel.images.size == 0) {
                    fragment.closePreview()
                }
            }

            4 -> {
                val fragment = receiver as SdCardFragment
                val entries = payload as ArrayList<BreadcrumbItem>
                // The breadcrumb bar is filled from the fragment's own breadcrumbs rather than
                // from payload. The payload goes only to updateFileList, and its cast is
                // unchecked, so a wrong element type fails only when elements are read.
                fragment.breadcrumbAdapter.setItems(fragment.breadcrumbs)
                fragment.updateFileList(entries)
                // The spinner stops last, after the file list is updated, and the step is skipped
                // when the binding is null.
                val binding = fragment.binding as SdCardFragmentBinding?
                binding?.swipeRefreshLayout?.isRefreshing = false
            }

            else -> {
                val activity = receiver as PDFViewerActivity
                val item = payload as FileItem
                // With no current file the title and path are not stored, but the toolbar title is
                // still set. The binding must be a non-null PdfViewerBinding or the cast throws.
                val scope = activity.currentFile
                scope?.title = item.title
                scope?.path = item.path
                (activity.binding as PdfViewerBinding).toolbar.title = item.title
            }
        }
    }
}
