package com.filemanager.managefile.fileexplorer.fileextractor

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import local.dropbox.LocalDropboxServer
import java.io.File

/**
 * The local Dropbox API replacement over folder, and a Dropbox client whose requests for Dropbox's
 * hosts go to it.
 */
class DropboxHost(val folder: File) {
    val server = LocalDropboxServer(folder)

    private class ToLocal(private val base: String) : HttpRequestor() {
        private val inner = StandardHttpRequestor.INSTANCE
        private fun local(url: String) = base + url.substringAfter("://").substringAfter('/').let { "/$it" }
        override fun doGet(url: String, headers: Iterable<Header>): Response = inner.doGet(local(url), headers)
        override fun startPost(url: String, headers: Iterable<Header>): Uploader = inner.startPost(local(url), headers)
        override fun startPut(url: String, headers: Iterable<Header>): Uploader = inner.startPut(local(url), headers)
    }

    val client = DbxClientV2(DbxRequestConfig.newBuilder("filemanager").withHttpRequestor(ToLocal(server.baseUrl)).build(), "local-token")

    fun stop() = server.stop()
}
