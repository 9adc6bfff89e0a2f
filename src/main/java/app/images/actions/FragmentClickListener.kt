package app.images.actions

import android.view.View
import androidx.fragment.app.Fragment
import app.activity.shareFile
import com.afollestad.materialcab.attached.destroy
import app.lockscreen.actions.ForgetCallback
import app.sdcard.ClearCallbackLambda
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.dialog.ForgetPasswordDialog
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.ImagesFragmentDirections
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * The action code picks the fragment type: 0 images, 1 lock screen, 2 recent, 3 SD card, anything
 * else zip/apk. A mismatched pair throws ClassCastException at the cast.
 */
class FragmentClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val frag = fragment as ImagesFragment
                val op = ImagesFragment.pendingOperation
                val selected = frag.state().selectedItems
                // With nothing selected the click does nothing, and the pending operation is kept.
                if (selected.isNotEmpty()) {
                    frag.state().selectionEnabled.value = false
                    // A new list is built from the selection, so later changes to the selection do
                    // not affect the copy list.
                    frag.mainViewModel().copyItems = ArrayList(selected)
                    // The pending operation is animated once and then cleared, so it cannot play a
                    // second time.
                    if (op != null) op.destroy()
                    ImagesFragment.pendingOperation = null

                    frag.mainViewModel().isCopyMode = true

                    val action = ImagesFragmentDirections.actionImagesFragment2ToCopyNav()
                    frag.navigateTo(action)
                }
            }

            1 -> {
                val frag = fragment as LockScreenFragment
                // The callback is static on the dialog class, so it is set before the instance is
                // shown and is shared by every instance.
                ForgetPasswordDialog.callback = ForgetCallback(frag)
                ForgetPasswordDialog().show(frag.childFragmentManager, "")
            }
            2 -> {
                val frag = fragment as RecentFragment
                val files = frag.adapter?.getSelectedFiles()
                if (!files.isNullOrEmpty()) {
                    val activity = frag.getActivity()
                    if (activity != null) {
                        shareFile(activity, files.map { it.path })
                    }
                    // The operation is still animated and cleared without an activity, even though
                    // the share is skipped.
                    if (frag.pendingOperation != null) frag.pendingOperation!!.destroy()
                    frag.pendingOperation = null
                }
            }

            3 -> {
                val frag = fragment as SdCardFragment
                // Both branches show the same dialog. Only the title and the callback differ
                // between copy and move.
                if (frag.vm().isCopyMode) {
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
                val items = frag.vm().items
                // Every item in the view model is shared, and the same items are used for the
                // check.
                if (items.size > 0) {
                    frag.vm().selectionEnabled.value = false
                    val activity = frag.getActivity()
                    if (activity != null) {
                        shareFile(activity, items.map { it.path })
                    }
                    if (op != null) op.destroy()
                    DalriRelFragment.pendingOperation = null
                }
            }
        }
    }
}
