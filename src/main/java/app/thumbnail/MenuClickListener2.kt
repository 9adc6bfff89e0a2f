/*
 * Handles a second set of clicks for the same four screens, with kind choosing the target type as
 * in the other listener. Kind 0 reopens the floating video in the full player and then calls
 * AppUtils.stopPictureInPicture, kind 1 replaces the DropBox job with an upload job, kind 2 shares
 * one Google Drive file, and any other value opens the theme dialog from settings. Sharing uses a
 * local copy in filesDir when one exists and otherwise launches a job that is given that target
 * file, keeping the job in shareJob.
 */
package app.thumbnail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.q_2
import app.activity.AppUtils
import app.activity.CoroutineLauncher
import app.activity.runFileTask
import app.drive.ResetShareStateLambda
import app.drive.ShareFileCoroutine
import app.drive.ShowDownloadDialogAction
import app.drive.ShowErrorToastLambda
import app.dropbox.callbacks.DropBoxClearLambda
import app.dropbox.callbacks.DropBoxErrorToastLambda
import app.dropbox.callbacks.ShowCopyMoveDialogAction
import app.dropbox.callbacks.UploadInputStreamCoroutine
import app.model.FileCategory
import app.settings.handlers.ThemeChangeAction
import app.utils.ToastUtils
import com.melvalio.example.presentation.dialog.AppThemeDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import sj.s0_2
import java.io.File

/**
 * A kind that does not match the target's type makes the cast in onClick throw ClassCastException;
 * every kind other than 0, 1 and 2 expects a SettingsFragment.
 */
class MenuClickListener2(val target: Any, val kind: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        // Only the last branch assigns this; the other branches declare their own local of the
        // same name.
        val fragment: SettingsFragment
        when (kind) {
            0 -> {
                val controller = target as PipController
                val context: Context = controller.context
                val intent = Intent(context, VideoPlayerActivity::class.java)
                val media = controller.currentMedia
                // With no current media the path extra is an empty string, and the position falls
                // back to 0L without a player, so the started activity gets both extras in every
                // case.
                intent.putExtra(
                    "video_extra", media?.path ?: ""
                )
                val player = controller.player
                intent.putExtra("currentPosition", if (player != null) player.currentPosition else 0L)
                intent.addFlags(268435456)
                controller.context.startActivity(intent)
                AppUtils.stopPictureInPicture(controller.context)
            }

            1 -> {
                val fragment = target as DropBoxFragment
                val job = fragment.currentJob
                // The previous DropBox job, if any, goes through a(null) before currentJob takes
                // the new launch.
                if (job != null) {
                    job.a(null)
                }
                fragment.currentJob = CoroutineLauncher.launch(
                    q_2.a(fragment),
                    s0_2.b,
                    ShowCopyMoveDialogAction(fragment),
                    UploadInputStreamCoroutine(fragment, null),
                    DropBoxClearLambda(fragment),
                    DropBoxErrorToastLambda(fragment)
                )
            }

            2 -> {
                val fragment = target as GoogleDriveFragment
                val adapter = fragment.fileAdapter
                val selectedItems = adapter?.getSelectedFiles()
                if (selectedItems != null && selectedItems.isNotEmpty()) {
                    // Exactly one selected item is needed: several items give the multiple-files
                    // toast, a single folder gives the folder toast, and an empty or missing
                    // selection does nothing.
                    if (selectedItems.size == 1) {
                        if (selectedItems.first().type == FileCategory.FOLDER) {
                            val context = fragment.context
                            if (context != null) {
                                ToastUtils.showToast(
                                    context,
                                    0,
                                    fragment.getString(R.string.folder_can_t_be_share)
                                )
                            }
                        } else {
                            val selectedItem = selectedItems.first()
                            val hostActivity = fragment.activity
                            // Without a host activity or network access the no-internet toast is
                            // tried instead, and it too is skipped when activity is null.
                            if (hostActivity != null && AppUtils.isNetworkAvailable(hostActivity)) {
                                val context2 = fragment.activity
                                // The local copy is looked up in filesDir under the last name
                                // component of the item's title. A null title throws at title!!.
                                val file2 = File(
                                    context2?.filesDir,
                                    File(selectedItem.title!!).name.let {
                                        // The name is cut to its last component, and "", "." or
                                        // ".." get a leading underscore, so the result never names
                                        // filesDir or its parent; a title "docs/a.pdf" gives a.pdf
                                        // and ".." gives _...
                                        if (it == "." || it == ".." || it.isEmpty()) "_$it" else it
                                    }
                                )
                                // An existing copy goes straight to runFileTask by absolute path;
                                // otherwise a share job is launched whose coroutine receives file2
                                // and the selected item.
                                if (file2.exists()) {
                                    val context3 = fragment.activity
                                    if (context3 != null) {
                                        runFileTask(context3, arrayListOf(file2.absolutePath))
                                    }
                                } else {
                                    val e = fragment.shareJob
                                    // Any earlier share job is passed to a(null) before shareJob
                                    // is replaced.
                                    if (e != null) {
                                        e.a(null)
                                    }
                                    fragment.shareJob = CoroutineLauncher.launch(
                                        q_2.a(fragment),
                                        s0_2.b,
                                        ShowDownloadDialogAction(fragment),
                                        ShareFileCoroutine(fragment, file2, selectedItem, null),
                                        ResetShareStateLambda(fragment),
                                        ShowErrorToastLambda(fragment)
                                    )
                                }
                            } else {
                                val activity = fragment.activity
                                if (activity != null) {
                                    ToastUtils.showToast(
                                        activity,
                                        0,
                                        fragment.getString(R.string.why_upgrade_no_internet_access)
                                    )
                                }
                            }
                        }
                    } else {
                        val context4 = fragment.context
                        if (context4 != null) {
                            ToastUtils.showToast(
                                context4,
                                0,
                                fragment.getString(R.string.can_t_share_multiple_files)
                            )
                        }
                    }
                }
            }

            else -> {
                fragment = target as SettingsFragment
                val context5 = fragment.activity
                if (context5 != null) {
                    // The event is logged only when the fragment has an activity; the dialog is
                    // shown either way.
                    AppUtils.logFirebaseEvent(context5, "Sets_theme_btn_clicked", "")
                }
                val themeChangeAction = ThemeChangeAction(fragment)
                // ThemeChangeAction is stored on AppThemeDialog's shared callback before a new
                // instance is shown.
                AppThemeDialog.callback = themeChangeAction
                AppThemeDialog().show(fragment.childFragmentManager, "")
            }
        }
    }

}
