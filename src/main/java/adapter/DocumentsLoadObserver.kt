/*
 * Receives documents grouped under header strings and rebuilds the adapter's items and filterList,
 * each group as a header followed by its documents. An empty map hides the progress bar and shows
 * the container layout instead of the list.
 */
package adapter

import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import app.cloud.DocumentItem
import app.binding.RecyclerCardBinding
import app.activity.makeGone
import app.activity.makeVisible
import ui.adapter.DocumentItem as AllDocumentItem
import ui.adapter.HeaderItem

class DocumentsLoadObserver(private val fragment: AllDocFolderFragment) : (Map<String, ArrayList<DocumentItem>>) -> Unit {
    override fun invoke(images: Map<String, ArrayList<DocumentItem>>) {
        if (images.isNotEmpty()) {
            (fragment.binding as? RecyclerCardBinding)?.progressBar?.makeGone()
            (fragment.binding as? RecyclerCardBinding)?.containerLayout?.makeGone()
            // isFavorite is set from whether the path is in selectedIds, so rows that were
            // selected stay marked after a reload.
            images.map { image ->
                image.value.map { documentItem ->
                    documentItem.isFavorite =
                        fragment.docViewModel.selectedIds.contains(documentItem.path)
                }
            }
            fragment.adapter?.apply {
                // Both lists are cleared first so that a reload replaces the contents instead of
                // appending. They are then filled in the same order with separate wrapper objects.
                items.clear()
                filterList.clear()
                images.entries.forEach { (key, value) ->
                    items.add(HeaderItem(key))
                    filterList.add(HeaderItem(key))
                    value.forEach { documentItem ->
                        items.add(AllDocumentItem(documentItem))
                        filterList.add(AllDocumentItem(documentItem))
                    }
                }
                // A full refresh is used because the whole list was rebuilt.
                notifyDataSetChanged()
            }
        } else {
            (fragment.binding as? RecyclerCardBinding)?.progressBar?.makeGone()
            (fragment.binding as? RecyclerCardBinding)?.containerLayout?.makeVisible()
        }
    }
}
