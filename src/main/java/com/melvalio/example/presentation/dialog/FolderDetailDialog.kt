/*
 * Shows a details dialog for a selection of files. Its input is stored in static fields by the
 * companion factories before the fragment is created. onCreateDialog inflates the binding and
 * starts a background coroutine that reads either the FileItem list or the raw path list, then
 * returns the dialog at once. The coroutine later switches to the main thread to fill either the
 * single-file layout or the multiple-file layout. The static input survives a configuration change
 * so the recreated fragment can read it again, and it is cleared on a real destroy.
 */
package com.melvalio.example.presentation.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.filemanager.managefile.fileexplorer.fileextractor.R
import databinding.FolderDetailBinding
import app.activity.FormatUtils
import app.activity.createDialog
import app.activity.makeGone
import app.activity.makeVisible
import app.activity.withActivity
import files.FileEntry
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.base.FileItem
import storage.CursorUtils
import app.utils.DocumentFileHelper

class FolderDetailDialog : DialogFragment() {

    /**
     * Nulled in onDestroyView. Every write from the coroutine goes through binding?.let, so a
     * result that arrives after the view is gone is dropped.
     */
    private var binding: FolderDetailBinding? = null
    /**
     * Holds whichever loader coroutine onCreateDialog started, so onDestroy can cancel it. It
     * stays null when both inputs are empty.
     */
    private var loadJob: Job? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FolderDetailBinding.inflate(layoutInflater)
        // The FileItem list is checked first, so when both static inputs hold data the path list
        // is ignored.
        if (selectedFileInfos.isNotEmpty()) {
            loadJob = lifecycleScope.launch(Dispatchers.IO) {
                // Null sizes count as zero. For sizes 1024, null and 2048 the total is 3072 bytes.
                val totalSize = selectedFileInfos.sumOf { it.size ?: 0L }
                val formattedSize = FormatUtils.formatSizeBinary(totalSize)
                val fileCount = selectedFileInfos.size

                withContext(Dispatchers.Main) {
                    binding?.let {
                        // One item fills the single-file layout. Two or more show the count and
                        // summed size in the multiple-file layout.
                        if (selectedFileInfos.size == 1) {
                            val fileInfo = selectedFileInfos.first()
                            it.singleFileLayout.makeVisible()
                            it.multipleFileLayout.makeGone()
                            it.tvFileName.text = fileInfo.title
                            // A non-empty fileType, set only by ofFolder, wins. Otherwise the name
                            // of the item's type is used with its first character title-cased, so
                            // "image" becomes "Image", while a null type gives an empty label.
                            it.tvType.text = fileType.ifEmpty {
                                fileInfo.type?.name?.replaceFirstChar { ch ->
                                    if (ch.isLowerCase()) ch.titlecase(Locale.ROOT) else ch.toString()
                                }.orEmpty()
                            }
                            it.tvLastModified.text = formattedSize
                            // With a null dateModified the text is set to null.
                            it.tvDateModified.text =
                                fileInfo.dateModified?.let { it1 ->
                                    FormatUtils.formatDate(
                                        1,
                                        it1
                                    )
                                }
                            // parentPath is empty unless ofFolder set it.
                            it.tvLocation.text =
                                parentPath
                        } else {
                            it.multipleFileLayout.makeVisible()
                            it.singleFileLayout.makeGone()
                            it.tvTotalFiles.text = "$fileCount"
                            it.tvTotalSize.text = formattedSize
                            it.tvDateModified1.text =
                                fileCount.toString()
                        }
                    }
                }
            }
        } else if (selectedPaths.isNotEmpty()) {
            loadJob = lifecycleScope.launch(Dispatchers.IO) {
                var totalFileCount = 0
                var formattedSize = ""
                // Each path is wrapped in a FileEntry built from java.io.File. A path that does
                // not exist on the file system gets isDirectory false, size 0 and lastModified 0.
                val tempList = selectedPaths.mapTo(ArrayList(selectedPaths.size)) { path ->
                    val f = File(path)
                    FileEntry(
                        path = path,
                        name = f.name,
                        isDirectory = f.isDirectory,
                        size = f.length(),
                        lastModified = f.lastModified()
                    )
                }
                // The lambda writes totalFileCount and formattedSize, which the main-thread blocks
                // read only after withActivity returns; until it runs they still hold 0 and "". It
                // ignores its Activity argument and takes the context from requireContext().
                val calculateSize: (Activity) -> Unit = {
                    totalFileCount = tempList.sumOf { it.countFiles(requireContext()) }
                    val calculateSizeList =
                        tempList.sumOf { it.calculateSize(requireContext(), false) }
                    formattedSize = FormatUtils.formatSizeBinary(calculateSizeList)
                }
                // selectedPaths is non-empty here, so this branch handles two or more paths. It
                // shows the progress indicator while the count and size are computed.
                if (tempList.size != 1) {
                    withContext(Dispatchers.Main) {
                        binding?.let {
                            it.singleFileLayout.makeGone()
                            it.multipleFileLayout.makeVisible()
                            it.progress.makeVisible()
                        }
                    }
                    // Must finish before the next main-thread block, which reads the values the
                    // lambda wrote.
                    withActivity(calculateSize)
                    withContext(Dispatchers.Main) {
                        binding?.let {
                            it.tvTotalFiles.text = selectedPaths.size.toString()
                            it.tvTotalSize.text = formattedSize
                            it.tvDateModified1.text = totalFileCount.toString()
                            it.progress.makeGone()
                        }
                    }
                } else {
                    // A single directory gets the multiple-file layout with the computed file
                    // count and size. The coroutine then returns so the single-file code below is
                    // skipped.
                    if (tempList.first().isDirectory) {
                        withActivity(calculateSize)
                        withContext(Dispatchers.Main) {
                            binding?.let {
                                it.singleFileLayout.makeGone()
                                it.multipleFileLayout.makeVisible()
                                it.tvTotalFiles.text = selectedPaths.size.toString()
                                it.tvTotalSize.text = formattedSize
                                it.tvDateModified1.text = totalFileCount.toString()
                            }
                        }
                        return@launch
                    }

                    // A single regular file needs no computation. Its size comes straight from
                    // File.length() in the FileEntry.
                    withContext(Dispatchers.Main) {
                        binding?.let {
                            it.singleFileLayout.makeVisible()
                            it.multipleFileLayout.makeGone()
                            it.tvFileName.text = tempList.first().name
                            it.tvType.text = tempList.first().typeLabel()
                            it.tvLastModified.text = FormatUtils.formatSizeBinary(
                                tempList.first().size
                            )
                            it.tvLocation.text = tempList.first().path
                            it.tvDateModified.text = FormatUtils.formatDate(
                                1,
                                lastModifiedOf(
                                    requireContext(),
                                    tempList.first().path
                                )
                            )
                        }
                        return@withContext
                    }
                }
            }
        }
        // The dialog is returned while the loader may still be running, so the views start with
        // their layout defaults and are filled in later. The OK listener does nothing itself.
        return createDialog()
            .setTitle(getString(R.string.action_details))
            .setView(binding?.root)
            .setPositiveButton(
                getString(R.string.okey),
                DialogInterface.OnClickListener { dialog, p1 ->
                    return@OnClickListener Unit
                }).create()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        // When the activity is only being recreated, for example on rotation, the static input is
        // kept so the new fragment reloads the same selection. A null activity counts as a real
        // destroy and clears it.
        if (activity?.isChangingConfigurations != true) {
            selectedFileInfos.clear()
            selectedPaths.clear()
            fileType = ""
            parentPath = ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        // Input for the next dialog instance; cleared in onDestroy
        var selectedFileInfos = arrayListOf<FileItem>()
        /**
         * Read only when selectedFileInfos is empty.
         */
        var selectedPaths = arrayListOf<String>()
        var fileType = ""
        var parentPath = ""

        /**
         * Sets only selectedFileInfos. The other fields keep whatever they hold, which is their
         * empty state once an earlier dialog has been really destroyed.
         */
        fun ofFiles(
            selectedFiles: List<FileItem>,
        ): FolderDetailDialog {
            selectedFileInfos = ArrayList(selectedFiles)
            return FolderDetailDialog()
        }

        /**
         * Like ofFiles, but also sets the type label and the location shown for a single item.
         */
        fun ofFolder(
            path: String,
            type: String,
            selectedFiles: ArrayList<FileItem>,
        ): FolderDetailDialog {
            selectedFileInfos = ArrayList(selectedFiles)
            fileType = type
            parentPath = path
            return FolderDetailDialog()
        }

        /**
         * The paths are used only if selectedFileInfos is empty when the dialog is created.
         */
        fun ofPaths(
            selectedFiles: List<String>,
        ): FolderDetailDialog {
            selectedPaths = ArrayList(selectedFiles)
            return FolderDetailDialog()
        }
    }

    /**
     * Returns a time in milliseconds for the path, or 0 when none can be found. The returns inside
     * use leave this function directly because use is inline.
     */
    private fun lastModifiedOf(context: Context, path: String): Long {
        return when {
            // SAF tree
            DocumentFileHelper.isTreeUri(context, path) -> {
                val treeUri = DocumentFileHelper.getTreeUri(context, path).toUri()
                // When getTreeUri yields an empty URI no query is made and the result is 0.
                if (treeUri != Uri.EMPTY) {
                    val docId = DocumentFileHelper.getDocumentId(context, path)
                    val projection = arrayOf(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                    val docUri =
                        DocumentsContract.buildDocumentUriUsingTree(treeUri, docId)
                    // Only the first row is read. No row or a null cursor falls through to 0.
                    context.contentResolver.query(docUri, projection, null, null, null)
                        ?.use { c ->
                            if (c.moveToFirst()) return CursorUtils.getLongValue(
                                c,
                                DocumentsContract.Document.COLUMN_LAST_MODIFIED
                            )
                        }
                }
                0L
            }
            // Single SAF document
            DocumentFileHelper.isDocumentFile(context, path) -> {
                DocumentFileHelper.findDocumentFile(context, path)?.lastModified() ?: 0L
            }
            // MediaStore content:// path or plain file path
            else -> {
                if (path.startsWith("content://")) {
                    val collection: Uri = DocumentFileHelper.getContentUri(context, path)
                    val projection = arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
                    val selection = "${BaseColumns._ID} = ?"
                    val id =
                        path.substringAfterLast("/", path)
                    val args = arrayOf(id)
                    try {
                        context.contentResolver.query(
                            collection,
                            projection,
                            selection,
                            args,
                            null
                        )
                            ?.use { c ->
                                if (c.moveToFirst()) {
                                    val raw =
                                        CursorUtils.getLongValue(c, MediaStore.MediaColumns.DATE_MODIFIED)        // seconds
                                    // DATE_MODIFIED is read as seconds and scaled to milliseconds
                                    // like the other branches, so 1700000000 becomes
                                    // 1700000000000.
                                    return raw * 1000L                                                               // -> millis
                                }
                            }
                    } catch (e: Exception) {
                        // Falls back to 0
                    }
                    // Reached when the query throws, returns no cursor or finds no row.
                    0L
                } else {
                    // File.lastModified() gives 0 for a missing file, the same fallback the other
                    // branches use.
                    File(path).lastModified()
                }
            }
        }
    }

}
