/*
 * Shows one page of the audios screen. The FOLDERS argument picks the mode: all songs grouped
 * under headers, or folder rows that open into one folder's songs. Data comes from the parent's
 * AudioViewModel. The All page passes audioGroups to AudiosLoadObserver. The Folders page watches
 * audios and rebuilds either the folder rows or the open folder. audioMap holds the groups being
 * shown and audioList flattens them. The closeFolder back callback is enabled only while a folder
 * is open and the page is resumed, so back leaves the folder before it leaves the screen.
 */
package com.melvalio.example.presentation.audios.allfolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.activity.makeGone
import app.activity.makeVisible
import app.audios.allfolder.AudioItemClickListener
import app.audios.allfolder.AudioListAdapter
import app.audios.allfolder.AudiosLoadObserver
import app.audios.allfolder.CardUpClickListener
import app.audios.allfolder.MultiSelectObserver
import app.audios.allfolder.ScrollListener
import app.audios.allfolder.SpanSizeLookup
import app.binding.RecyclerProgressBinding
import app.callbacks2.PreferenceStore
import app.cloud.AudioItem
import app.documents.DocumentsAdapterHolder
import app.model.GridColumns
import app.model.ViewMode
import app.selection.SelectionHost
import com.melvalio.example.presentation.audios.AudioViewModel
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import com.simplemobiletools.commons.views.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ui.adapter.AudioItem as AudioRow

/**
 * A page of the audios screen. The All page lists every song under the headers of the chosen
 * sort; the Folders page lists the folders holding songs, and a tapped folder's songs until back
 * is pressed. A tapped song plays, with the songs listed as the queue.
 */
@AndroidEntryPoint
class AllAudioFolderFragment : Hilt_AllAudioFolderFragment<RecyclerProgressBinding>(BindingInflater) {

    /**
     * Passes the three inflate arguments straight to RecyclerProgressBinding.inflate.
     */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RecyclerProgressBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecyclerProgressBinding.inflate(inflater, parent, attach)
    }

    /**
     * Assigned without by, so this holds a Lazy; callers read .value to get the activity-scoped
     * instance.
     */
    val mainViewModel = activityViewModels<MainViewModel>()

    /** Shared with the audios screen, which holds the pages. */
    val audioViewModel: AudioViewModel by viewModels({ requireParentFragment() })

    /**
     * Set in onBindingReady together with layoutManager; both stay null until then.
     */
    var adapter: AudioListAdapter? = null
    var layoutManager: MyGridLayoutManager? = null
    var multiSelect = false

    /** The groups shown, header to songs, in order. */
    val audioMap = LinkedHashMap<String, ArrayList<AudioItem>>()

    /** The songs listed, in order. */
    val audioList: ArrayList<AudioItem>
        get() = ArrayList(audioMap.values.flatten())

    /** On the Folders page, the folder whose songs are shown; null while the folders are. */
    var selectedFolder: String? = null

    /**
     * Read from the arguments on every access; newInstance always sets it, and requireArguments
     * throws when there are none.
     */
    private val showsFolders get() = requireArguments().getBoolean(FOLDERS)

    /**
     * Starts disabled, so the page takes no back press until a folder is opened.
     */
    private val closeFolder = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            selectedFolder = null
            showFolders()
        }
    }

    override fun RecyclerProgressBinding.onBindingReady() {
        // Any stored value other than "LIST" gives the grid.
        val listType = if (PreferenceStore.listType == "LIST") ViewMode.LIST else ViewMode.GRID
        val columns = GridColumns.Parser.fromString(PreferenceStore.columnSize)
        adapter = AudioListAdapter(listType, columns)
        // One span per row in list mode, else the parsed column count; SpanSizeLookup then sets
        // each row's width in spans.
        layoutManager = MyGridLayoutManager(requireContext(), if (listType == ViewMode.LIST) 1 else columns.columns)
            .apply { spanSizeLookup = SpanSizeLookup(this@AllAudioFolderFragment) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SelectionHost(adapter!!))
    }

    override fun RecyclerProgressBinding.onViewBound() {
        val itemClicks = AudioItemClickListener(this@AllAudioFolderFragment)
        recyclerView.addOnItemTouchListener(DocumentsAdapterHolder(requireContext(), recyclerView,
            object : DocumentsAdapterHolder.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // getOrNull gives null for a position past the list, and a null or
                    // non-AudioRow row goes to the shared click handling.
                    val row = adapter?.filterList?.getOrNull(position) as? AudioRow
                    // A songCount above zero marks a folder row, which opens that folder instead
                    // of playing.
                    if (row != null && row.item.songCount > 0) openFolder(row.item.folder!!)
                    else itemClicks.onItemClick(position)
                }

                override fun onItemLongClick(position: Int) {
                    // On the Folders page a long press selects only inside an open folder, never
                    // on the folder rows; on the All page it always does.
                    if (!showsFolders || selectedFolder != null) itemClicks.onItemLongClick(position)
                }
            }))
        recyclerView.addOnScrollListener(ScrollListener(this@AllAudioFolderFragment))
        cardView.setOnClickListener(CardUpClickListener(this, this@AllAudioFolderFragment))
        audioViewModel.selectionMode.observe(viewLifecycleOwner, Observer(MultiSelectObserver(this@AllAudioFolderFragment)))
        // Tied to the view's lifecycle, so it is removed with the view; whether it runs is set by
        // isEnabled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeFolder)
        if (showsFolders) {
            // A new list rebuilds whichever view is current, so an open folder stays open with its
            // refreshed songs.
            audioViewModel.audios.observe(viewLifecycleOwner) { if (selectedFolder == null) showFolders() else openFolder(selectedFolder!!) }
        } else {
            audioViewModel.audioGroups.observe(viewLifecycleOwner, Observer(AudiosLoadObserver(this@AllAudioFolderFragment)))
        }
    }

    /** Only the page shown takes back presses. */
    override fun onResume() {
        super.onResume()
        // For example, after the user swipes away from an open folder and back, onResume enables
        // the callback again because selectedFolder is still set.
        closeFolder.isEnabled = selectedFolder != null
    }

    override fun onPause() {
        super.onPause()
        closeFolder.isEnabled = false
    }

    /**
     * Shows the folder rows; back stays disabled, and audioMap is cleared because these rows are
     * not grouped songs.
     */
    private fun showFolders() {
        closeFolder.isEnabled = false
        audioMap.clear()
        val folders = audioViewModel.folders()
        adapter?.run {
            items.clear()
            filterList.clear()
            // items and filterList each get their own AudioRow for a folder, in the order
            // folders() returns.
            folders.forEach { items.add(AudioRow(it)); filterList.add(AudioRow(it)) }
            notifyDataSetChanged()
        }
        binding?.progressBar?.makeGone()
        // The empty view is shown only when no folder holds songs.
        binding?.containerLayout?.run { if (folders.isEmpty()) makeVisible() else makeGone() }
    }

    fun openFolder(folder: String) {
        selectedFolder = folder
        // Enabled only when resumed; a call made while paused leaves it off, and onResume turns it
        // on later.
        closeFolder.isEnabled = isResumed
        // The folder's groups go through the same observer the All page uses, which fills audioMap
        // and the list.
        AudiosLoadObserver(this).invoke(audioViewModel.folderGroups(folder))
    }

    companion object {
        private const val FOLDERS = "folders"

        /** The All page, or the Folders page when folders is true. */
        fun newInstance(folders: Boolean) = AllAudioFolderFragment().apply {
            // The flag is stored as an argument, so showsFolders still reads it when the system
            // recreates the fragment.
            arguments = bundleOf(FOLDERS to folders)
        }
    }
}
