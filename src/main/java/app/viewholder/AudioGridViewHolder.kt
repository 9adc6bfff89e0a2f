/*
 * Fills one audio row from an AudioItem: the title, the size when the size preference is on, and
 * the selection mark, which is shown or hidden by isSelected.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.AudioListItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.AudioItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** Holds an audio row of the search results: name, size and the selection mark. */
class AudioGridViewHolder(val binding: AudioListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindAudio(audio: AudioItem, isSelected: Boolean) {
        binding.txtAudioName.text = audio.title
        // The preference is read on every bind, so rows pick up a change as they are rebound.
        if (PreferenceStore.showSize()) {
            binding.imgAudioSize.makeVisible()
            // A null size is formatted as 0.
            binding.imgAudioSize.text = FormatUtils.formatSizeBinary(audio.size ?: 0L)
        } else {
            binding.imgAudioSize.makeGone()
        }
        if (isSelected) binding.imgSelected.makeVisible() else binding.imgSelected.makeGone()
        binding.imgSelected.setImageResource(if (audio.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }
}
