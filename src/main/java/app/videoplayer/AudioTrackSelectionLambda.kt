/*
 * Applies an audio-track choice to the video player. A non-negative index selects that audio
 * group, and a negative index turns audio off. The index counts only the audio groups in the
 * player's current tracks, so index 1 means the second audio group, not the second group overall.
 */
package app.videoplayer

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import com.melvalio.example.presentation.ui.activities.videoplayer.VideoPlayerActivity
import com.google.common.collect.ImmutableList

internal class AudioTrackSelectionLambda(
    private val activity: VideoPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        val index = selectedIndex
        // The !! throws when player is null, so this must run after the activity's player exists.
        val player = activity.player!!
        if (index >= 0) {
            val groups = player.currentTracks.groups
                .filter { (it as Tracks.Group).mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }
            // An index past the last audio group changes nothing; for example, index 2 with two
            // audio groups is ignored.
            if (groups.isNotEmpty() && index < groups.size) {
                val group = groups[index] as Tracks.Group
                // Track type 1 is C.TRACK_TYPE_AUDIO; re-enabling it undoes an earlier negative
                // choice, and the override picks track 0 of the chosen group.
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(1, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, ImmutableList.of(0)))
                    .build()
            }
        } else {
            // A negative index disables the audio track type and leaves any override as it was.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(1, true).build()
        }
    }
}
