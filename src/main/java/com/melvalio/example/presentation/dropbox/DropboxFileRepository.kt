package com.melvalio.example.presentation.dropbox

import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.RelocationResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The linked account's files on the Dropbox server, as the screen's actions change them. */
class DropboxFileRepository(private val client: DbxClientV2) {

    /** Deletes the file or folder (with what it holds) at path on the server. */
    fun delete(path: String) {
        client.files().deleteV2(path)
    }

    /** Where the repository's server calls run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Moves the file or folder at from to the path to on the server (a rename within its folder). */
    fun rename(from: String, to: String): RelocationResult = client.files().moveV2(from, to)
}
