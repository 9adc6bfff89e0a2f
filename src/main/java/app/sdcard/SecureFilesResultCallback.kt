/*
 * Receives a Boolean result and, when it is true, shows a progress dialog and secures each given
 * file or folder on a background coroutine. The fragment's copyDialog and copyJob hold shared
 * state: the dialog is replaced first, any earlier job is cancelled, and the new job is stored so
 * it can be cancelled later. Each item first updates the dialog. Folders with a nonzero size then
 * go to AppUtils.hideFolder, and everything else goes to SdCardFragment.secureItem with a category
 * picked by path checks. When the loop ends, an ActionRunnable or a MultiActionRunnable is posted
 * to the UI thread, depending on whether anything threw.
 */
package app.sdcard

import app.callbacks2.AppUtils
import app.model.FileCategory
import app.model.FileItem2
import app.activity.fileQuarantine
import app.activity.fileQuarantine2
import app.activity.fileQuarantine3
import app.tasks.ActionRunnable
import app.data.room.MultiActionRunnable
import recent.callbacks.CopyProgressTask
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.util.endsWithPrimaryType
import com.melvalio.example.util.hasDocumentExtension
import com.melvalio.example.util.isDocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecureFilesResultCallback(
    private val fragment: SdCardFragment,
    private val files: List<FileItem2>
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        // A false result returns before any dialog or job is created, so the fragment's state is
        // left untouched.
        if (!isGranted) return
        fragment.copyDialog = CopyFileDialog.newInstance(
            fragment.getString(R.string.securing_files),
            ClearDialogLambda(fragment)
        )
        fragment.copyJob?.cancel()
        // The work runs on Dispatchers.IO in the fragment's lifecycleScope, so it stops when that
        // lifecycle is destroyed; every UI call inside switches to Main or posts to the UI thread.
        fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val process = suspend {
                    withContext(Dispatchers.Main) {
                        fragment.copyDialog?.show(fragment.childFragmentManager, "")
                    }
                    files.forEachIndexed { index2, file2 ->
                        withContext(Dispatchers.Main) {
                            // The index is zero-based, so the third of five files reports Pair(2,
                            // 5).
                            fragment.copyDialog?.updateProgress(Pair(index2, files.size), file2.name)
                        }
                        // Only the progress value is forwarded, as a Double, through
                        // runOnUiThread; nothing is posted if the fragment has no activity.
                        val onProgress = fun (progress: Number, total: Number) {
                            fragment.activity?.runOnUiThread(
                                CopyProgressTask(
                                    fragment,
                                    progress.toDouble(), file2, 1
                                )
                            )
                        }
                        when {
                            // Branches are tried in order and the first match wins; a folder of
                            // size 0 falls through to the path checks below.
                            file2.isFolder && file2.size > 0 -> {
                                AppUtils.hideFolder(
                                    file2.path,
                                    "FOLDER",
                                    onProgress,
                                    { safeFolder ->
                                        val model = fragment.viewModel
                                        // Saving the folder is launched in the view model's own
                                        // scope, so its failures are not caught by the surrounding
                                        // runCatching.
                                        model.viewModelScope.launch(Dispatchers.IO) {
                                            model.addSafeFolder(safeFolder)
                                        }
                                    }
                                )
                            }

                            fileQuarantine(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.IMAGE)
                            }

                            fileQuarantine3(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.VIDEO)
                            }

                            fileQuarantine2(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.AUDIO)
                            }

                            isDocumentFile(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.DOCUMENT)
                            }
                            hasDocumentExtension(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.DOCUMENT)
                            }
                            // Paths for which endsWithPrimaryType is false become OTHERS; every
                            // remaining path falls to the DOCUMENT branch.
                            !endsWithPrimaryType(file2.path) -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.OTHERS)
                            }

                            else -> {
                                SdCardFragment.secureItem(fragment, file2, FileCategory.DOCUMENT)
                            }
                        }
                    }
                }
                // An exception from any item ends the loop, skips the remaining files and selects
                // onFailure.
                process()
            }.onSuccess {
                fragment.activity?.runOnUiThread(ActionRunnable(fragment, 3))
            }.onFailure {
                fragment.activity?.runOnUiThread(MultiActionRunnable(fragment, 2))
            }
        }
    }
}
