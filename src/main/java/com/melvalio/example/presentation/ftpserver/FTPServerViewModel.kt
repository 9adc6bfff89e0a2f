package com.melvalio.example.presentation.ftpserver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.PreferenceStore
import app.cloud.FileEntry
import app.filelist3.LoadFilesCoroutine
import app.filelist3.LogoutCoroutine
import events.FileEventSink
import folder.CurrentFolderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The saved FTP server's session and the listing of the folder the screen shows. */
class FTPServerViewModel : ViewModel() {

    val repository = CurrentFolderHolder(PreferenceStore.ftpServerUrl() ?: "")

    /** The entries of the folder last loaded. */
    val fileList = MutableLiveData<List<FileEntry>>()

    val fileEventSink = FileEventSink().apply { initialize() }

    /** The folder's path the last load was for. */
    var currentPath: String = "/"

    /** Lists the folder at path into fileList, in the background; a failure posts an empty list. */
    fun loadFiles(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadFolder(path) {}
        }
    }

    /** Lists the folder at path into fileList, then calls onLoaded. */
    suspend fun loadFolder(path: String, onLoaded: () -> Unit) {
        try {
            currentPath = path
            if (repository.changeFolder(path)) {
                LoadFilesCoroutine(this, path.trimEnd('/')).load()
            } else {
                fileList.postValue(emptyList())
            }
        } catch (e: Exception) {
            fileList.postValue(emptyList())
        }
        onLoaded()
    }

    /**
     * Renames oldName to newName in the current folder, lists the folder again, then calls onDone.
     * False when the server refused the rename or could not be reached.
     */
    suspend fun renameFile(oldName: String, newName: String, onDone: suspend () -> Unit): Boolean {
        val renamed = try {
            repository.changeFolder(currentPath)
            repository.rename(oldName, newName)
        } catch (e: Exception) {
            false
        }
        loadFolder(currentPath) {}
        onDone()
        return renamed
    }

    /** Deletes the entry on the server (a folder with all it holds), then lists the folder again. */
    suspend fun deleteFile(item: FileEntry) {
        repository.delete(item.path, item.isFolder)
        loadFolder(currentPath) {}
    }

    /** Logs out of the server and closes the connection, then calls onDone. */
    suspend fun disconnect(onDone: () -> Unit) {
        try {
            LogoutCoroutine(this, onDone).logout()
        } catch (e: Exception) {
            onDone()
        }
    }
}
