package app.mediaplayer

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.runFileTask
import app.player.PlaybackService

/** Shares the song the playback service is on. */
class ShareClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val path = PlaybackService.queuePaths.getOrNull(PlaybackService.queueIndex) ?: return
        v.activity()?.runFileTask(arrayListOf(path))
    }
}

/** The activity a view is shown in (a fragment's views have its context wrapper around it). */
internal fun View.activity(): FragmentActivity? =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().firstOrNull()
