/*
 * Fills in an audio item's duration and path from a callback pair, queues it as the sole track at
 * index zero, and opens the music player screen.
 */
package app.sdcard

import androidx.navigation.ActionOnlyNavDirections

import app.cloud.AudioItem
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class OpenMusicPlayerLambda(
    private val item:AudioItem,
    private val fragment: SdCardFragment,
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        // The number is truncated to Int before widening, so 3.7 becomes 3; a first value that is
        // not a Number throws ClassCastException.
        item.duration = (pair.first as Number).toInt().toLong()
        item.path = pair.second as String
        SdCardFragment.S.run {
            fragment.mainViewModel().also { viewModel ->
                viewModel.playingIndex = 0
                viewModel.playingList = arrayListOf(item)
                fragment.navigate(ActionOnlyNavDirections(R.id.action_sdCardFragment_to_musicPlayerFragment2))
            }
        }
    }
}
