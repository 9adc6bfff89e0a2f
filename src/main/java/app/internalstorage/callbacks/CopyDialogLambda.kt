/*
 * Creates the copy-or-move dialog, titled by the view model's isCopy flag, and stores it on the
 * fragment so later progress updates can reach it.
 */
package app.internalstorage.callbacks

import app.activity.withActivity
import com.melvalio.example.presentation.dialog.CopyFileDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class CopyDialogLambda(private val fragment: InternalStorageFragment): Function0<Unit> {
    override fun invoke() {
        fragment.copyDialog = CopyFileDialog.newInstance(if (fragment.mainViewModel.isCopy) fragment.getString(R.string.copy) else fragment.getString(R.string.move))
        { fragment.job?.cancel()
            fragment.job = null
        }
        fragment.withActivity {
            fragment.copyDialog?.show(fragment.childFragmentManager, "")
        }
    }
}
