/*
 * Turns one click into one of six screen-specific actions, picked by the integer action given at
 * construction and applied to the wrapped fragment, which each branch casts to the one fragment
 * type it expects. Three branches share a pattern: read a selection from the fragment's main view
 * model, call a(null) on any job already stored in the fragment, then store a new handle from
 * CoroutineLauncher.launch, built from four callback objects that each wrap the same fragment. The
 * OneDrive share branch first removes any old copy of the target file under the activity's files
 * directory, guarded by isInsideDir, before it starts its job. If the action value does not match
 * the fragment's type, the click fails with a ClassCastException.
 */
package app.fragment.callbacks

import app.ads.AdManager
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.copymove.cloud.CopyMoveCloudFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.drive.OnFilesLoadedLambda
import app.drive.ShowCopyDialogAction
import app.drive.ShowShareErrorLambda
import app.drive.UploadOneDriveFilesCoroutine
import app.activity.CoroutineLauncher
import extensions.runFileTask
import app.media.actions.MediaRefreshCallback
import app.model.FileCategory
import app.onedrive.actions.DismissDialogsAction
import app.onedrive.actions.ShareFileJob
import app.onedrive.actions.ShowDownloadDialogAction
import app.onedrive.actions.ShowFailureAction
import sj.s0_2
import app.internalstorage.callbacks.ClearSelectionLambda
import app.internalstorage.callbacks.CopyDialogLambda
import app.internalstorage.callbacks.DownloadFilesContinuation
import app.internalstorage.callbacks.FailureCallback
import app.utils.ToastUtils
import java.io.File

/**
 * Click listener for fragment screens; [action] selects which handler runs on [fragment].
 */
class FragmentClickListener2(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    /**
     * Action values 0 to 5 have their own branches; any other value, negative ones included, falls
     * through to the SdCardFragment branch.
     */
    override fun onClick(view: View?) {
        when (action) {
            // A detached fragment has no context, so the return ends the click with no toast.
            0 -> {
                ToastUtils.showToast(
                    (fragment as CopyMoveCloudFragment).context ?: return,
                    Toast.LENGTH_SHORT,
                    "Coming soon"
                )
            }

            1 -> {
                val fragment = fragment as GoogleDriveFragment
                // The !! throws a NullPointerException if no OneDrive selection was stored in the
                // view model before this click.
                val selectedItems = fragment.mainViewModel.selectedOneDriveFiles!!
                val job = fragment.transferJob
                // Any earlier job gets a(null) before the field is reassigned, so the fragment
                // keeps a reference only to the newest launch.
                if (job != null) {
                    job.a(null)
                }
                // launch receives the lifecycleScope, s0_2.b and four callbacks built around this
                // fragment; the returned handle is kept in transferJob so the next click can reach
                // it.
                fragment.transferJob = CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    s0_2.b,
                    ShowCopyDialogAction(fragment),
                    UploadOneDriveFilesCoroutine(fragment, selectedItems, null),
                    OnFilesLoadedLambda(fragment),
                    ShowShareErrorLambda(fragment)
                )
            }

            2 -> {
                val fragment = fragment as ImagesFragment
                // An empty selection makes the click do nothing; otherwise the selected paths go
                // to runFileTask and selection mode is then ended.
                if (!fragment.viewModel.selectedFiles.isEmpty()) {
                    fragment.activity?.runFileTask(fragment.viewModel.selectedFiles.map { it.path })
                    // actionMode is read from the ImagesFragment class rather than from this
                    // instance, so it is destroyed and nulled for whichever fragment set it.
                    val actionMode = ImagesFragment.actionMode
                    if (actionMode != null) {
                        actionMode.destroy()
                    }
                    ImagesFragment.actionMode = null
                    fragment.viewModel.selectionEnabled.i(false)
                }
            }

            3 -> {
                val fragment = fragment as InternalStorageFragment
                // The download runs only when the current directory is a directory and is
                // writable; otherwise the click is ignored with no message.
                if (fragment.currentDir.isDirectory && fragment.currentDir.canWrite()) {
                    val selectedItems = fragment.mainViewModel.selectedOneDriveFiles!!
                    // targetDir captures currentDir at click time, so reassigning currentDir later
                    // does not change the directory handed to DownloadFilesContinuation.
                    val targetDir = fragment.currentDir
                    val job = fragment.downloadJob
                    if (job != null) {
                        job.a(null)
                    }
                    fragment.downloadJob = CoroutineLauncher.launch(
                        fragment.lifecycleScope,
                        s0_2.b,
                        CopyDialogLambda(fragment),
                        DownloadFilesContinuation(
                            selectedItems,
                            fragment,
                            targetDir,
                            null
                        ),
                        ClearSelectionLambda(fragment),
                        FailureCallback(fragment)
                    )
                }
            }

            4 -> {
                val fragment = fragment as MediaFragment
                // requireActivity throws IllegalStateException if the fragment is not attached;
                // the interstitial is keyed by the video_category_int string and is given a
                // MediaRefreshCallback for this fragment.
                AdManager.showInterstitial(
                    fragment.getString(R.string.video_category_int),
                    fragment.requireActivity(),
                    MediaRefreshCallback(fragment)
                )
            }

            5 -> {
                val fragment = fragment as OneDriveFragment
                val list = fragment.adapter?.selectedItems
                // Sharing accepts exactly one selected file: no selection (or no adapter) and more
                // than one item each show a toast, and a single folder is refused as well.
                if (list.isNullOrEmpty()) {
                    fragment.context?.let { context ->
                        ToastUtils.showToast(
                            context,
                            Toast.LENGTH_SHORT,
                            fragment.getString(R.string.select_single_file_to_share)
                        )
                    }
                } else if (list.size == 1) {
                    if (list.first().type == FileCategory.FOLDER) {
                        fragment.context?.let { context2 ->
                            ToastUtils.showToast(
                                context2,
                                Toast.LENGTH_SHORT,
                                fragment.getString(R.string.folder_can_t_be_share)
                            )
                        }
                    } else {
                        val item = list.first()
                        val baseDir = fragment.activity?.filesDir
                        // The local file is named after the item title inside the activity's files
                        // directory; a null title throws at the !!.
                        val shareFile = File(baseDir, item.title!!)
                        // Example: with baseDir /data/files, a title of ../x canonicalizes to
                        // /data/x, which lacks the prefix /data/files/, so the click returns
                        // silently with no toast and no job.
                        if (!isInsideDir(baseDir, shareFile)) {
                            return
                        }
                        // A leftover file of the same name is removed first: by plain path, then
                        // by canonical path, and if it still exists, by bare name through
                        // Context.deleteFile, which is tried only when the canonical parent is
                        // baseDir itself.
                        if (shareFile.exists()) {
                            shareFile.delete()
                            shareFile.canonicalFile.delete()
                            if (shareFile.exists()) {
                                if (shareFile.canonicalFile.parentFile == baseDir?.canonicalFile) {
                                    fragment.context?.deleteFile(shareFile.canonicalFile.name)
                                }
                            }
                        }
                        // As in the other branches, any earlier shareJob gets a(null) before the
                        // new launch replaces it.
                        val job = fragment.shareJob
                        if (job != null) {
                            job.a(null)
                        }
                        fragment.shareJob = CoroutineLauncher.launch(
                            fragment.lifecycleScope,
                            s0_2.b,
                            ShowDownloadDialogAction(fragment),
                            ShareFileJob(fragment, shareFile, item, null),
                            DismissDialogsAction(fragment),
                            ShowFailureAction(fragment)
                        )
                    }
                } else {
                    fragment.context?.let { context3 ->
                        ToastUtils.showToast(
                            context3,
                            Toast.LENGTH_SHORT,
                            fragment.getString(R.string.can_t_share_multiple_files)
                        )
                    }
                }
            }

            else -> (fragment as SdCardFragment).onActionClick()
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test; a file that resolves to the root itself, such as title ., gives /data/files against
     * prefix /data/files/ and is rejected.
     */
    private fun isInsideDir(baseDir: File?, file: File): Boolean {
        val rootPath = (baseDir ?: File("")).canonicalPath
        // The separator is appended only when it is missing, so a sibling such as /data/files2/a
        // fails the test against /data/files/, and a root that already ends in one is not doubled.
        val prefix = if (rootPath.endsWith(File.separator)) rootPath else rootPath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }
}
