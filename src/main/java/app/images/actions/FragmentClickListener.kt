/*
 * The integer action picks which fragment type the stored fragment is cast to and what the click
 * does. Code 0 hands the selected images to the copy screen. Code 2 and codes above 3 pass the
 * selected paths to the activity's file task. Code 1 opens the forgot-password dialog, and code 3
 * opens the copy-or-move target dialog on the SD card screen. Where a selection ends, selection
 * mode is switched off and the stored contextual action bar is destroyed and nulled.
 */
package app.images.actions

import android.view.View
import androidx.fragment.app.Fragment
import app.activity.runFileTask
import com.afollestad.materialcab.attached.destroy
import app.lockscreen.actions.ForgetCallback
import app.sdcard.ClearCallbackLambda
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import com.melvalio.example.presentation.images.ImagesFragment
import androidx.navigation.ActionOnlyNavDirections
import app.model.FileItem2
import java.io.File
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class FragmentClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val frag = fragment as ImagesFragment
                val op = ImagesFragment.pendingOperation
                val selected = frag.viewModel().selectedItems
                if (selected.isNotEmpty()) {
                    frag.viewModel().selectionLiveData.value = false
                    // Each selected image becomes a FileItem2 named after the last segment of its
                    // path, with size 0 when the size is unknown; !! throws if any item has no
                    // path.
                    frag.mainViewModel().selectedFiles = ArrayList(selected.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) })
                    if (op != null) op.destroy()
                    ImagesFragment.pendingOperation = null

                    frag.mainViewModel().isCopy = true

                    // No arguments are passed with this action; the selection and copy flag are
                    // only stored on the main view model above.
                    val action = ActionOnlyNavDirections(R.id.action_imagesFragment2_to_copyNav)
                    frag.navigateTo(action)
                }
            }

            1 -> {
                val frag = fragment as LockScreenFragment
                // The callback is set on the dialog's companion before the instance is shown.
                ForgetPasswordDialog.callback = ForgetCallback(frag)
                ForgetPasswordDialog().show(frag.childFragmentManager, "")
            }
            2 -> {
                val frag = fragment as RecentFragment
                val files = frag.adapter?.getSelectedFiles()
                // A null adapter or an empty selection makes the click do nothing. If the activity
                // is gone, the file task is skipped but the action mode is still ended.
                if (!files.isNullOrEmpty()) {
                    val activity = frag.getActivity()
                    if (activity != null) {
                        activity.runFileTask(ArrayList(files.map { it.path }))
                    }
                    if (frag.actionMode != null) frag.actionMode!!.destroy()
                    frag.actionMode = null
                }
            }

            3 -> {
                val frag = fragment as SdCardFragment
                // Both branches differ only in title: copy_to in copy mode and move_to otherwise.
                // In each, the selection is cleared right after the dialog is shown.
                if (frag.mainViewModel.isCopy) {
                    val title = frag.getString(R.string.copy_to)
                    CopyFileDialog.callback = ClearCallbackLambda(frag)
                    CopyFileDialog.title = title
                    frag.dialog = CopyFileDialog()
                    frag.dialog?.show(frag.childFragmentManager, "")
                    frag.clearSelection()
                } else {
                    val title = frag.getString(R.string.move_to)
                    CopyFileDialog.callback = ClearCallbackLambda(frag)
                    CopyFileDialog.title = title
                    frag.dialog = CopyFileDialog()
                    frag.dialog?.show(frag.childFragmentManager, "")
                    frag.clearSelection()
                }
            }
            else -> {
                val frag = fragment as DalriRelFragment
                val op = DalriRelFragment.pendingOperation
                val items = frag.dalriRelViewModel().selectedItems
                if (items.size > 0) {
                    frag.dalriRelViewModel().multiSelect.value = false
                    val activity = frag.getActivity()
                    if (activity != null) {
                        // mapNotNull drops entries with no path; for example, three selected items
                        // with one null path send two paths.
                        activity.runFileTask(ArrayList(items.mapNotNull { it.path }))
                    }
                    if (op != null) op.destroy()
                    DalriRelFragment.pendingOperation = null
                }
            }
        }
    }
}
