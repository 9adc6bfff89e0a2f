/*
 * Binds one audio entry into whichever holder the list made for it. The detailed
 * AudioGridViewHolder gets the title, details, art and selection marker. The three grid bindings
 * of AudioViewHolder get only the title, art and marker, through cell. Both paths share loadArt,
 * mark and showIf, and PreferenceStore decides which details and thumbnails appear.
 */
package ui.adapter

import android.content.ContentUris
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.AudioGridItemBinding
import app.binding.GridItemBinding
import app.binding.ThumbnailGridBinding
import app.callbacks2.PreferenceStore
import app.callbacks2.TimeFormatter
import app.cloud.AudioItem as CloudAudioItem
import com.bumptech.glide.Glide
import com.filemanager.managefile.fileexplorer.fileextractor.R
import holders.AudioGridViewHolder
import holders.AudioViewHolder

/**
 * A list row of a song, or of a folder of songs when the item counts songs (songCount > 0): its
 * title, then its size, date and play time, or the number of songs.
 */
class AudioItem(val item: CloudAudioItem) : ListItem() {

    /**
     * Type 2 tells the adapter to create an audio holder for this row.
     */
    override val viewType: Int get() = 2

    /**
     * The holder's class picks the layout to fill. A holder of any other class is left as it was.
     */
    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        // The inner when over AudioViewHolder's binding has no else, so a binding of another type
        // gets no title or art.
        when (holder) {
            is AudioGridViewHolder -> with(holder.binding) {
                txtAudioName.text = item.title
                // Folder rows show only the song count and hide the date and time views. Song rows
                // show the three details instead.
                if (item.songCount > 0) {
                    // songCount is passed twice: once to choose the plural form and once as the
                    // format argument. For example, 2 gives the "other" form filled with 2.
                    imgAudioSize.text = root.resources.getQuantityString(R.plurals.songs_count, item.songCount, item.songCount)
                    imgAudioDate.makeGone()
                    imgAudioTime.makeGone()
                } else {
                    // A missing size is formatted as 0 bytes. showIf on the next line still
                    // decides whether the size is seen at all.
                    imgAudioSize.text = FormatUtils.formatSizeBinary(item.size ?: 0L)
                    showIf(imgAudioSize, PreferenceStore.showSize())
                    // A missing date is formatted as 0 ms, and it is shown only when the date
                    // preference allows it.
                    imgAudioDate.text = FormatUtils.formatDateMillis(item.dateModified ?: 0L)
                    showIf(imgAudioDate, PreferenceStore.showDate())
                    imgAudioTime.text = TimeFormatter.formatDuration(item.duration)
                    // A duration of 0 or less hides the time. A 180000 ms song shows its formatted
                    // length.
                    showIf(imgAudioTime, item.duration > 0)
                }
                // The art and marker are set on both folder and song rows.
                loadArt(imgAudioThumbnail)
                mark(imgSelected, isSelected)
            }

            is AudioViewHolder -> when (val binding = holder.binding) {
                is AudioGridItemBinding -> cell(binding.txtName, binding.img_audio_thumbnail, binding.imgSelected, isSelected)
                is GridItemBinding -> cell(binding.txtName, binding.imgThumbnail, binding.imgSelected, isSelected)
                is ThumbnailGridBinding -> cell(binding.txtName, binding.imgThumbnail, binding.imgSelected, isSelected)
            }
        }
    }

    /**
     * Sets the only three views a grid cell has, sharing loadArt and mark with the detailed row.
     */
    private fun cell(name: TextView, art: ImageView, selected: ImageView, isSelected: Boolean) {
        name.text = item.title
        loadArt(art)
        mark(selected, isSelected)
    }

    /** In selection mode the marker shows, ticked when the item is selected. */
    private fun mark(selected: ImageView, isSelected: Boolean) {
        // Outside selection the marker is gone, so it takes no space in the row.
        showIf(selected, isSelected)
        // The icon is chosen from the item's isFavorite flag, independent of isSelected.
        selected.setImageResource(if (item.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }

    /**
     * Album art is used only for a positive albumId and when thumbnails are switched on. Anything
     * else falls back to the default audio icon.
     */
    private fun loadArt(view: ImageView) {
        if (item.albumId > 0 && PreferenceStore.showThumbnails()) {
            val art = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), item.albumId)
            // The placeholder shows the default icon until the art loads, or when none is found.
            Glide.with(view).load(art).placeholder(R.drawable.ic_def_audio).into(view)
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // art cannot land on it after the default icon is set.
            Glide.with(view).clear(view)
            view.setImageResource(R.drawable.ic_def_audio)
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden details leave no blank space.
     */
    private fun showIf(view: View, show: Boolean) = if (show) view.makeVisible() else view.makeGone()
}
