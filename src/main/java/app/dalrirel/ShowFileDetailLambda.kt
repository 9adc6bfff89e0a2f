/*
 * Callback that shows the folder detail dialog for the given file list.
 */
package app.dalrirel

import android.app.Activity
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ShowFileDetailLambda(private val f: DalriRelFragment, private val files: ArrayList<DocumentItem>) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // The child fragment manager ties the dialog to this fragment. The tag is empty.
        FolderDetailDialog.ofFiles(files).show(f.childFragmentManager, "")
    }
}
