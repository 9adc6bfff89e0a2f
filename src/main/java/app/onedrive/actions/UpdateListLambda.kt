/*
 * Replaces the contents of the fragment's adapter with the given items and redraws it in full,
 * then refreshes fileListAdapter at selectedPosition. A null adapter skips only the first step.
 */
package app.onedrive.actions

import com.melvalio.example.presentation.onedrive.OneDriveFragment
import ui.adapter.ListItem

class UpdateListLambda(private val fragment: OneDriveFragment) : (List<ListItem>) -> Unit {
    override fun invoke(items: List<ListItem>) {
        fragment.apply {
            adapter?.apply {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }
        fragment.fileListAdapter.refresh(fragment.selectedPosition)
    }
}
