package documents

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.loadPreview
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.DocumentListItemBinding
import app.callbacks2.PreferenceStore
import app.cloud.DocumentItem
import app.model.DocType
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.File

/**
 * Holder of a document list row: the type's icon on the type's colour (a PDF's first page once
 * rendered), the name, then the size, date and time as the settings allow.
 */
class DocHeaderViewHolder(val binding: DocumentListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(document: DocumentItem, isSelected: Boolean) = with(binding) {
        nameText.text = document.title
        folderCard.setCardBackgroundColor(root.resources.getColor(document.docType.colorRes, null))
        thumbnailImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val path = document.path
        if (document.docType == DocType.PDF && path != null) {
            thumbnailImage.loadPreview(File(root.context.filesDir.absolutePath + path + ".png"), path, null)
        } else {
            thumbnailImage.setImageResource(document.docType.iconRes)
        }
        sizeText.text = FormatUtils.formatSizeBinary(document.size ?: 0L)
        show(sizeText, PreferenceStore.showSize())
        dateText.text = FormatUtils.formatDateMillis(document.dateModified ?: 0L)
        timeText.text = FormatUtils.formatTimeMillis(document.dateModified ?: 0L)
        show(dateText, PreferenceStore.showDate())
        show(timeText, PreferenceStore.showDate())
        show(selectedIcon, isSelected)
        selectedIcon.setImageResource(if (document.isFavorite) R.drawable.ic_selected else R.drawable.ic_unselected)
    }

    private fun show(view: View, show: Boolean) = if (show) view.makeVisible() else view.makeGone()
}
