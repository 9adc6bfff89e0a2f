/*
 * Fills a detail row from a FileItem, with PreferenceStore settings deciding what shows. The name
 * may be capped by a length filter. Size and the date-time pair are each hidden or shown with
 * their formatted values. The favorite flag sets both the visibility and the drawable of the
 * selection icon.
 */
package ui.adapter

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.ui.base.FileItem
import com.filemanager.managefile.fileexplorer.fileextractor.R
import app.callbacks2.PreferenceStore
import details.DetailViewHolder

class DocumentDetailItem(val documentFile: FileItem) : ListItem()
{
    override val viewType: Int get() = 5

	override fun bind(holder: RecyclerView.ViewHolder, isSelected: Boolean)
    {
        val documentFile = documentFile
        // The cast throws ClassCastException unless this item is bound to a DetailViewHolder.
        holder as DetailViewHolder
        with(holder.binding) {
            if (PreferenceStore.limitNameLength()){
                // Apply LengthFilter
                this.nameText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))
            }
            if (!PreferenceStore.showSize()){
                makeGone(this.sizeText)
            }else{
                makeVisible(this.sizeText)
                // A null size sets null text, which a TextView shows as empty; a null dateModified
                // below does the same.
                this.sizeText.text = documentFile.size?.let { FormatUtils.formatSizeBinary(it) }
            }

			if (!PreferenceStore.showDate()){
				makeGone(this.dateText)
				makeGone(this.timeText)
			}else{
				makeVisible(this.dateText)
				makeVisible(this.timeText)
				this.dateText.text = documentFile.dateModified?.let { FormatUtils.formatDateMillis(it) }
				this.timeText.text = documentFile.dateModified?.let { FormatUtils.formatTimeMillis(it) }
			}
			if (documentFile.isFavorite){
				makeVisible(this.selectedIcon)
				this.selectedIcon.setImageResource(R.drawable.ic_selected)
			}else{
				makeGone(this.selectedIcon)
				this.selectedIcon.setImageResource(R.drawable.ic_unselected)
			}
            this.nameText.text = documentFile.title
        }
    }
}
