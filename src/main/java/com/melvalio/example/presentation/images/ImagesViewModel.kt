package com.melvalio.example.presentation.images

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cloud.FolderItem
import app.cloud.ImageItem
import app.data.repository.TrashRepositoryImpl
import app.database.AppDatabase
import com.melvalio.example.FileManagerApp
import trash.TrashItemSaver

/**
 * The images screen's state, shared with the preview: the folder tabs, the list the preview
 * swipes through and where it starts, and the selection.
 */
class ImagesViewModel : ViewModel() {

    /** "All" first, then every folder that holds images, with its count. */
    val folders = MutableLiveData<List<FolderItem>>()

    /** The images the preview swipes through, in the order the grid shows them. */
    var images: ArrayList<ImageItem> = ArrayList()

    /** The index in images of the one opened. */
    var selectedIndex = 0

    val selectedPaths = ArrayList<String>()
    val selectedItems = ArrayList<ImageItem>()

    /** True while the grid is in selection mode. */
    val selectionLiveData = MutableLiveData(false)

    val trashItemSaver by lazy { TrashItemSaver(TrashRepositoryImpl(AppDatabase.getInstance(FileManagerApp.instance!!).trashDao())) }

    /** Rebuilds the folder tabs from every image of the device. */
    fun updateFolders(all: List<ImageItem>, allTitle: String) {
        folders.value = listOf(FolderItem("0", allTitle, count = all.size)) +
            FolderItem.foldersOf(all.mapNotNull { it.path })
    }
}
