package com.melvalio.example.presentation.dropbox

import com.dropbox.core.v2.DbxClientV2

/** The linked account's files on the Dropbox server, as the screen's actions change them. */
class DropboxFileRepository(private val client: DbxClientV2) {

    /** Deletes the file or folder (with what it holds) at path on the server. */
    fun delete(path: String) {
        client.files().deleteV2(path)
    }
}
