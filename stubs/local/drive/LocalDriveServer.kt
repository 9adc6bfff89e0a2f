/*
 * Unlike Drive, which keeps ids and metadata in its own store, everything here is read back from
 * the folder's files, so pending resumable uploads are the only other state.
 */
package local.drive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream

/**
 * A local replacement of the Google Drive v3 REST service (the real one can't be reached from this
 * build), on this machine's loopback, over the files of folder: My Drive is folder, a Drive folder
 * is a folder in it, a file's id names its path. It answers the calls the app's Drive client makes:
 * files.list (q: 'id' in parents, name contains, mimeType =/!=, trashed), files.get (metadata or
 * alt=media), files.create (a folder, or a file through a resumable upload), files.update (name,
 * addParents/removeParents), files.delete and about.get (storageQuota). A request without the
 * bearer token of a signed-in account is refused. rootUrl is what the app's drive_server setting
 * takes.
 */
class LocalDriveServer(val folder: File, private val quotaLimit: Long = 15L * 1024 * 1024 * 1024) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val uploads = ConcurrentHashMap<String, JsonObject>()
    private val uploadIds = AtomicInteger()

    val rootUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        folder.mkdirs()
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, error(500, e.toString()))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        // Any token that starts with "Bearer local:" passes and the rest of it is not checked,
        // whereas Drive verifies the OAuth token itself.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer local:") != true) {
            send(exchange, 401, error(401, "Request had invalid authentication credentials."))
            return
        }
        val method = exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val query = params(exchange.requestURI.rawQuery)
        val raw = exchange.requestBody.readBytes()
        val body = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(raw.inputStream()).readBytes() else raw
        when {
            path == "/drive/v3/about" -> send(exchange, 200, gson.toJson(mapOf(
                "storageQuota" to mapOf("limit" to quotaLimit.toString(), "usage" to usage(folder).toString()))))
            path == "/drive/v3/files" && method == "GET" -> list(exchange, query["q"] ?: "")
            path == "/drive/v3/files" && method == "POST" -> {
                val meta = gson.fromJson(String(body), JsonObject::class.java) ?: JsonObject()
                send(exchange, 200, json(create(meta, ByteArray(0))))
            }
            path == "/upload/drive/v3/files" && method == "POST" -> {
                val id = uploadIds.incrementAndGet().toString()
                uploads[id] = gson.fromJson(String(body), JsonObject::class.java) ?: JsonObject()
                exchange.responseHeaders.add("Location", "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$id")
                send(exchange, 200, "")
            }
            // The whole content must come in this one PUT; chunked uploads with Content-Range, and
            // Drive's 308 reply to an unfinished one, are not handled.
            path == "/upload/drive/v3/files" && method == "PUT" -> {
                val meta = uploads.remove(query["upload_id"])
                if (meta == null) send(exchange, 404, error(404, "Upload not found")) else send(exchange, 200, json(create(meta, body)))
            }
            path.startsWith("/drive/v3/files/") -> {
                val file = fileOf(URLDecoder.decode(path.removePrefix("/drive/v3/files/"), "UTF-8"))
                if (file == null || !file.exists()) {
                    send(exchange, 404, error(404, "File not found"))
                    return
                }
                when (method) {
                    "GET" -> if (query["alt"] == "media") send(exchange, 200, file.readBytes()) else send(exchange, 200, json(file))
                    "DELETE" -> {
                        file.deleteRecursively()
                        send(exchange, 204, "")
                    }
                    else -> send(exchange, 200, json(update(file, gson.fromJson(String(body), JsonObject::class.java), query)))
                }
            }
            else -> send(exchange, 404, error(404, "Not found"))
        }
    }

    private fun list(exchange: HttpExchange, q: String) {
        var parent: File? = null
        val tests = ArrayList<(File) -> Boolean>()
        for (term in q.split(Regex("\\s+and\\s+")).map { it.trim() }.filter { it.isNotEmpty() }) {
            val text = Regex("'((?:[^'\\\\]|\\\\.)*)'").find(term)?.groupValues?.get(1)?.replace("\\'", "'")
            when {
                term.endsWith("in parents") -> parent = fileOf(text!!)
                term.startsWith("name contains") -> tests += { it.name.contains(text!!, ignoreCase = true) }
                term.startsWith("mimeType !=") -> tests += { mimeType(it) != text }
                term.startsWith("mimeType =") -> tests += { mimeType(it) == text }
                term.startsWith("trashed") -> {}
                else -> {
                    send(exchange, 400, error(400, "Invalid Value: $term"))
                    return
                }
            }
        }
        val files = if (parent != null) parent!!.listFiles()?.toList().orEmpty() else folder.walkTopDown().drop(1).toList()
        // All matches come in one reply with no nextPageToken, and the fields parameter is not
        // read, whereas Drive pages results and returns only the fields asked for.
        send(exchange, 200, gson.toJson(mapOf("kind" to "drive#fileList", "files" to files.filter { f -> tests.all { it(f) } }.sortedBy { it.name }.map { meta(it) })))
    }

    private fun create(meta: JsonObject, content: ByteArray): File {
        val parent = meta.getAsJsonArray("parents")?.firstOrNull()?.asString?.let { fileOf(it) } ?: folder
        val file = File(parent, meta.get("name")?.asString ?: "Untitled")
        // A name already used in that folder is overwritten, where Drive would add a second file
        // of the same name; the given mimeType only decides folder or file.
        if (meta.get("mimeType")?.asString == FOLDER) file.mkdirs() else file.writeBytes(content)
        return file
    }

    private fun update(file: File, meta: JsonObject?, query: Map<String, String>): File {
        val parent = query["addParents"]?.let { fileOf(it) } ?: file.parentFile!!
        val target = File(parent, meta?.get("name")?.asString ?: file.name)
        if (target != file) file.renameTo(target)
        return target
    }

    private fun usage(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * The id encodes the path, so a rename or move changes it, unlike Drive's ids, which stay
     * fixed.
     */
    private fun idOf(file: File): String {
        val relative = file.relativeTo(folder).path
        return if (relative.isEmpty()) "root" else Base64.getUrlEncoder().withoutPadding().encodeToString(relative.toByteArray())
    }

    private fun fileOf(id: String): File? = when (id) {
        "root" -> folder
        else -> try {
            File(folder, String(Base64.getUrlDecoder().decode(id))).takeIf { it.canonicalPath.startsWith(folder.canonicalPath) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun mimeType(file: File): String = if (file.isDirectory) FOLDER else
        java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

    private fun meta(file: File): Map<String, Any> {
        val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val meta = linkedMapOf<String, Any>("kind" to "drive#file", "id" to idOf(file), "name" to file.name,
            "mimeType" to mimeType(file), "modifiedTime" to stamp.format(Date(file.lastModified())))
        if (file != folder) meta["parents"] = listOf(idOf(file.parentFile!!))
        if (file.isFile) meta["size"] = file.length().toString()
        return meta
    }

    private fun json(file: File): String = gson.toJson(meta(file))

    private fun error(code: Int, message: String) = gson.toJson(mapOf("error" to mapOf("code" to code, "message" to message)))

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun send(exchange: HttpExchange, code: Int, body: String) = send(exchange, code, body.toByteArray())

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray) {
        if (body.isNotEmpty() && exchange.responseHeaders.getFirst("Content-Type") == null) {
            exchange.responseHeaders.add("Content-Type", if (body.firstOrNull() == '{'.code.toByte()) "application/json; charset=UTF-8" else "application/octet-stream")
        }
        exchange.sendResponseHeaders(code, if (code == 204 || body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"
    }
}
