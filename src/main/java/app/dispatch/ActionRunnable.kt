/*
 * Runs one of three deferred actions picked by type, and each branch casts target, argument and
 * extraArgument to the types it expects, so a mismatched set fails with ClassCastException inside
 * run(). Types 0 and 1 forward their three values to another object's callback. Any other type
 * finishes a document rename in DocumentsFragment. It updates the matching entry in a copy of the
 * main view model's documents list, reports the new and old paths to onFileRenamed, destroys and
 * clears the shared animationView, and then queues a follow-up through withActivity.
 */
package app.dispatch

import android.util.Pair
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.DocumentItem
import app.documents.handlers.ActivityModelAction
import app.utils.FileNameUtils
import app.ui.base.FileItem
import com.melvalio.example.presentation.documents.DocumentsFragment
import java.io.File

class ActionRunnable(
    private val type: Int,
    private val target: Any?,
    private val argument: Any?,
    private val extraArgument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Type 0 hands the pair's Int, the pair's second element and the Exception, in
                // that order, to onSourceError on the holder owner's eventListener.
                val holder = target as MediaSourceList.FragmentOwner
                val timeline = argument as Pair<Int, androidx.media3.exoplayer.source.i_2.b_2>
                val arg1 = extraArgument as Exception
                val player = holder.owner
                player.eventListener.onSourceError(
                    timeline.first,
                    timeline.second,
                    arg1
                )
            }

            1 -> {
                val listener = target as com.applovin.exoplayer2.b.g_2.a_2
                val controller = argument as com.applovin.exoplayer2.v_2
                val buffer = extraArgument as com.applovin.exoplayer2.c.h_2
                com.applovin.exoplayer2.b.g_2.a_2.h(listener, controller, buffer)
            }

            else -> {
                // Every type other than 0 or 1 lands here, so the caller must pass the fragment,
                // the renamed FileItem and the old path string in that order.
                val fragment = target as DocumentsFragment
                val baseDoc = argument as FileItem
                val oldPath = extraArgument as String

                val model = fragment.mainViewModel
                // first() throws NoSuchElementException when nothing is selected, so this branch
                // needs at least one selected document.
                val document = fragment.documentsViewModel.selectedItems.first()
                val newPath = baseDoc.path!!
                val liveData = model.documents
                // Point the stored entry of the renamed file at its new path.
                if (liveData.d() != null) {
                    val file = File(newPath)
                    val temp = liveData.d()!!
                    val mediaFile = ArrayList(temp as Collection<DocumentItem>)
                    // Appending first means indexOf always finds a match. Because indexOf returns
                    // the earliest equal element, an equal entry already in the list wins over the
                    // appended one. With three entries and the document equal to the second,
                    // position is 1.
                    mediaFile.add(document)
                    val position = mediaFile.indexOf(document)
                    val result: FileItem = mediaFile[position]
                    // The appended copy is taken off again before the list is written back.
                    mediaFile.removeAt(mediaFile.size - 1)
                    // result is the object held at that index, so setting path and title changes
                    // that entry in place before the copy is handed back.
                    result.path = newPath
                    result.title = FileNameUtils.getFileName(file)
                    liveData.i(mediaFile)
                }
                // baseDoc.path is the new path and goes first; oldPath goes second.
                fragment.mainViewModel.onFileRenamed(baseDoc.path!!, oldPath)

                fragment.documentsViewModel.loading.i(false)
                val animationView = DocumentsFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
                // animationView lives on the companion, so it is set to null here whether or not
                // it existed.
                DocumentsFragment.animationView = null
                withActivity(fragment, ActivityModelAction(fragment))
            }
        }
    }
}
