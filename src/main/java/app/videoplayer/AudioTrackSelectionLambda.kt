package app.videoplayer

import androidx.media3.common.w_2
import androidx.media3.common.y_2
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import ig.v_2

internal class AudioTrackSelectionLambda(
    private val activity: VideoPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        val index = selectedIndex
        val player = activity.player!!
        if (index >= 0) {
            // Groups are filtered on b.c == 1, and selectedIndex counts within that filtered list.
            val groups = player.currentTracks.groups
                .filter { (it as y_2.a_2).b.c == 1 }
            // Out-of-range indices are ignored rather than throwing.
            if (groups.isNotEmpty() && index < groups.size) {
                val group = groups[index] as y_2.a_2
                player.C0(player.Y().a().i(1, false)
                    .h(w_2(group.b, v_2.u(0)))
                    .b())
            }
        } else {
            // A negative index takes the other branch, calling i(1, true) without an h(...)
            // override.
            player.C0(player.Y().a().i(1, true).b())
        }
    }
}
