/*
 * Fills one video row from a MediaItem, using PreferenceStore settings to choose which parts show.
 * The thumbnail, size, and date/time are each either filled in or hidden according to their
 * setting. The selection icon's visibility follows isSelected, while its image follows the item's
 * favorite flag.
 */
package app.video

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.loadImageWithFade
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.VideoListItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.MediaItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

class VideoViewHolder(val binding: VideoListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindVideo(video: MediaItem, isSelected: Boolean) {

        with(binding) {
            if (isSelected) {
                imgSelected.makeVisible()
            } else {
                imgSelected.makeGone()
            }

            if (PreferenceStore.showThumbnails()) {
                // This throws if video.path is null while thumbnails are enabled.
                imgVideoThumbnail.loadImageWithFade(video.path!!)
            } else {
                imgVideoThumbnail.setImageResource(R.drawable.ic_def_media)
            }

            if (PreferenceStore.limitNameLength()) {
                // Names are capped at 15 characters only while this setting is on.
                txtVideoName.filters = arrayOf(InputFilter.LengthFilter(15))
            }

            if (PreferenceStore.showSize()) {
                // A null size leaves the text empty instead of hiding the view.
                imgVideoSize.text = video.size?.let { FormatUtils.formatSizeBinary(it) }
            } else {
                imgVideoSize.makeGone()
            }

            if (PreferenceStore.showDate()) {
                // Date and time come from the same dateModified value, and both are blank when it
                // is null.
                imgVideoDate.text = video.dateModified?.let { FormatUtils.formatDateMillis(it) }
                imgVideoTime.text = video.dateModified?.let { FormatUtils.formatTimeMillis(it) }
            } else {
                imgVideoDate.makeGone()
                imgVideoTime.makeGone()
            }

            txtVideoName.text = video.title

            // This picks the icon image, while its visibility was decided earlier from isSelected.
            if (video.isFavorite) {
                imgSelected.setImageResource(R.drawable.ic_selected)
            } else {
                imgSelected.setImageResource(R.drawable.ic_unselected)
            }
        }
    }
}
