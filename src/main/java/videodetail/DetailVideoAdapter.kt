/*
 * Holds its own copy of the videos and lets FolderItem bind each row. ViewMode and columns, fixed
 * at construction, choose one holder kind for every position. onClick receives the video behind
 * the tapped row.
 */
package videodetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoGridItemBinding
import app.binding.VideoGridSixItemBinding
import app.binding.VideoListItemBinding
import app.cloud.MediaItem
import app.model.ViewMode
import app.video.BindingViewHolder
import app.video.VideoViewHolder
import callbacks.AdapterCallback
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.FolderItem

/**
 * The detail screen's videos: list rows, or grid cells (the large cell for columns 1, the small
 * one otherwise); a tap hands the video to onClick.
 */
class DetailVideoAdapter(
    private val viewType: ViewMode,
    private val columns: Int,
    private val callback: AdapterCallback,
    private val onClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only through setVideos. The adapter keeps its own list, so later changes to the
     * caller's list are not seen until setVideos is called again.
     */
    private val videos = ArrayList<MediaItem>()

    fun setVideos(items: List<MediaItem>) {
        videos.clear()
        videos.addAll(items)
        // Every row is redrawn, because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The type argument is not used. For example, a grid with columns 3 always gets the
        // six-item cell, and columns 1 gets the larger cell.
        return when {
            viewType == ViewMode.LIST -> VideoViewHolder(VideoListItemBinding.inflate(inflater, parent))
            // Inflated with attachToParent false, because RecyclerView adds the view itself.
            columns == 1 -> BindingViewHolder(VideoGridItemBinding.bind(inflater.inflate(R.layout.video_grid_item_layout, parent, false)))
            else -> BindingViewHolder(VideoGridSixItemBinding.bind(inflater.inflate(R.layout.video_grid_six_item_layout, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        // A new FolderItem per bind, always with isSelected false, so grid markers stay hidden on
        // this screen.
        FolderItem(video).bind(holder, false)
        holder.itemView.setOnClickListener { onClick(video) }
    }
}
