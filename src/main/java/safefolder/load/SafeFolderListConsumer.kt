/*
 * Applies a new safe folder list to the screen. It toggles the visibility of the empty placeholder
 * and the list, then replaces both of the adapter's backing lists and redraws.
 */
package safefolder.load

import app.activity.makeGone
import app.activity.makeVisible
import app.binding.FolderListBinding
import app.cloud.SafeFolder
import com.melvalio.example.presentation.safefolder.SafeFolderFragment

class SafeFolderListConsumer(
    private val binding: FolderListBinding, private val fragment: SafeFolderFragment
) : (List<SafeFolder>?) -> Unit {
    override fun invoke(safeFolders: List<SafeFolder>?) {
        // A null list leaves both the views and the adapter untouched.
        safeFolders ?: return
        val isEmpty = safeFolders.isEmpty()
        if (isEmpty) {
            binding.llEmpty.makeVisible()
            binding.recyclerView.makeGone()
            // The ad container is hidden when the list is empty but is not shown again when items
            // return.
            binding.llNativeAd.root.makeGone()
        } else {
            binding.llEmpty.makeGone()
            binding.recyclerView.makeVisible()
        }
        fragment.adapter?.let { safeFolderAdapter ->
            val arrayList = safeFolderAdapter.safeFolders
            arrayList.clear()
            arrayList.addAll(safeFolders)
            // listItems is rebuilt in the same order as safeFolders, so position n in one matches
            // position n in the other.
            val arrayList2 = safeFolderAdapter.listItems
            arrayList2.clear()
            for (t in safeFolders) {
                arrayList2.add(
                    SafeFolderAdapter.toListItem(t)
                )
            }
            safeFolderAdapter.notifyDataSetChanged()
        }
    }
}
