package safefolder.load

import app.ui.base.FileItem
import com.melvalio.example.presentation.trash.TrashFragment
import kotlin.jvm.internal.Ref
import ui.adapter.ListItem

/**
 * Runs on the main thread after one of the items has been dealt with: the trash's progress dialog
 * counts it (index is zero-based) and names it. kind 1 is the trash's delete-for-good.
 */
class RecoverResultRunnable(
    private val fragment: TrashFragment,
    private val index: Int,
    private val items: ArrayList<ListItem>,
    private val fileFolder: Ref.ObjectRef<FileItem>,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.copyFileDialog?.updateProgress(Pair(index + 1, items.size), fileFolder.element?.title)
    }
}
