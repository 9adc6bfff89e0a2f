/*
 * Runs one of four deferred actions picked by type. Type 0 forwards a load-data change to the
 * holder owner's eventListener, and type 1 passes its three values to a static method. Type 2
 * finishes a rename for ImagesFragment, and any other value finishes one for DalriRelFragment.
 * Each takes the fragment's first selected item and updates the matching entry in a copy of the
 * main view model's list. It then reports the new and old paths to onFileRenamed, destroys and
 * clears the static animationView, and queues a follow-up through withActivity.
 */
package app.dispatch

import android.util.Pair
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.utils.FileNameUtils
import app.images.actions.ImageActionLambda
import app.media.MediaLoadData
import app.ui.base.FileItem
import app.dalrirel.InitMainViewModelLambda
import com.melvalio.example.presentation.images.ImagesFragment
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import java.io.File

class FileRenameRunnable(
    private val type: Int, private val target: Any?,
    private val argument: Any?, private val extraArgument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val holder = target as MediaSourceList.FragmentOwner
                val timeline = argument as Pair<Int, androidx.media3.exoplayer.source.i_2.b_2>
                // The pair is split into its Int and its second element, and extraArgument must be
                // a MediaLoadData.
                holder.owner.eventListener.onMediaLoadDataChanged(
                    timeline.first,
                    timeline.second,
                    extraArgument as MediaLoadData
                )
            }

            1 -> com.applovin.impl.mediation.d.b_2.c(
                target as com.applovin.impl.mediation.d.b_2,
                argument as com.applovin.impl.mediation.b.h_2,
                extraArgument as com.applovin.impl.mediation.b.g_2.a_2
            )

            // argument must be the renamed FileItem holding the new path, and extraArgument the
            // old path string.
            2 -> {
                val fragment = target as ImagesFragment
                val diskFile = argument as FileItem
                val pathVal = extraArgument as String

                val model = fragment.mainViewModel
                // first() throws NoSuchElementException when no image is selected.
                val image = fragment.imagesViewModel.selectedItems.first()
                val newPath = diskFile.path!!
                val liveData = model.images
                // Point the stored entry of the renamed file at its new path.
                if (liveData.d() != null) {
                    val file = File(newPath)
                    val temp = liveData.d()!!
                    val mediaFile = ArrayList(temp as Collection<ImageItem>)
                    // Appending guarantees indexOf returns a valid index, and an equal entry
                    // already present wins because it comes earlier. For [a, b] with the image
                    // equal to a, indexOf gives 0, and after the tail is removed the list is again
                    // [a, b], with a's path and title updated.
                    mediaFile.add(image)
                    val result: FileItem = mediaFile[mediaFile.indexOf(image)]
                    // Only the appended tail element is removed, so the list handed back keeps its
                    // original size and order.
                    mediaFile.removeAt(mediaFile.size - 1)
                    result.path = newPath
                    result.title = FileNameUtils.getFileName(file)
                    liveData.i(mediaFile)
                }
                fragment.mainViewModel.onFileRenamed(diskFile.path!!, pathVal)
                val animationView = ImagesFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
                ImagesFragment.animationView = null
                fragment.imagesViewModel.loading.i(false)
                withActivity(fragment, ImageActionLambda(fragment))
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here, with the same argument order as the
                // image branch.
                val fragment = target as DalriRelFragment
                val diskFile = argument as FileItem
                val pathVal = extraArgument as String

                val model = fragment.mainViewModel
                val document = fragment.dalriRelViewModel.selectedItems.first()
                val newPath = diskFile.path!!
                // Renames in this fragment update the zipApks list, whose contents are treated as
                // DocumentItem.
                val liveData = model.zipApks
                // Point the stored entry of the renamed file at its new path.
                if (liveData.d() != null) {
                    val file = File(newPath)
                    val temp = liveData.d()!!
                    val mediaFile = ArrayList(temp as Collection<DocumentItem>)
                    mediaFile.add(document)
                    val result: FileItem = mediaFile[mediaFile.indexOf(document)]
                    mediaFile.removeAt(mediaFile.size - 1)
                    result.path = newPath
                    result.title = FileNameUtils.getFileName(file)
                    liveData.i(mediaFile)
                }
                fragment.mainViewModel.onFileRenamed(diskFile.path!!, pathVal)
                val animationView = DalriRelFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
                DalriRelFragment.animationView = null
                // This follow-up receives the fragment itself, as in the image branch.
                withActivity(fragment, InitMainViewModelLambda(fragment))
            }
        }
    }
}
