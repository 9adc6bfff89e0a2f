package app.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.model.FileItem2
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.recent.RecentFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Recent's selection bar copy (copy true) or move: the picked files go to the copy/move screens
 * (MainViewModel.pickForCopyMove), the selection ends. A null adapter or an empty selection does
 * nothing.
 */
class RecentCopyMoveClickListener(private val fragment: RecentFragment, private val copy: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selection = fragment.adapter?.getSelectedFiles()
        if (selection.isNullOrEmpty()) return
        fragment.mainViewModel.pickForCopyMove(selection.map { FileItem2(it.path, File(it.path).name, File(it.path).isDirectory, File(it.path).length()) }, copy)
        fragment.actionMode?.destroy()
        fragment.actionMode = null
        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_recentFragment_to_copy_nav_graph))
    }
}
