/*
 * Shows a mixed list of image, video, audio, document, other and cloud entries in a RecyclerView,
 * and tracks which of them are selected. Each entry's own getViewType picks the layout and holder
 * that onCreateViewHolder creates. onBindViewHolder fills that holder only when the holder's class
 * matches the entry's kind. Selection is kept in the isFavorite flag of each entry's underlying
 * file: toggleSelection flips that flag and rebinds the row, and getSelectedItems reads the flags
 * back in list order. Callers fill the public items list directly and must notify the adapter
 * afterwards.
 */
package app.onedrive.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.AudioListItemBinding
import app.binding.DocumentListItemBinding
import app.binding.FilePickerItemBinding
import app.binding.ImageListItemBinding
import app.binding.ItemAdBinding
import app.binding.VideoListItemBinding
import app.ui.base.FileItem
import app.video.VideoViewHolder
import app.viewholder.AdViewHolder
import app.viewholder.AudioGridViewHolder
import app.viewholder.CloudViewHolder
import app.viewholder.DocHeaderViewHolder
import app.viewholder.FolderGridViewHolder
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.AudioItem
import ui.adapter.CloudItem
import ui.adapter.DocumentItem
import ui.adapter.ImageItem
import ui.adapter.ListItem
import ui.adapter.OtherItem
import ui.adapter.VideoItem

class FileListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable, and the adapter does not notify itself when it changes.
     * Whoever edits it must call a notify method, or the positions RecyclerView knows about and
     * the contents of items go out of step.
     */
    val items = ArrayList<ListItem>()
    
    override fun getItemCount(): Int = items.size
    
    /**
     * The value each ListItem returns must match a case in onCreateViewHolder (0, 1, 2, 3 or 5).
     * Any other value falls through to the file-picker layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].getViewType()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps each view type to a binding and holder: 0 is the image layout with
        // FolderGridViewHolder, 1 video, 2 audio, 3 document and 5 the ad layout. Each binding is
        // inflated with attachToRoot false because RecyclerView adds the view itself.
        return when(viewType) {
            0 -> {
                val binding = ImageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FolderGridViewHolder(binding)
            }
            1 -> {
                val binding = VideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoViewHolder(binding)
            }
            3 -> {
                val binding = DocumentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DocHeaderViewHolder(binding)
            }
            2 -> {
                val binding = AudioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioGridViewHolder(binding)
            }
            5 -> {
                val binding = ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(binding)
            }
            else -> {
                // Any other view type gets the file-picker layout with CloudViewHolder.
                val binding = FilePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CloudViewHolder(binding)
            }
        }
    }
    

    
    /**
     * Chooses a branch by the entry's class, then checks the holder's class. When the two
     * disagree, for example an ImageItem whose view type produced a VideoViewHolder, the branch
     * binds nothing and the row keeps whatever the recycled view last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        
        when (item) {
            is ImageItem -> {
                if (holder is FolderGridViewHolder) {
                    val b = holder.binding
                    // The thumbnail is reset to the default image on each bind, so a recycled view
                    // does not keep the previous row's picture.
                    b.imgThumbnail.setImageResource(R.drawable.ic_def_images)
                    val imageFile = item.image
                    b.txtImageName.text = imageFile.title
                    // Date, time and size are formatted by FormatUtils. A null dateModified or
                    // size sets the text to null, which leaves that field empty rather than stale.
                    b.txtImageDate.text = imageFile.dateModified?.let { FormatUtils.formatDate(1, it) }
                    b.txtImageSize.text = imageFile.size?.let { FormatUtils.formatSizeBinary(it) }
                    b.txtImageTime.text = imageFile.dateModified?.let { FormatUtils.formatTime(1, it) }
                    
                    // Bind selection
                    if (imageFile.isFavorite) {
                        b.imgSelected.makeVisible()
                        b.imgSelected.setImageResource(R.drawable.ic_selected)
                    } else {
                        // Both branches set the visibility and the icon, so a recycled row cannot
                        // carry over the previous row's selection look.
                        b.imgSelected.makeGone()
                        b.imgSelected.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
            is VideoItem -> {
                if (holder is VideoViewHolder) {
                    val b = holder.binding
                    b.imgVideoThumbnail.setImageResource(R.drawable.ic_def_media)
                    val folderFile = item.file
                    b.txtVideoName.text = folderFile.title
                    b.imgVideoDate.text = folderFile.dateModified?.let { FormatUtils.formatDate(1, it) }
                    b.imgVideoSize.text = folderFile.size?.let { FormatUtils.formatSizeBinary(it) }
                    b.imgVideoTime.text = folderFile.dateModified?.let { FormatUtils.formatTime(1, it) }

                    // Bind selection
                    if (folderFile.isFavorite) {
                        b.imgSelected.makeVisible()
                        b.imgSelected.setImageResource(R.drawable.ic_selected)
                    } else {
                        b.imgSelected.makeGone()
                        b.imgSelected.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
            is AudioItem -> {
                if (holder is AudioGridViewHolder) {
                    val b = holder.binding
                    b.nameText.text = item.file.title
                    b.dateText.text = item.file.dateModified?.let { FormatUtils.formatDate(1, it) }
                    b.sizeText.text = item.file.size?.let { FormatUtils.formatSizeBinary(it) }
                    b.timeText.text = item.file.dateModified?.let { FormatUtils.formatTime(1, it) }
                    
                    // Bind selection
                    if (item.file.isFavorite) {
                        b.selected.makeVisible()
                        b.selected.setImageResource(R.drawable.ic_selected)
                    } else {
                        b.selected.makeGone()
                        b.selected.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
            is CloudItem -> {
                if (holder is CloudViewHolder) {
                    val b = holder.binding
                    // Cloud rows show only the folder icon and the title; no date or size is
                    // bound.
                    b.folderThumbnail.setImageResource(R.drawable.ic_folder_default)
                    b.nameText.text = item.file.title
                    
                    // Bind selection
                    if (item.file.isFavorite) {
                        b.selectedIcon.makeVisible()
                        b.selectedIcon.setImageResource(R.drawable.ic_selected)
                    } else {
                        b.selectedIcon.makeGone()
                        b.selectedIcon.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
            is DocumentItem -> {
                if (holder is DocHeaderViewHolder) {
                    val b = holder.binding
                    val documentFile = item.documentFile
                    // The card colour and icon come from the document's typeStyle resources, so
                    // each document type gets its own look. getColor with a null theme resolves
                    // the colour without theme attributes.
                    b.folderCard.setCardBackgroundColor(b.root.resources.getColor(documentFile.typeStyle.colorRes, null))
                    b.thumbnailImage.setImageResource(documentFile.typeStyle.iconRes)
                    b.nameText.text = documentFile.title
                    b.dateText.text = documentFile.dateModified?.let { FormatUtils.formatDate(1, it) }
                    b.sizeText.text = documentFile.size?.let { FormatUtils.formatSizeBinary(it) }
                    b.timeText.text = documentFile.dateModified?.let { FormatUtils.formatTime(1, it) }
                    
                    // Bind selection
                    if (documentFile.isFavorite) {
                        b.selectedIcon.makeVisible()
                        b.selectedIcon.setImageResource(R.drawable.ic_selected)
                    } else {
                        b.selectedIcon.makeGone()
                        b.selectedIcon.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
            is OtherItem -> {
                // OtherItem entries are bound only into an AdViewHolder, using that layout's name,
                // date, size, time and selection views.
                if (holder is AdViewHolder) {
                    val b = holder.binding
                    val documentFile = item.documentFile
                    b.nameText.text = documentFile.title
                    b.dateText.text = documentFile.dateModified?.let { FormatUtils.formatDate(1, it) }
                    b.sizeText.text = documentFile.size?.let { FormatUtils.formatSizeBinary(it) }
                    b.timeText.text = documentFile.dateModified?.let { FormatUtils.formatTime(1, it) }
                    
                    // Bind selection
                    if (documentFile.isFavorite) {
                        b.selectedIcon.makeVisible()
                        b.selectedIcon.setImageResource(R.drawable.ic_selected)
                    } else {
                        b.selectedIcon.makeGone()
                        b.selectedIcon.setImageResource(R.drawable.ic_unselected)
                    }
                }
            }
        }
    }
    
    /**
     * Flips the isFavorite flag of the file behind the entry at position, then calls
     * notifyItemChanged so only that row rebinds. For example, two calls on position 2 leave the
     * row as it began. A position outside items throws IndexOutOfBoundsException. An entry of any
     * other ListItem class is read but not changed.
     */
    fun toggleSelection(position: Int) {
        val item = items[position]
        when (item) {
            is ImageItem -> {
                item.image.isFavorite = !item.image.isFavorite
                notifyItemChanged(position)
            }
            is VideoItem -> {
                item.file.isFavorite = !item.file.isFavorite
                notifyItemChanged(position)
            }
            is AudioItem -> {
                item.file.isFavorite = !item.file.isFavorite
                notifyItemChanged(position)
            }
            is DocumentItem -> {
                item.documentFile.isFavorite = !item.documentFile.isFavorite
                notifyItemChanged(position)
            }
            is OtherItem -> {
                item.documentFile.isFavorite = !item.documentFile.isFavorite
                notifyItemChanged(position)
            }
            is CloudItem -> {
                item.file.isFavorite = !item.file.isFavorite
                notifyItemChanged(position)
            }
        }
    }
    
    /**
     * Builds a new list of the underlying files whose isFavorite is true, in adapter order. For
     * example, items [image selected, video not selected, cloud selected] give [image file, cloud
     * file]. Entries of other ListItem classes are skipped, and a list with nothing selected gives
     * an empty result.
     */
    fun getSelectedItems(): ArrayList<FileItem> {
        val selected = ArrayList<FileItem>()
        items.forEach { item ->
            when (item) {
                is ImageItem -> if (item.image.isFavorite) selected.add(item.image)
                is VideoItem -> if (item.file.isFavorite) selected.add(item.file)
                is AudioItem -> if (item.file.isFavorite) selected.add(item.file)
                is DocumentItem -> if (item.documentFile.isFavorite) selected.add(item.documentFile)
                is OtherItem -> if (item.documentFile.isFavorite) selected.add(item.documentFile)
                is CloudItem -> if (item.file.isFavorite) selected.add(item.file)
            }
        }
        return selected
    }
}
