/*
 * Copies the fragment's selected items into its current directory after a size check against a
 * limit. run sums calculateSize over files. If a limit is set and reached, it only shows the
 * no-space message on the main thread. Otherwise it clears copiedFiles and, in order, shows
 * progress on the main thread before each copyFolder call, then posts k_2(fragment, 3) to the UI
 * thread. copyFolder uses a document copy when either end needs SAF, and otherwise a direct
 * fragment.copyFile to a name that doesn't clash.
 */
package com.melvalio.example.presentation.sdcard

import androidx.activity.k_2
import entity.FileItem
import files.getAlternativeFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.FileItem2
import storage.DocumentCopyUtils
import storage.DocumentFileUtils
import storage.DocumentPathUtils
import app.utils.DocumentFileHelper
import app.utils.FileNameUtils
import java.io.File

class CopyFoldersCoroutine(
    private val files: List<FileItem>,
    private val limit: Long,
    private val fragment: SdCardFragment
) {
    suspend fun run() {
        var totalSize = 0L
        for (file in files) {
            totalSize += file.calculateSize(fragment.requireContext(), true)
        }
        // A limit of -1 disables the check, and reaching the limit exactly also stops the copy.
        // For example, items of 3 and 5 bytes with a limit of 8 give 8 >= 8, so nothing is copied.
        if (limit != -1L && totalSize >= limit) {
            withContext(Dispatchers.Main) {
                NoSpaceToastCoroutine(fragment).run()
            }
        } else {
            fragment.copiedFiles.clear()
            // index counts from 0 and goes to both the progress display and copyFolder, so the
            // first of three items reports as 0.
            var index = 0
            for (folder in fragment.fileViewModel().selectedItems) {
                val currentIndex = index
                withContext(Dispatchers.Main) {
                    CopyProgressCoroutine(fragment, currentIndex, folder).run()
                }
                copyFolder(folder, currentIndex)
                index++
            }
            // Posted only after every selected item has been handled, and skipped when the
            // fragment has no activity.
            fragment.activity?.runOnUiThread(k_2(fragment, 3))
        }
    }

    private fun copyFolder(currentFolder: FileItem2, currentIndex: Int) {

        // The copy goes through document files if either the destination directory or the source
        // path needs SAF. A null context counts as not needing it, and currentDir must be non-null
        // here.
        if (fragment.context?.let {
                DocumentFileHelper.requiresSaf(
                    it,
                    fragment.currentDir!!.absolutePath
                )
            } == true ||
            fragment.context?.let {
                DocumentFileHelper.requiresSaf(
                    it,
                    currentFolder.path
                )
            } == true
        ) {

            fragment.copyFileDialog?.updateProgress(
                Pair(
                    currentIndex,
                    fragment.fileViewModel().selectedItems.size
                )
            )//显示进度

            val documentFilePath =
                DocumentFileUtils.getDocumentFile(fragment.requireContext(),
                    DocumentPathUtils.getDocumentPath(fragment.requireContext(), File(currentFolder.path)))
            val documentFileDesPath = DocumentFileUtils.getDocumentFile(fragment.requireContext(),
                DocumentPathUtils.getDocumentPath(fragment.requireContext(), fragment.currentDir!!))


            // The copy runs only when both document files resolve; if either is null, this item is
            // skipped with no signal.
            documentFileDesPath?.let { des ->
                documentFilePath?.let { from ->
                    DocumentCopyUtils.copyDocument(from, fragment.requireContext(), des, CopyFoldersAction())
                }
            }

        } else {

            // The default target keeps the source's name under the current directory, so
            // /storage/A/Photos copied into /sdcard/Docs becomes /sdcard/Docs/Photos.
            var targetFile =
                FileItem(
                    "${fragment.currentDir?.absolutePath}/${File(currentFolder.path).name}",
                    FileNameUtils.getFileName(
                        "${fragment.currentDir?.absolutePath}/${
                            File(currentFolder.path).name
                        }"
                    ),
                    File(currentFolder.path).isDirectory
                )

            if (fragment.activity?.let {
                    DocumentFileHelper.fileExists(
                        it,
                        targetFile.path
                    )
                } == true) {
                // Target already exists: copy under an alternative name instead
                val alternativeFile = fragment.activity?.let {
                    getAlternativeFile(
                        it, File(
                            targetFile
                                .path
                        )
                    )
                }
                // With no activity the alternative is null, which yields a target with an empty
                // path and name that is not a directory.
                targetFile = FileItem(
                    alternativeFile?.path
                        ?: "",
                    alternativeFile?.name
                        ?: "",
                    alternativeFile?.isDirectory == true
                )
            }

            fragment.copyFile(
                FileItem(
                    currentFolder.path, File(
                        currentFolder
                            .path
                    ).name, File(currentFolder.path).isDirectory
                ), targetFile
            )
        }
    }
}
