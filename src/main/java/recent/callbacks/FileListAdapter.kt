/*
 * Shows a mixed list of images, videos, audio, documents, headers and ads in a RecyclerView,
 * picking list or grid layouts from listType. Each ListItem in visibleItems supplies its own
 * viewType and binds itself to the holder, so the adapter only maps view type codes to a binding
 * and holder class. Selection lives on the wrapped file models' isFavorite flag: toggleSelection
 * and selectAll set it, and getSelectedFiles reads it back as RecentItem records. The
 * SelectionHost header callbacks index allItems rather than visibleItems. The companion toListItem
 * turns a stored RecentItem into the matching ListItem by its type string.
 */
package recent.callbacks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdRowBinding
import app.binding.AudioGridItemBinding
import app.binding.AudioListItemBinding
import app.binding.DocumentGridItemBinding
import app.binding.DocumentListItemBinding
import app.binding.FilePickerItemBinding
import app.binding.ImageGridItemLayoutBinding as ImageListBinding
import app.binding.ImageListItemBinding
import app.binding.ItemAdBinding
import app.binding.ItemFileBinding
import app.binding.VideoListItemBinding
import app.cloud.RecentItem
import ads.AdViewHolder
import holders.AudioGridViewHolder
import holders.AudioViewHolder
import documents.DocHeaderViewHolder
import documents.DocListViewHolder
import images.FolderGridViewHolder
import images.FolderViewHolder
import app.holder.grid.AdGridViewHolder
import app.model.DocType
import app.model.FileCategory
import app.model.ViewMode
import app.adapter.StorageFilesAdapter.RowHolder as SearchItemViewHolder
import app.selection.SelectionHost
import app.utils.FileNameUtils
import app.video.BindingViewHolder
import app.video.VideoViewHolder
import com.filemanager.managefile.fileexplorer.fileextractor.R
import ui.adapter.AudioItem
import ui.adapter.DocumentDetailItem
import ui.adapter.DocumentItem
import ui.adapter.FolderItem
import ui.adapter.HeaderItem
import ui.adapter.ImageItem
import ui.adapter.ListItem
import ui.adapter.PlaceholderItem

/**
 * listType is read only in onCreateViewHolder, so changing it affects only holders created
 * afterwards; holders already made keep the layout they were inflated with.
 */
class FileListAdapter(
    var listType: ViewMode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SelectionHost.SelectionListener {

    /**
     * Read only by the header callbacks isHeaderAt, findHeaderPosition and bindHeader, so the
     * positions passed to them index this list.
     */
    val allItems = ArrayList<ListItem>()
    /**
     * Item count, view types, binding and selection all index this list, so any change to it must
     * be followed by a notify call for the rows to match.
     */
    val visibleItems = ArrayList<ListItem>()
    /**
     * Passed to every item's bind call; changing it redraws nothing by itself until the rows are
     * bound again.
     */
    var showCheckboxes = false

    /**
     * Builds a new list on each call. Every visible file item whose model has isFavorite set is
     * converted with toRecord, while headers and other kinds fall through to null and are dropped
     * by mapNotNull. Order follows visibleItems.
     */
    fun getSelectedFiles(): ArrayList<RecentItem> {
        return ArrayList(visibleItems.mapNotNull { file ->
            if (file is ImageItem && file.image.isFavorite) file.image.toRecord()
            else if (file is FolderItem && file.video.isFavorite) file.video.toRecord()
            else if (file is AudioItem && file.item.isFavorite) file.item.toRecord()
            else if (file is DocumentItem && file.documentFile.isFavorite) file.documentFile.toRecord()
            else if (file is PlaceholderItem && file.documentFile.isFavorite) file.documentFile.toRecord()
            else if (file is DocumentDetailItem && file.documentFile.isFavorite) file.documentFile.toRecord()
            else null  // Skip if not favorite
        })
    }
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        // Only visible items are marked; entries in allItems that are not in visibleItems keep
        // their flag.
        visibleItems.forEach { file ->
            when (file) {
                is ImageItem -> file.image.isFavorite = true
                is FolderItem -> file.video.isFavorite = true
                is AudioItem -> file.item.isFavorite = true
                is DocumentItem -> file.documentFile.isFavorite = true
                is PlaceholderItem -> file.documentFile.isFavorite = true
                is DocumentDetailItem -> file.documentFile.isFavorite = true
            }
        }
        // A full refresh covers every row at once, since any of them may have changed.
        notifyDataSetChanged()
    }


    /**
     * Flips isFavorite on the item at position in visibleItems; a position outside the list
     * throws. Kinds not listed in the when, such as headers, are left unchanged but still get
     * redrawn.
     */
    fun toggleSelection(position: Int) {
        val currentFile = visibleItems[position]
        when (currentFile) {
            is ImageItem -> currentFile.image.isFavorite = !currentFile.image.isFavorite
            is FolderItem -> currentFile.video.isFavorite = !currentFile.video.isFavorite
            is AudioItem -> currentFile.item.isFavorite = !currentFile.item.isFavorite
            is DocumentItem -> currentFile.documentFile.isFavorite = !currentFile.documentFile.isFavorite
            is PlaceholderItem -> currentFile.documentFile.isFavorite = !currentFile.documentFile.isFavorite
            is DocumentDetailItem -> currentFile.documentFile.isFavorite = !currentFile.documentFile.isFavorite
        }
        notifyItemChanged(position)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each ListItem casts the holder to the kind it expects, so the holder must come from the
        // same viewType code the item reported.
        val item = visibleItems[position]
        item.bind(holder,showCheckboxes)
    }

    override fun getItemViewType(position: Int): Int {
        // The code returned here picks the branch in onCreateViewHolder: 0 images, 1 video, 2
        // audio, 3 documents, 4 AdRowBinding, 5 ItemAdBinding, anything else
        // FilePickerItemBinding.
        return visibleItems[position].viewType
    }

    // List layouts in list mode, grid layouts otherwise
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches use the same codes and differ only in binding and holder classes; for
        // example, code 2 inflates AudioListItemBinding into AudioGridViewHolder here and
        // AudioGridItemBinding into AudioViewHolder in grid mode.
        if (listType == ViewMode.LIST) {
            return when (viewType) {
                4 -> {
                    val binding = AdRowBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    AdViewHolder(binding)
                }

                0 -> {
                    val binding = ImageListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    FolderGridViewHolder(binding)
                }

                1 -> {
                    val binding = VideoListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    VideoViewHolder(binding)
                }

                2 -> {
                    val binding = AudioListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    AudioGridViewHolder(binding)
                }


                3 -> {
                    val binding = DocumentListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    DocHeaderViewHolder(binding)
                }

                5 -> {
                    val binding = ItemAdBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    AdGridViewHolder(binding)
                }

                else -> {
                    // Any code not listed above falls back to the file-picker row through
                    // SearchItemViewHolder.
                    val binding = FilePickerItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    SearchItemViewHolder(binding)
                }
            }
        } else {
            return when (viewType) {
                // Codes 4 and 5 inflate the same bindings and holders in both modes, so ad rows
                // look alike whichever layout is chosen.
                4 -> {
                    val binding = AdRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                    AdViewHolder(binding)
                }

                0 -> {
                    val binding = ImageListBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    FolderViewHolder(binding)
                }


                1 -> {
                    val binding = ItemFileBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    BindingViewHolder(binding)
                }

                2 -> {
                    val binding = AudioGridItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    AudioViewHolder(binding)
                }

                3 -> {
                    val binding = DocumentGridItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    DocListViewHolder(binding)
                }

                5 -> {
                    val binding = ItemAdBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    AdGridViewHolder(binding)
                }

                else -> {
                    val binding = FilePickerItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    SearchItemViewHolder(binding)
                }
            }
        }
    }
    /**
     * A position counts as a header when its item in allItems reports viewType 4; an index outside
     * allItems throws.
     */
    override fun isHeaderAt(position: Int): Boolean {
        return allItems[position].viewType == 4
    }

    // Walks back to the nearest header, falling back to 0
    override fun findHeaderPosition(startPosition: Int): Int {
        // Steps back one item at a time from startPosition. Example: start 5 with a header at 2
        // checks 5, 4 and 3, then returns 2. With no header at or before 5, the index drops to -1
        // and 0 is returned even if position 0 is not a header.
        var i = startPosition
        while (!isHeaderAt(i)) {
            if (--i < 0) {
                i = 0
                break
            }
        }
        return i
    }

    override fun bindHeader(headerPosition: Int, headerView: View?) {
        val titleView = headerView?.findViewById<TextView>(R.id.txtHeader)
        // Text is set only when the item at headerPosition is a HeaderItem and the view contains
        // R.id.txtHeader; otherwise the view keeps whatever it showed before.
        if (allItems[headerPosition] is HeaderItem && titleView != null) {
            titleView.text = (allItems[headerPosition] as HeaderItem).title
        }
    }

    override fun onDataChanged() {

    }

    override fun getItemCount() = visibleItems.size

    companion object {
        /**
         * Wraps a fresh model per call. The extension is the text after the last dot, so
         * "/x/a.tar.gz" gives "gz", and a name with no dot gives an empty string. fileId is copied
         * in its string form; title, size, date and path are copied as they are.
         */
        fun toListItem(item: RecentItem): ListItem {
            val type = item.type
            val date = item.dateModified
            val size = item.size
            val id = item.fileId
            // Type strings match exactly and case-sensitively, so "image" or any unknown type
            // reaches the last branch, which returns an empty DocumentItem with none of the
            // record's fields copied.
            return when (type) {
                "IMAGE" -> {
                    val file =
                        ImageItem(app.cloud.ImageItem(item.path.substringAfterLast('.', "")).apply {
                            fileId = id.toString()
                            title = item.title
                            this.size = size
                            dateModified = date
                            path = item.path
                            this.type = FileCategory.IMAGE
                        })
                    file
                }
                "AUDIO" ->
                    AudioItem(app.cloud.AudioItem(item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.AUDIO
                    })

                "VIDEO" -> {
                    // Videos are wrapped as FolderItem around a MediaItem; getSelectedFiles,
                    // selectAll and toggleSelection reach that model through its video field.
                    val file =
                        FolderItem(app.cloud.MediaItem(item.path.substringAfterLast('.', "")).apply {
                            fileId = id.toString()
                            title = item.title
                            this.size = size
                            dateModified = date
                            path = item.path
                            this.type = FileCategory.VIDEO
                        })
                    file
                }

                "PDF" -> {
                    // PDF, like the other document kinds, gets its DocType with the extension.
                    val file =
                        DocumentItem(app.cloud.DocumentItem(DocType.PDF, item.path.substringAfterLast('.', "")).apply {
                            fileId = id.toString()
                            title = item.title
                            this.size = size
                            dateModified = date
                            path = item.path
                            this.type = FileCategory.DOCUMENT
                        })
                    file
                }

                "ZIP" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.ZIP, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        // ZIP and APK keep their own FileCategory, while PDF, DOCX, PPTX, XLSX and
                        // TXT are all filed as DOCUMENT and are told apart only by DocType.
                        this.type = FileCategory.ZIP
                    })


                "APK" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.APK, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.APK
                    })

                "DOCX" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.DOCX, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.DOCUMENT
                    })


                "PPTX" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.PPTX, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.DOCUMENT
                    })


                "XLSX" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.XLSX, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.DOCUMENT
                    })

                "TXT" ->
                    DocumentItem(app.cloud.DocumentItem(DocType.TXT, item.path.substringAfterLast('.', "")).apply {
                        fileId = id.toString()
                        title = item.title
                        this.size = size
                        dateModified = date
                        path = item.path
                        this.type = FileCategory.DOCUMENT
                    })

                else -> DocumentItem(app.cloud.DocumentItem())
            }
        }
    }
}
