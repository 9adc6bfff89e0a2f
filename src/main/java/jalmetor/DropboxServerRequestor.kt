package jalmetor

import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor

/**
 * Sends the Dropbox client's requests, addressed to Dropbox's hosts, to the server at baseUrl
 * instead (the dropbox_server setting), path and query kept.
 */
class DropboxServerRequestor(private val baseUrl: String) : HttpRequestor() {
    private val inner = StandardHttpRequestor.INSTANCE

    private fun local(url: String) = baseUrl.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")

    override fun doGet(url: String, headers: Iterable<Header>): Response = inner.doGet(local(url), headers)

    override fun startPost(url: String, headers: Iterable<Header>): Uploader = inner.startPost(local(url), headers)

    override fun startPut(url: String, headers: Iterable<Header>): Uploader = inner.startPut(local(url), headers)
}
