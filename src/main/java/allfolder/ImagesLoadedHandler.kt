/*
 * Takes images grouped under string keys and rebuilds the adapter's full and filtered lists from
 * them, or shows the empty layout when the map is empty. The progress bar is hidden in both cases.
 */
package allfolder

import app.activity.makeGone
import app.activity.makeVisible
import ui.adapter.HeaderItem
import ui.adapter.ImageItem
import app.ui.base.FileItem
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment

class ImagesLoadedHandler(private val fragment: AllImageFolderFragment) : (Map<String, List<FileItem>>) -> Unit {
    override fun invoke(images: Map<String, List<FileItem>>) {

        if (images.isNotEmpty()) {
            fragment.binding?.progressBar?.makeGone()

            fragment.binding?.emptyLayout?.makeGone()

            if (images.isNotEmpty()) {
                // Sets each file's isFavorite to whether its path is already selected, so the
                // selection marks carry over to the rebuilt rows.
                val newImages = images.map { group ->
                    group.value.map { fileItem ->
                        fileItem.isFavorite = fragment.imagesViewModel().selectedPaths.contains(fileItem.path)
                    }
                }
                fragment.mediaAdapter?.let { adapter ->
                    adapter.allItems.clear()
                    adapter.filterList.clear()
                    // Each key adds a header followed by its images in map order, so {"May": [a,
                    // b]} becomes Header, a, b. Every file must be an app.cloud.ImageItem, or the
                    // cast throws.
                    images.forEach { (key, value) ->
                        adapter.allItems.add(HeaderItem(key))
                        adapter.filterList.add(HeaderItem(key))
                        value.forEach { image ->
                            adapter.allItems.add(ImageItem(image as app.cloud.ImageItem))
                            adapter.filterList.add(ImageItem(image as app.cloud.ImageItem))
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            fragment.binding?.emptyLayout?.makeVisible()
            fragment.binding?.progressBar?.makeGone()
        }
    }
}
