package app.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.model.FileItem2
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.search.SearchFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * The search selection bar's copy (kind 4): the selected results go to the copy/move screens as
 * a copy, the selection ends. An empty selection does nothing.
 */
class FragmentClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> fragment.pickSelectionForCopyMove(copy = true)
            else -> throw IllegalArgumentException("no click kind $kind")
        }
    }
}

/** Hands the selected results to MainViewModel's copy/move pick and opens the copy/move screens. */
fun SearchFragment.pickSelectionForCopyMove(copy: Boolean) {
    val selected = searchedAdapter?.getSelectedFiles().orEmpty().filter { it.path != null }
    if (selected.isEmpty()) return
    mainViewModel.pickForCopyMove(selected.map { FileItem2(it.path!!, File(it.path!!).name, size = File(it.path!!).length()) }, copy)
    pendingOperation?.destroy()
    pendingOperation = null
    navigate(ActionOnlyNavDirections(R.id.action_searchFragment_to_copy_nav_graph))
}
