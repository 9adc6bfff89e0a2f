/*
 * Runnable that sends a zero-based position and total-count pair to the fragment's copyFileDialog,
 * with no item name.
 */
package app.dalrirel

import app.cloud.DocumentItem
import com.melvalio.example.presentation.dalrirel.DalriRelFragment

class ProgressUpdateRunnable(private val fragment:DalriRelFragment,
                             private val position:Int,
                             private val selectedItems:ArrayList<DocumentItem>) : Runnable{
    override fun run() {
        // The size is read when the runnable runs, not when it is built.
        fragment.copyFileDialog?.updateProgress(Pair(position, selectedItems.size))
    }
}
