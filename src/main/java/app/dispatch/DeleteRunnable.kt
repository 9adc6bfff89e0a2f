/*
 * Finishes a delete of AudiosFragment's selected songs. It refreshes the main view model with the
 * deleted paths, queues two follow-up actions through withActivity, cancels and drops the
 * fragment's job, and destroys the shared animationView.
 */
package app.dispatch

import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.AudioItem
import app.ui.listeners.CopySelectionCoroutine.DismissDialogAction
import app.ui.listeners.CopySelectionCoroutine.LoadAudiosAction
import com.melvalio.example.presentation.audios.AudiosFragment

/**
 * Type 1: the end of a delete of AudiosFragment's selected songs. target and inputObject must
 * match that branch's casts.
 */
class DeleteRunnable(
    private val type: Int, private val target: Any?,
    private val inputObject: Any?
) : Runnable {

    override fun run() {
        // Only type 1 is handled, so any other type makes run() do nothing.
        when (type) {
            1 -> {
                val userHandler = target as AudiosFragment
                val imageAudioList = inputObject as ArrayList<AudioItem>
                // Every AudioItem must carry a non-null path, because a null one throws on !!
                // before anything is refreshed.
                userHandler.mainViewModel.refreshFiles(
                    imageAudioList.map {
                        it.path!!
                    }
                )
                userHandler.withActivity(LoadAudiosAction(userHandler))
                userHandler.withActivity(DismissDialogAction(userHandler))

                // The job is cancelled and then set to null, so code reading job afterwards sees
                // no running job.
                userHandler.job?.cancel(null)
                userHandler.job = null
                val animationView = AudiosFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
            }
        }
    }
}
