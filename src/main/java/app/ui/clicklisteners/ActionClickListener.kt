/*
 * Routes a view click to one of four handlers chosen by kind, each casting target to the type that
 * handler expects, so a mismatched target and kind fails with a ClassCastException on click. Kinds
 * 1 to 3 act on file-manager screens: they confirm a Dropbox deletion, hide a copy/move menu and
 * open the safe-folder lock screen.
 */
package app.ui.clicklisteners

import android.view.View
import app.activity.makeGone
import app.binding.InternalStorageBinding
import app.callbacks2.PreferenceStore
import app.dropbox.callbacks.SelectionStartLambda
import app.ui.base.FileItem
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.util.ArrayList

// kind selects which click handler this instance was created for.
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.media3.ui.b_2.a(target as androidx.media3.ui.b_2)

            1 -> {
                val fragment = target as DropBoxFragment
                val selectedItems: ArrayList<FileItem>? = fragment.adapter?.selectedItems()
                // A null adapter and an empty selection both leave hasSelection false, so no
                // dialog appears.
                val hasSelection = !selectedItems.isNullOrEmpty()
                if (hasSelection) {
                    // The dialog reads its title, message and callback from shared static fields,
                    // so they are set before show() and replace those of any earlier dialog.
                    ConfirmationDialog.title = fragment.getString(R.string.delete_files)
                    ConfirmationDialog.message = fragment.getString(R.string.are_you_sure_to_delete_these_files)
                    ConfirmationDialog.callback = SelectionStartLambda(fragment, selectedItems)
                    ConfirmationDialog().show(fragment.childFragmentManager, "Delete Dialog")
                }
            }

            2 -> {
                val binding = target as InternalStorageBinding
                makeGone(binding.copyMoveMoreMenuLayout.root)
            }

            else -> {
                val fragment = target as SafeFolderSettingFragment
                val safeFolderPersistentData = fragment.viewModel()
                // Any kind other than 0, 1 or 2 lands here, and a negative saved lock type marks
                // the lock as new.
                safeFolderPersistentData.isNewLock = PreferenceStore.savedLockType() < 0
                safeFolderPersistentData.lockVerified = false
                fragment.navigate(ActionOnlyNavDirections(R.id.action_safeFolderSettingFragment_to_lockScreenFragment))
            }
        }
    }
}
