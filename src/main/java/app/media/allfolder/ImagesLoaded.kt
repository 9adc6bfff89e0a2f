package app.media.allfolder

import com.melvalio.example.presentation.media.allfolder.AllMediaFolderFragment
import app.activity.makeGone
import app.activity.makeVisible
import app.cloud.MediaItem
import app.binding.RecyclerCardBinding2 as RecyclerCardBinding

/**
 * Called when all images are loaded (note: the adapter's parameter says video)
 * Hides the progress bar, marks favorites and updates the adapter; shows the empty view when nothing was found
 * Main context class where this is called is [AllMediaFolderFragment]
 */
class ImagesLoaded(private val fragment: AllMediaFolderFragment) : (Map<String, List<MediaItem>>) -> Unit {
    override fun invoke(videoList: Map<String, List<MediaItem>>) {
        val frag = fragment
        val images = videoList
        // An empty map hides the progress bar and shows the empty container instead of updating
        // the adapter.
        when (images.isNotEmpty()) {
            true -> {
                val binding = frag.binding as? RecyclerCardBinding
                binding?.container?.makeGone()
                binding?.progress?.makeGone()
                // Favorite flags are set on each item in place before the adapter receives the
                // map, so rows bind with current favorites.
                images.values.map { list ->
                    list.map { item ->
                        val favoritePaths = frag.selection().selectedPaths
                        item.isFavorite = item.path in favoritePaths
                    }
                }
                val adapter = frag.adapter
                // With no adapter, the flags are still updated but nothing is displayed.
                if (adapter != null) {
                    adapter.setVideoList(images)
                }
            }
            else -> {
                val binding = frag.binding as? RecyclerCardBinding
                binding?.progress?.makeGone()
                binding?.container?.makeVisible()
            }
        }
    }
}
