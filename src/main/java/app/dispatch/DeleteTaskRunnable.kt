/*
 * Runs one of two deferred actions picked by type. Type 0 reports removed DRM keys for a period to
 * the holder owner's eventListener. Any other type completes a delete in DocumentsFragment: it
 * passes the deleted paths to deleteDocuments, queues two follow-ups through withActivity, cancels
 * and drops the fragment's job, destroys the shared animationView and shows a success toast.
 */
package app.dispatch

import android.util.Pair
import app.activity.AppUtils
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.DocumentItem
import app.documents.handlers.DocumentsActivityLambda
import app.documents.handlers.DocumentsDismissLambda
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class DeleteTaskRunnable(
    private val type: Int, private val target: Any?,
    private val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val holder = target as MediaSourceList.FragmentOwner
                val timeline = argument as Pair<Int, androidx.media3.exoplayer.source.i_2.b_2>
                // The pair's Int and second element become the two arguments of onDrmKeysRemoved.
                holder.owner.eventListener.onDrmKeysRemoved(timeline.first, timeline.second)
            }

            else -> {
                val context = target as DocumentsFragment
                val document = argument as ArrayList<DocumentItem>
                // false is passed to loading first, ahead of the path mapping, which throws on any
                // item with a null path.
                context.documentsViewModel.loading.i(false)
                context.mainViewModel.deleteDocuments(
                    document.map {
                        it.path!!
                    }
                )
                // Both follow-ups are queued through withActivity, the activity action before the
                // dismiss action.
                withActivity(context, DocumentsActivityLambda(context))
                withActivity(context, DocumentsDismissLambda(context))

                context.job?.cancel(null)
                context.job = null
                val animationView = DocumentsFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
                // The toast is shown only while the fragment still has a context, so when context
                // is null the delete completes without a message.
                context.context?.let { c ->
                    AppUtils.showToastMessage(
                        c,
                        context.getString(R.string.successfully_delete)
                    )
                }
            }
        }
    }
}
