package listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.attached.destroy
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

/**
 * The FTP selection bar's copy (kind 0) and move (kind 1): the selected server entries go to the
 * copy/move screens (MainViewModel.selectedEntries), whose paste downloads them into the picked
 * folder and, for a move, deletes them on the server. With nothing selected the click does
 * nothing and the selection stays.
 */
class SortClickListener(private val fragment: FTPServerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = fragment.adapter.getSelectedItems()
        if (selected.isEmpty()) return
        val model = fragment.mainViewModel
        model.pickForCopyMove(emptyList(), kind == 0)
        model.selectedEntries = ArrayList(selected)
        fragment.actionMode?.destroy()
        fragment.actionMode = null
        fragment.navigate(ActionOnlyNavDirections(R.id.action_FTPServerFragment_to_copy_nav_graph))
    }
}
