/*
 * Receives audio files grouped under string keys and rebuilds the adapter's rows from them. A
 * non-empty map replaces both items and filterList with a header followed by that group's audio
 * rows, then is stored in audioMap. An empty map shows the empty-state container instead.
 */
package app.audios.allfolder

import android.util.Log
import app.activity.makeGone
import app.activity.makeVisible
import app.cloud.AudioItem as AudioFile
import com.melvalio.example.presentation.audios.allfolder.AllAudioFolderFragment
import ui.adapter.AudioItem
import ui.adapter.HeaderItem

class AudiosLoadObserver(private val fragment: AllAudioFolderFragment) :
    (Map<String, ArrayList<AudioFile>>) -> Unit {
    override fun invoke(images: Map<String, ArrayList<AudioFile>>) {

        if (images.isNotEmpty()) {
            fragment.audioMap.clear()
            fragment.binding?.progressBar?.makeGone()
            fragment.binding?.containerLayout?.makeGone()
            // map is used only for its side effect. Each file's isFavorite is set to whether its
            // path is in selectedPaths, so selected rows stay marked after a reload.
            images.entries.map { entry ->
                entry.value.map {
                    it.isFavorite = fragment.audioViewModel.selectedPaths.contains(it.path)
                }
            }
            fragment.adapter?.items?.clear()
            fragment.adapter?.filterList?.clear()

            // Rows follow the map's iteration order. For example, {"A": [x, y], "B": [z]} gives
            // Header A, x, y, Header B, z in both lists.
            images.forEach { (date, imageList) ->
                Log.d("audio_data_track", "setData: key ${date} - value ${imageList} ")
                fragment.adapter?.items?.add(HeaderItem(date))
                fragment.adapter?.filterList?.add(HeaderItem(date))
                imageList.forEach { audio ->
                    fragment.adapter?.items?.add(AudioItem(audio))
                        fragment.adapter?.filterList?.add(AudioItem(audio))

                }
            }

            fragment.adapter?.notifyDataSetChanged()
            fragment.audioMap.putAll(images)

        } else {
            // On an empty map, the old rows and audioMap are left untouched.
            fragment.binding?.containerLayout?.makeVisible()
            fragment.binding?.progressBar?.makeGone()
        }
    }
}
