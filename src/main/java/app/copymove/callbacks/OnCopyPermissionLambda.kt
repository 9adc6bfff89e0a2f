/*
 * When all-file access is granted, builds a new copy dialog titled with copy_to and launches
 * moveFiles on the IO dispatcher in the fragment's lifecycle scope. Without permission nothing
 * happens.
 */
package app.copymove.callbacks

import androidx.lifecycle.lifecycleScope
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.filemanager.managefile.fileexplorer.fileextractor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnCopyPermissionLambda(private val fragment: CopyMoveFragment) : (Boolean)->Unit {
    override fun invoke(hasAllFileAccessPermission: Boolean) {
        if (hasAllFileAccessPermission) {
            // The dialog must exist before the launch, because moveFiles shows fragment.copyDialog
            // first and skips it when null.
            fragment.copyDialog = CopyFileDialog.newInstance(
                fragment.getString(R.string.copy_to),
                SortType(fragment)
            )
            fragment.copyJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
                moveFiles(fragment)
            }
        }
    }
}
