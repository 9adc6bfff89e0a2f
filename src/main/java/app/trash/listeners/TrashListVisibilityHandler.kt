/*
 * Switches the trash screen between its file list and its empty-state layout depending on whether
 * the given items are empty. The adapter always receives either the list or an empty one. The
 * native ad layout is hidden only in the empty case.
 */
package app.trash.listeners

import app.activity.makeGone
import app.activity.makeVisible
import app.binding.TrashBinding
import app.cloud.TrashFolderItem
import com.melvalio.example.presentation.trash.TrashFragment

class TrashListVisibilityHandler(
    private val binding: TrashBinding,
    private val trashFragment: TrashFragment
) : Function1<List<TrashFolderItem>, Unit> {
    override fun invoke(list: List<TrashFolderItem>) {
        list.forEach {

        }
        if (list.isNotEmpty()) {
            binding.noFileLayout.makeGone()
            binding.trashRecyclerView.makeVisible()
            trashFragment.adapter?.setItems(list)
        } else {
            binding.noFileLayout.makeVisible()
            binding.trashRecyclerView.makeGone()
            // Clearing the adapter means no old rows remain if the list is made visible again.
            trashFragment.adapter?.setItems(emptyList())
            binding.nativeLayout.root.makeGone()
        }
    }
}
