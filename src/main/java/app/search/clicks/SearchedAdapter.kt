/*
 * Turns a list of file items into typed rows (image, video, audio or document) and shows them in a
 * RecyclerView, where each row's viewType picks the holder that onCreateViewHolder inflates and
 * onBindViewHolder fills along with a date and time. Selection lives in each file's isFavorite
 * flag rather than in the adapter: toggleSelection flips one row, getSelectedFiles collects the
 * flagged files, and clearSelection resets every flag. setData replaces baseList and sends a full
 * refresh on the main thread, so rows must be loaded through it before anything is bound.
 * isSelectionMode is passed into every bind call.
 */
package app.search.clicks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.FormatUtils
import app.activity.makeGone
import app.binding.AudioListItemBinding
import app.binding.DocumentListItemBinding
import app.binding.ImageListItemBinding
import app.binding.VideoListItemBinding
import app.callbacks2.PreferenceStore
import app.ui.base.FileItem
import app.video.VideoViewHolder
import app.viewholder.AudioGridViewHolder
import documents.DocHeaderViewHolder
import images.FolderGridViewHolder
import app.ui.base.FileItem as DocumentFile
import com.melvalio.example.presentation.itemview.AudioItem
import com.melvalio.example.presentation.itemview.DocumentItem
import com.melvalio.example.presentation.itemview.ImageItem
import ui.adapter.ListItem
import com.melvalio.example.presentation.itemview.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// adapter for displaying searched list with optional selection mode
class SearchedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions from RecyclerView index straight into this list, and each item's viewType
     * picks the layout in onCreateViewHolder.
     */
    val baseList = ArrayList<ListItem>()
    /**
     * clearSelection sets this to false; no code in this class sets it to true.
     */
    var isSelectionMode = false

    // reset all favorites
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // The flag is reset before the loop so that the full rebind at the end draws every row
        // outside selection mode.
        isSelectionMode = false
        baseList.forEach {
            when (it) {
                is ImageItem -> it.image.isFavorite = false
                is VideoItem -> it.file.isFavorite = false
                is AudioItem -> it.file.isFavorite = false
                is DocumentItem -> it.documentFile.isFavorite = false
            }
        }
        // A full refresh is used because any number of rows may have had their flag changed.
        notifyDataSetChanged()
    }

    // collect selected files
    fun getSelectedFiles(): ArrayList<FileItem> {
        // The files come back in baseList order, so if rows 0 and 3 are flagged the result is
        // [file of row 0, file of row 3].
        val selectedList = ArrayList<FileItem>()
        baseList.forEach {
            when (it) {
                is ImageItem -> if (it.image.isFavorite) selectedList.add(it.image)
                is VideoItem -> if (it.file.isFavorite) selectedList.add(it.file)
                is AudioItem -> if (it.file.isFavorite) selectedList.add(it.file)
                is DocumentItem -> if (it.documentFile.isFavorite) selectedList.add(it.documentFile)
            }
        }
        return selectedList
    }

    // toggle favorite for clicked item
    fun toggleSelection(position: Int) {
        // position must be a valid index into baseList or the lookup throws; only the row at that
        // position is redrawn afterwards.
        val item = baseList[position]
        when (item) {
            is ImageItem -> { item.image.isFavorite = !item.image.isFavorite; notifyItemChanged(position) }
            is VideoItem -> { item.file.isFavorite = !item.file.isFavorite; notifyItemChanged(position) }
            is AudioItem -> { item.file.isFavorite = !item.file.isFavorite; notifyItemChanged(position) }
            is DocumentItem -> { item.documentFile.isFavorite = !item.documentFile.isFavorite; notifyItemChanged(position) }
        }
    }

    // populate list with new items
    @SuppressLint("NotifyDataSetChanged")
    suspend fun setData(list: List<FileItem>) {
        // The old rows are dropped first, so the list ends up holding exactly the new items, in
        // the order they were given.
        baseList.clear()
        // The when branches are tried in order, so an item matching more than one of these types
        // takes the first branch that matches.
        for (item in list) {
            // Anything that is not an image, MediaItem or audio item (documents, archives, APKs
            // and the others) gets a document row.
            when (item) {
                is app.cloud.ImageItem -> baseList.add(ImageItem(item))
                is app.cloud.MediaItem -> baseList.add(VideoItem(item))
                is app.cloud.AudioItem -> baseList.add(AudioItem(item))
                else -> baseList.add(DocumentItem(item as DocumentFile))
            }
        }
        // Only the notification is moved to Dispatchers.Main, because RecyclerView change
        // notifications must come from the main thread.
        withContext(Dispatchers.Main) { notifyDataSetChanged() }
    }

    // bind data to ViewHolder based on type
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder type check guards the smart cast that gives access to that holder's own date
        // and time views.
        when (val listItem = baseList[position]) {
            is ImageItem -> {
                if (holder is FolderGridViewHolder) {
                    holder.bind(listItem.image, isSelectionMode)
                    bindDateTime(holder.binding.txtImageDate, holder.binding.txtImageTime, listItem.image)
                }
            }
            is VideoItem -> {
                if (holder is VideoViewHolder) {
                    holder.bindVideo(listItem.file, isSelectionMode)
                    bindDateTime(holder.binding.imgVideoDate, holder.binding.imgVideoTime, listItem.file)
                }
            }
            is AudioItem -> {
                if (holder is AudioGridViewHolder) {
                    holder.bindAudio(listItem.file, isSelectionMode)
                    bindDateTime(holder.binding.imgAudioDate, holder.binding.imgAudioTime, listItem.file)
                }
            }
            is DocumentItem -> {
                if (holder is DocHeaderViewHolder) {
                    holder.bind(listItem.documentFile, isSelectionMode)
                    bindDateTime(holder.binding.dateText, holder.binding.timeText, listItem.documentFile)
                }
            }
        }
    }

    // shows the file's date and time, or hides both when turned off in preferences
    private fun bindDateTime(dateView: TextView, timeView: TextView, file: FileItem) {
        // When the preference is off both views are hidden; when it is on they get formatted text.
        if (!PreferenceStore.showDateTime()) {
            dateView.makeGone()
            timeView.makeGone()
        } else {
            // A null dateModified gives null text, so the date and time views show nothing for
            // that file.
            dateView.text = file.dateModified?.let { FormatUtils.formatDateMillis(it) }
            timeView.text = file.dateModified?.let { FormatUtils.formatTimeMillis(it) }
        }
    }

    // create ViewHolder based on item type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must match the values returned by viewType. Unknown values fall back
        // to the document layout.
        return when (viewType) {
            0 -> FolderGridViewHolder(ImageListItemBinding.inflate(inflater, parent))
            1 -> VideoViewHolder(VideoListItemBinding.inflate(inflater, parent))
            2 -> AudioGridViewHolder(AudioListItemBinding.inflate(inflater, parent))
            // Both 3 and any unknown value produce a document holder, so rows only ever use one of
            // these four layouts.
            3 -> DocHeaderViewHolder(DocumentListItemBinding.inflate(inflater, parent))
            else -> DocHeaderViewHolder(DocumentListItemBinding.inflate(inflater, parent))
        }
    }

    // return total items
    override fun getItemCount(): Int = baseList.size

    // determine view type for item
    override fun getItemViewType(position: Int): Int = baseList[position].viewType
}
