/*
 * Callback taking an Activity that opens a folder detail dialog for the stored document list,
 * hosted by the fragment's child fragment manager.
 */
package app.documents.handlers

import android.app.Activity
import app.cloud.DocumentItem
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.documents.DocumentsFragment

class FileDetailShower(
    private val files: ArrayList<DocumentItem>,
    private val fragment: DocumentsFragment,
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val detailDialog =
            FolderDetailDialog.ofFiles(files)
        detailDialog.show(fragment.childFragmentManager, "")
    }
}
