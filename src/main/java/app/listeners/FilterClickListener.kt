package app.listeners

import android.view.View
import app.search.clicks.ShowProgressLambda
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.dialog.DeleteFileDialog
import com.melvalio.example.presentation.search.SearchFragment

/**
 * The search selection bar's delete (kind 3): DeleteFileDialog asks, then the selected results are
 * deleted for good or moved to the trash (ShowProgressLambda); the selection ends on the answer.
 */
class FilterClickListener(private val fragment: SearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val selected = fragment.searchedAdapter?.getSelectedFiles()
                if (selected.isNullOrEmpty()) return
                val onAnswer = ShowProgressLambda(fragment, selected)
                DeleteFileDialog.callback = { deleteForGood ->
                    fragment.pendingOperation?.destroy()
                    fragment.pendingOperation = null
                    onAnswer(deleteForGood)
                }
                DeleteFileDialog().show(fragment.childFragmentManager, "Delete Dialog")
            }
            else -> throw IllegalArgumentException("no click kind $kind")
        }
    }
}
