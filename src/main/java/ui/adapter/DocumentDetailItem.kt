package ui.adapter

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import app.activity.formatDateMillis
import app.activity.formatSizeBinary
import app.activity.formatTimeMillis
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
        // Precondition: the holder must be a DetailViewHolder, or this cast throws
        // ClassCastException.
        holder as DetailViewHolder
        with(holder.binding) {
            // Text set afterwards is cut to 15 characters; for example, a 20-character title keeps
            // only its first 15.
            if (PreferenceStore.limitNameLength()){
                // Apply LengthFilter
                this.txtDocName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))
            }
            if (!PreferenceStore.showSize()){
                makeGone(this.txtDocSize)
            }else{
                this.txtDocSize.text = if (documentFile.dateModified != null) documentFile.dateModified?.formatSizeBinary() else null
            }

			if (!PreferenceStore.showDate()){
				makeGone(this.imgDocDate)
				makeGone(this.imgDocTime)
			}else{
				this.imgDocDate.text = if (documentFile.size != null) documentFile.size?.formatDateMillis() else null
				this.imgDocTime.text = if (documentFile.size != null) documentFile.size?.formatTimeMillis() else null
			}
			// Favourites reuse the selection marker: it is visible and ticked when favourite, and
			// gone otherwise.
			if (documentFile.isFavorite){
				makeVisible(this.imgSelected)
				this.imgSelected.setImageResource(R.drawable.ic_selected)
			}else{
				makeGone(this.imgSelected)
				this.imgSelected.setImageResource(R.drawable.ic_unselected)
			}
            // The title is set after the length filter is installed, so the filter applies to it.
            this.txtDocName.text = documentFile.title
        }
    }
}
