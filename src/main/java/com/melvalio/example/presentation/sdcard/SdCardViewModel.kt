package com.melvalio.example.presentation.sdcard

import androidx.lifecycle.ViewModel
import app.cloud.DocumentItem
import app.model.FileItem2
import app.safefolder.usecase.AddSafeFolderUseCase

/** The SD card screen's state that outlives its view: the picked rows and the hand-offs. */
class SdCardViewModel : ViewModel() {

    /** The rows picked in selection mode, in the order they were picked. */
    val selectedItems = ArrayList<FileItem2>()

    /** The document a viewer screen opened from the card shows. */
    var pendingItem: DocumentItem? = null

    /** Records the files the screen moves into the safe folder (set by the screen, which has the context). */
    lateinit var addSafeFolderUseCase: AddSafeFolderUseCase

    /** The OneDrive items a paste downloads, and that the folder is to be listed again (ResetFileListAction). */
    var cachedItems: ArrayList<app.ui.base.FileItem>? = null
    var resetPending = false
}
