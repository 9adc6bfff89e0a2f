/*
 * Handles taps and long presses on image rows. A long press, accepted only when no pending
 * operation exists, marks one image and sets the selection live data to true. In multi-select mode
 * a tap toggles the image in and out of the view model's selected paths and items and refreshes
 * the pending operation's count title. Outside that mode a tap opens the preview screen at the
 * tapped image.
 */
package allfolder

import android.util.Log
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.images.allfolder.AllImageFolderFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.ImageItem
import app.adapter.DocumentsAdapterHolder
import androidx.navigation.ActionOnlyNavDirections
import java.util.ArrayList

class ImageClickListener(private val fragment: AllImageFolderFragment) : DocumentsAdapterHolder.ItemClickListener {
    override fun onItemClick(position: Int) {
        Log.d("selectionIssue:", "onItemClick: multiSelect ${fragment.multiSelect}")
        // Only ImageItem entries of the filtered list react, so taps on header rows do nothing.
        val imageItem = fragment.mediaAdapter?.filterList?.get(position)
        if (fragment.multiSelect) {
            if (imageItem is ImageItem) {
                val image = fragment.mediaAdapter?.filterList?.get(position)
                (image as? ImageItem)?.image?.takeIf { it.path != null }?.let { item ->
                    if (fragment.imagesViewModel().selectedPaths.contains(item.path!!)) {
                        // selectedPaths and selectedItems are filled together in the same order,
                        // so the path's index also finds its item. The item must be removed before
                        // the path, because the index is looked up in selectedPaths.
                        fragment.imagesViewModel().selectedItems.removeAt(fragment.imagesViewModel().selectedPaths.indexOfFirst { it == item.path })
                        fragment.imagesViewModel().selectedPaths.remove(item.path)
                        fragment.mediaAdapter?.toggleSelection(position)
                        Log.d("selectionIssue:", "is already contain allImagesAdapter  position $position")
                        // The title shows the new count; for example, three selected paths give "3
                        // Selected".
                        ImagesFragment.pendingOperation?.let { it.title(literal = "${fragment.imagesViewModel().selectedPaths.size} Selected") }
                    } else {
                        Log.d("selectionIssue:", "is not already contain")
                        fragment.imagesViewModel().selectedPaths.add(item.path!!)
                        fragment.imagesViewModel().selectedItems.add(item)
                        fragment.mediaAdapter?.toggleSelection(position)
                        ImagesFragment.pendingOperation?.let { it.title(literal = "${fragment.imagesViewModel().selectedPaths.size} Selected") }

                    }
                }
            }
        } else {
            if (imageItem is ImageItem) {
                if (fragment.viewModel().groupedImages.isNotEmpty()) {
                    // The preview list is a copy of groupedImages. selectedIndex is the tapped
                    // image's position in that copy, or -1 when no path matches.
                    fragment.imagesViewModel().images = ArrayList(fragment.viewModel().groupedImages)
                    fragment.imagesViewModel().selectedIndex = fragment.imagesViewModel().images.indexOfFirst { it.path == imageItem.image.path }
                    val action = ActionOnlyNavDirections(R.id.action_imagesFragment2_to_imagePreviewFragment2)
                    fragment.navigateTo(action)
                }
            }
        }
    }

    override fun onItemLongClick(position: Int) {
        val imageItem = fragment.mediaAdapter?.filterList?.get(position)
        if (imageItem is ImageItem) {
            // A long press while an operation is pending does nothing.
            if (ImagesFragment.pendingOperation == null) {
                (fragment.mediaAdapter?.filterList?.get(position) as? ImageItem)?.image?.let { item ->
                    if (item.path != null) {
                        fragment.mediaAdapter?.toggleSelection(position)
                        Log.d("selectionIssue:", "selectImage")
                        fragment.imagesViewModel().selectedPaths.add(item.path!!)
                        fragment.imagesViewModel().selectedItems.add(item)
                        // toggleSelection has already run, so the adapter shows the mark before
                        // observers receive true.
                        fragment.imagesViewModel().selectionLiveData.value = true
                    }
                }
            }
        }
    }
}
