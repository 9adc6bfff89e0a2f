/*
 * Deletes each selected image in turn while a progress dialog tracks how far it has got, then
 * refreshes the affected paths and runs ImagesSelectionDone on the UI thread. Dialog calls switch
 * to the main dispatcher; deletion callbacks post to the UI thread instead.
 */
package app.images.actions

import com.melvalio.example.presentation.images.ImagesFragment
import app.utils.DocumentFileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cloud.ImageItem
import app.callbacks2.AppUtils

class CopySelectionCoroutine(
    private val fragment: ImagesFragment,
    private val items: ArrayList<ImageItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds only the paths whose delete callback ran, so the later refresh covers just those.
        val paths = ArrayList<String>()
        withContext(Dispatchers.Main) {
            fragment.copyFileDialog?.show(fragment.childFragmentManager, "")
        }

        items.forEachIndexed { index, item ->
            // Progress is reported as (current index, total count) together with the item's name
            withContext(Dispatchers.Main) {
                fragment.copyFileDialog?.updateProgress(Pair(index, items.size), item.name!!)
            }
            AppUtils.deleteFiles(fragment.requireContext(), arrayListOf(item.path!!)) {
                paths.add(item.path!!)
                fragment.mainViewModel.removeFile(item.path!!)
                // Moves progress to index + 1; with 3 items, the last callback shows (3, 3).
                fragment.activity?.runOnUiThread { fragment.copyFileDialog?.updateProgress(Pair(index + 1, items.size)) }
            }
        }

        val activity = fragment.activity
        // With no attached activity, the refresh and completion steps are skipped.
        if (activity != null) {
            DocumentFileHelper.refreshPaths(activity.applicationContext, paths) {
                fragment.activity?.runOnUiThread(ImagesSelectionDone(fragment, items))
            }
        }
    }
}
