package app.search.clicks

import android.view.View
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.dialog.FolderDetailDialog
import com.melvalio.example.presentation.search.SearchFragment

/**
 * The search more menu's details (kind 2): FolderDetailDialog of the selected results; the
 * selection ends. An empty selection does nothing.
 */
class TertiaryClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val selected = fragment.searchedAdapter?.getSelectedFiles()
                if (selected.isNullOrEmpty()) return
                FolderDetailDialog.ofFiles(selected).show(fragment.childFragmentManager, "")
                fragment.pendingOperation?.destroy()
                fragment.pendingOperation = null
            }
            else -> throw IllegalArgumentException("no click kind $kind")
        }
    }
}
