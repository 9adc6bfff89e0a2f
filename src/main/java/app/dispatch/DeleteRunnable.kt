package app.dispatch

import android.util.Pair
import app.activity.withActivity
import com.afollestad.materialcab.attached.destroy
import app.cloud.AudioItem
import app.flow.UpdateProducer
import app.ui.listeners.DismissDialogAction
import app.ui.listeners.LoadAudiosAction
import com.melvalio.example.presentation.audios.AudiosFragment
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`

/**
 * A type outside 0 and 1 is treated as a config update. target and inputObject must match that
 * branch's casts.
 */
class DeleteRunnable(
    private val type: Int, private val target: Any?,
    private val inputObject: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val holder = target as MediaSourceList.FragmentOwner
                val timeline = inputObject as Pair<Int, androidx.media3.exoplayer.source.i_2.b_2>
                val player = holder.owner
                player.eventListener.onDrmKeysRestored(timeline.first, timeline.second)
            }

            1 -> {
                val userHandler = target as AudiosFragment
                val imageAudioList = inputObject as ArrayList<AudioItem>
                // Loading is cleared before the delete is started.
                userHandler.audiosViewModel.loading.i(false)
                userHandler.mainViewModel.deleteAudios(
                    imageAudioList.map {
                        // A null path throws while building the list, before anything reaches the
                        // view model.
                        it.path!!
                    }
                )
                withActivity(userHandler, LoadAudiosAction(userHandler))
                withActivity(userHandler, DismissDialogAction(userHandler))

                // Cancelled and dropped, so no job stays recorded once the delete has been handed
                // off.
                userHandler.job?.cancel(null)
                userHandler.job = null
                val animationView = AudiosFragment.animationView
                if (animationView != null) {
                    animationView.destroy()
                }
            }

            else -> {
                val job = target as UpdateProducer
                val configUpdate = inputObject as ConfigUpdate
                `RemoteConfigKt$configUpdates$1$registration$1`.a(job, configUpdate)
            }
        }
    }
}
