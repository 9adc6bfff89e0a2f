/*
 * Routes one click to the action chosen by the integer code given at construction. Each code
 * expects its own fragment or binding type in the untyped fragment field. Code 0 and any code
 * above 5 ask for confirmation before adding files to the safe folder. Code 1 starts a background
 * transfer into the internal-storage folder, and code 2 hands the media selection to the copy
 * screen. Codes 3, 4 and 5 only go back or hide a menu. Dialog title, message and callback are
 * written to shared companion fields, so they are set just before each dialog instance is shown.
 */
package app.images.actions

import android.view.View
import app.activity.AppUtils
import app.activity.makeGone
import com.afollestad.materialcab.attached.destroy
import app.binding.SdCardFragmentBinding
import app.activity.CoroutineLauncher
import ftp.download.FTPDownloadTask
import app.internalstorage.callbacks.CopyTaskCallback
import app.thumbnail.BackgroundTask
import app.dalrirel.DalriRelCallback
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.media.MediaFragmentDirections
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlin.jvm.internal.Ref

/**
 * Each branch casts fragment to the type its code needs, so pairing a code with another type
 * throws ClassCastException; for example, code 3 with a SettingsFragment fails.
 */
class ClickHandler(
    val fragment: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val frag = fragment as ImagesFragment
                val selected = frag.state().selectedItems
                // With an empty selection no dialog opens; a toast asks the user to pick images
                // instead, and even that is skipped when the fragment has no context.
                if (selected.isNotEmpty()) {
                    val title = frag.getString(R.string.safe_folder)
                    val message =
                        frag.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    // These fields are shared by every ConfirmationDialog, so they are assigned
                    // before this instance is created and shown.
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = AddToSafeFolderCallback(frag)
                    val dialog = ConfirmationDialog()
                    dialog.show(frag.childFragmentManager, "")
                }else{
                    frag.context?.let {
                          AppUtils.showToastMessage(it,
                              frag.getString(R.string.select_images_to_add))
                    }
                }
            }

            1 -> {
                val frag = fragment as InternalStorageFragment
                // Nothing happens unless the current directory is a directory and is writable.
                if (frag.currentDir.isDirectory && frag.currentDir.canWrite()) {
                    // the callback reads the task through this holder once it is set below
                    val ref = Ref.ObjectRef<FTPDownloadTask>()

                    val task = FTPDownloadTask(
                        frag.vm().recursive,
                        frag.holder().folder.value!!,
                        frag.currentDir,

                        CopyTaskCallback(frag, ref)
                    )

                    // This runs before launch, so the task is already in the holder when the
                    // running work can reach the callback.
                    ref.element = task

                    CoroutineLauncher.launch(
                        task,
                        null,
                        BackgroundTask(task, frag.vm().selectedItems!!, null)
                    )
                }
            }

            2 -> {
                val frag = fragment as MediaFragment
                val op = MediaFragment.pendingOperation
                val items = frag.vm().items
                if (items.isNotEmpty()) {
                    frag.vm().selectionEnabled.value = false
                    // The items are copied into a new ArrayList, so later changes to the view
                    // model's list do not alter the list handed to the copy screen.
                    frag.mainViewModel().copyItems = ArrayList(items)
                    frag.mainViewModel().isCopyMode = true

                    // The pending contextual action bar is destroyed and its static reference
                    // cleared before navigating, so no stale reference is left behind.
                    if (op != null) op.destroy()
                    MediaFragment.pendingOperation = null
                    frag.navigateTo(MediaFragmentDirections.actionMediaFragmentToCopyNavGraph())
                }
            }

            3 -> {
                (fragment as OneDriveFragment).goBack()
            }

            4 -> {
                (fragment as SdCardFragmentBinding).copyMoveMoreMenuLayout.root.makeGone()
            }

            5 -> {
                (fragment as SettingsFragment).goBack()
            }

            else -> {
                // Any code other than 0 to 5 lands here and needs a DalriRelFragment. It mirrors
                // code 0 but reads the view model's items, passes them to the callback, and uses
                // its own toast text.
                val frag = fragment as DalriRelFragment
                val items = frag.vm().items
                if (items.isNotEmpty()) {
                    val title = frag.getString(R.string.safe_folder)
                    val message =
                        frag.getString(R.string.are_you_sure_to_add_these_files_to_safe_folder)
                    ConfirmationDialog.title = title
                    ConfirmationDialog.message = message
                    ConfirmationDialog.callback = DalriRelCallback(frag, items)
                    val dialog = ConfirmationDialog()
                    dialog.show(frag.childFragmentManager, "")
                }else{
                    frag.context?.let {
                        AppUtils.showToastMessage(it,
                            frag.getString(R.string.select_files_to_add))
                    }
                }
            }
        }
    }
}
