package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.DocumentListItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.DocumentItem
import app.model.DocType
import app.ui.base.FileItem
import com.filemanager.managefile.fileexplorer.fileextractor.R

/**
 * Holds a document list row (any file of no media type): icon, name, size, date and time, and the
 * selection mark.
 */
class DocHeaderViewHolder(val binding: DocumentListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows the document; size, date and time follow the display settings. In selection mode the
     * mark shows whether the document is picked (isFavorite).
     */
    fun bind(document: FileItem, isSelected: Boolean) {
        binding.nameText.text = document.title
        binding.thumbnailImage.setImageResource(((document as? DocumentItem)?.docType ?: DocType.OTHERS).iconRes)
        if (PreferenceStore.showSize()) {
            binding.sizeText.makeVisible()
            binding.sizeText.text = FormatUtils.formatSizeBinary(document.size ?: 0L)
        } else {
            binding.sizeText.makeGone()
        }
        if (PreferenceStore.showDate()) {
            binding.dateText.makeVisible()
            binding.timeText.makeVisible()
            binding.dateText.text = FormatUtils.formatDateMillis(document.dateModified ?: 0L)
            binding.timeText.text = FormatUtils.formatTimeMillis(document.dateModified ?: 0L)
        } else {
            binding.dateText.makeGone()
            binding.timeText.makeGone()
        }
        if (isSelected) binding.selectedIcon.makeVisible() else binding.selectedIcon.makeGone()
        binding.selectedIcon.setImageResource(if (document.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }
}
