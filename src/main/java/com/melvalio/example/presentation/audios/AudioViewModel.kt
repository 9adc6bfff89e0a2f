package com.melvalio.example.presentation.audios

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.FormatUtils
import app.callbacks2.ByDateAscComparator
import app.callbacks2.ByDateDescComparator
import app.callbacks2.ByNameAscComparator
import app.callbacks2.ByNameDescComparator
import app.callbacks2.BySizeAscComparator
import app.callbacks2.BySizeDescComparator
import app.callbacks2.PreferenceStore
import app.cloud.AudioItem
import app.cloud.TrashFolderItem
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import app.model.SortOrder
import app.ui.listeners.AddTrashFolderCoroutine
import com.melvalio.example.FileManagerApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trash.TrashItemSaver

/**
 * The audios screen's state, shared by its pages: every song, the songs grouped under the
 * headers of the chosen sort ("audio_sort_by": 0 name, 1 date, 2 size, 3 type, which sorts by
 * date), the songs as listed, and the selection.
 */
class AudioViewModel : ViewModel() {

    /** Every song, as MainViewModel loaded it. */
    val audios = MutableLiveData<ArrayList<AudioItem>>()

    /** Header to songs, in the sort's order; set by sortAudios. */
    val audioGroups = MutableLiveData<Map<String, ArrayList<AudioItem>>>()

    /** The songs in the order listed on the All page; the player's queue when one is tapped. */
    var audioList: ArrayList<AudioItem> = ArrayList()

    /** SortOrder.ordinal of the last sort. */
    var sortOrder: Int = PreferenceStore.getSortOrder()

    var selectedPaths: ArrayList<String> = ArrayList()
    var selectedItems: ArrayList<AudioItem> = ArrayList()
    val selectionMode = MutableLiveData(false)

    fun setAudios(list: ArrayList<AudioItem>) {
        audios.value = list
        sortAudios(sortOrder)
    }

    /** Regroups every song in the given order and publishes audioGroups. */
    fun sortAudios(order: Int) {
        sortOrder = order
        val groups = group(audios.value ?: return, order)
        audioList = ArrayList(groups.values.flatten())
        audioGroups.value = groups
    }

    /** The folders holding songs, each as an item counting its songs, by name. */
    fun folders(): List<AudioItem> =
        (audios.value ?: emptyList()).groupBy { it.folder ?: "" }.map { (folder, songs) ->
            AudioItem().apply {
                title = folder
                this.folder = folder
                path = songs.first().path?.substringBeforeLast('/')
                songCount = songs.size
            }
        }.sortedWith(ByNameAscComparator())

    /** One folder's songs, grouped like the All page. */
    fun folderGroups(folder: String): Map<String, ArrayList<AudioItem>> =
        group((audios.value ?: emptyList()).filter { it.folder == folder }, sortOrder)

    private fun group(songs: List<AudioItem>, order: Int): Map<String, ArrayList<AudioItem>> {
        val sortBy = PreferenceStore.getSharedPrefs().getInt("audio_sort_by", 0)
        val descending = order == SortOrder.SORT_ORDER_DESCENDING.ordinal
        val comparator = when (sortBy) {
            0 -> if (descending) ByNameDescComparator() else ByNameAscComparator()
            2 -> if (descending) BySizeDescComparator() else BySizeAscComparator()
            else -> if (descending) ByDateDescComparator() else ByDateAscComparator()
        }
        val groups = LinkedHashMap<String, ArrayList<AudioItem>>()
        for (song in songs.sortedWith(comparator)) {
            val title = song.title
            val key = when (sortBy) {
                // "apple" goes under "A", "3am" under "#", "_mix" or no title under "...".
                0 -> if (title.isNullOrEmpty()) "..." else if (title[0].isDigit()) "#"
                else if (title[0].isLetter()) title[0].uppercase() else "..."
                2 -> FormatUtils.describeSizeRange(song.size ?: 0L)
                else -> FormatUtils.formatDateMillis(song.dateModified ?: 0L)
            }
            groups.getOrPut(key) { ArrayList() }.add(song)
        }
        return groups
    }

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).trashDao())) }

    /** Records a song moved to the trash, so the trash screen lists it and can restore it. */
    fun addTrashFolder(item: TrashFolderItem) {
        viewModelScope.launch(Dispatchers.IO) { AddTrashFolderCoroutine(this@AudioViewModel, item).addTrashFolder() }
    }
}
