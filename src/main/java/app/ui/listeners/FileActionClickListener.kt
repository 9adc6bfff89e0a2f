/*
 * Routes a single click to one of four actions: confirming compression of selected audios,
 * renaming the first recent item, deleting a search history entry, or opening the first document.
 * The dialog branches configure ConfirmationDialog or RenameFileDialog through fields on the
 * dialog class, not on an instance, before showing a new instance. Those fields must be set before
 * show, and the last assignment wins for every later dialog. Only the first list item is used for
 * rename and open.
 */
package app.ui.listeners

import android.view.View
import app.activity.FileActions
import app.utils.FileNameUtils
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.RecentItem
import app.search.SearchAdapter
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dialog.RenameFileDialog
import com.melvalio.example.presentation.recent.RecentFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import java.io.File
import popup.PopupUtils
import recent.callbacks.RecentRenameClick

/**
 * param_number picks the branch and fixes the types of param_one and param_two. A mismatch throws
 * ClassCastException. Any value other than 0, 1 or 2 goes to the DalriRel branch.
 */
class FileActionClickListener(private val param_number: Int, private val param_one: Any?, private val param_two: Any?) : View.OnClickListener  {

    override fun onClick(p0: View?) {
        when (param_number) {
            0 -> {
                // The element type is not checked at runtime by this cast, so a list of another
                // item type fails only when an element is read.
                val list = param_one as ArrayList<AudioItem>
                val fragment = param_two as AudiosFragment
                // An empty list does nothing, with no message shown.
                if (list.isNotEmpty()) {
                    val callback = CompressAudiosLambda(fragment, list)
                    ConfirmationDialog.title = "Confirmation"
                    ConfirmationDialog.message = "Are you sure to compress  these files?"
                    ConfirmationDialog.callback = callback
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }

            1 -> {
                // The nullable cast lets a null list through, and the null check below turns it
                // into a no-op.
                val list = param_one as ArrayList<RecentItem>?
                val fragment = param_two as RecentFragment
                if (list != null && list.isNotEmpty()) {
                    val file = File(list.first().path)
                    // A directory keeps its full name. A file's name goes through
                    // FileNameUtils.withoutExtension before it fills the rename field.
                    val fileName = if (file.isDirectory) {
                        list.first().name
                    } else {
                        FileNameUtils.withoutExtension(list.first().name)
                    }
                    val callback = RecentRenameClick(fragment, list, file)
                    RenameFileDialog.callback = callback
                    RenameFileDialog.fileName = fileName
                    RenameFileDialog().show(fragment.childFragmentManager, "")
                    // The popup is dismissed only after the dialog is shown. The field is then
                    // cleared so no stale menu reference remains.
                    fragment.popupMenu?.let { PopupUtils.dismiss(it) }
                    fragment.popupMenu = null
                }
            }

            2 -> {
                val adapter = param_one as SearchAdapter
                val history = param_two as String
                adapter.onDeleteClick(history)
            }

            else -> {
                val list = param_one as ArrayList<DocumentItem>
                val fragment = param_two as DalriRelFragment
                if (list.isNotEmpty()) {
                    val path = list.first().path
                    // A null path skips everything, including leaving selection mode and
                    // dismissing the popup.
                    if (path != null) {
                        // postValue delivers asynchronously, so selection mode is switched off
                        // after this click returns, while openFile runs immediately.
                        fragment.mainViewModel.selectionMode.postValue(false)
                        fragment.activity?.let { FileActions.openFile(it, path) }
                        // This popup field belongs to DalriRelFragment itself, not to the fragment
                        // instance.
                        DalriRelFragment.popupMenu?.let { PopupUtils.dismiss(it) }
                        DalriRelFragment.popupMenu = null
                    }
                }
            }
        }
    }
}
