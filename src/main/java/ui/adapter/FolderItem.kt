/*
 * Binds one video into either a VideoViewHolder, which does all the work in bindVideo, or a
 * BindingViewHolder holding one of three grid layouts. Those layouts share bindCell, which sets
 * the marker, the thumbnail and the name. The thumbnail preference in PreferenceStore decides
 * between the video's own frame and the default media icon.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.activity.loadImageWithFade
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.ItemFileBinding
import app.binding.VideoGridItemBinding
import app.binding.VideoGridSixItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.MediaItem
import app.video.BindingViewHolder
import app.video.VideoViewHolder
import com.filemanager.managefile.fileexplorer.fileextractor.R

/** [ListItem] of a video ([MediaItem]): a grid cell of one of three sizes, or a list row. */
class FolderItem(val video: MediaItem) : ListItem() {

    /**
     * Type 1 marks this row as a video for the adapter's holder choice.
     */
    override val viewType: Int get() = 1

    /**
     * Holders of other classes, and BindingViewHolders with other binding types, are not touched.
     */
    override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        when (holder) {
            is VideoViewHolder -> holder.bindVideo(video, isSelected)
            is BindingViewHolder -> when (val binding = holder.binding) {
                is VideoGridItemBinding -> bindCell(binding.imgVideoThumbnail, binding.txtVideoName, binding.imgSelected, isSelected)
                is ItemFileBinding -> bindCell(binding.imgVideoThumbnail, binding.txtVideoName, binding.imgSelected, isSelected)
                is VideoGridSixItemBinding -> bindCell(binding.imgVideoThumbnail, binding.txtVideoName, binding.imgSelected, isSelected)
            }
        }
    }

    /**
     * Each of the three grid bindings passes its own views, so one body serves the large, the
     * list-file and the six-column cells.
     */
    private fun bindCell(
        thumbnail: androidx.appcompat.widget.AppCompatImageView,
        name: android.widget.TextView,
        selected: androidx.appcompat.widget.AppCompatImageView,
        isSelected: Boolean
    ) {
        // The marker is visible only while the row is selected.
        if (isSelected) selected.makeVisible() else selected.makeGone()
        if (PreferenceStore.showThumbnails()) {
            // The video's path must be non-null here, because it is unwrapped with !!.
            thumbnail.loadImageWithFade(video.path!!)
        } else {
            thumbnail.setImageResource(R.drawable.ic_def_media)
        }
        name.text = video.title
        // The marker's icon follows isFavorite, not isSelected.
        selected.setImageResource(if (video.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }
}
