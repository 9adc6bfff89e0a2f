/*
 * Binds FileItem2 rows into DetailViewHolder views: submitList replaces the whole list, and every
 * redraw goes through notifyDataSetChanged. The selection list comes from the caller, which owns
 * and changes it; the adapter only reads it while binding. So after changing the selection or
 * calling setSelectionMode, the caller must call refresh before rows show the change.
 */
package com.melvalio.example.presentation.downloads

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.activity.makeVisible
import app.binding.DocumentListItemBinding
import app.callbacks2.PreferenceStore
import app.model.FileItem2
import com.filemanager.managefile.fileexplorer.fileextractor.R
import details.DetailViewHolder

/**
 * The Download folder's files as rows (name, size, date and time); in selection mode each row
 * shows whether its position is in selectedPositions.
 */
class DownloadAdapter(private val selectedPositions: List<Int>) : RecyclerView.Adapter<DetailViewHolder>() {

    /**
     * Callers read the file of a row here by position, for example to open the tapped file.
     */
    val items = ArrayList<FileItem2>()

    private var selectionMode = false

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<FileItem2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The files at the selected positions, in list order. */
    fun selectedItems(): ArrayList<FileItem2> = ArrayList(selectedPositions.sorted().mapNotNull { items.getOrNull(it) })

    /**
     * Gives the same result as selectedItems, as a new ArrayList on each call.
     */
    fun getSelectedItems() = selectedItems()

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailViewHolder(DocumentListItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val file = items[position]
        with(holder.binding) {
            nameText.text = file.name
            thumbnailImage.setImageResource(R.drawable.file)
            // Sizes use the binary format; a field that a preference hides is set gone and is not
            // made visible again in this method.
            if (PreferenceStore.showSize()) sizeText.text = FormatUtils.formatSizeBinary(file.size) else sizeText.makeGone()
            if (PreferenceStore.showDate()) {
                dateText.text = FormatUtils.formatDate(1, file.dateModified)
                timeText.text = FormatUtils.formatTime(1, file.dateModified)
            } else {
                dateText.makeGone()
                timeText.makeGone()
            }
            if (selectionMode) selectedIcon.makeVisible() else selectedIcon.makeGone()
            // Membership is checked by position, not by file, so a pick refers to whatever file
            // sits at that row in the current items order.
            selectedIcon.setImageResource(if (position in selectedPositions) R.drawable.ic_selected else R.drawable.ic_unselected)
        }
    }

    override fun getItemCount() = items.size
}
