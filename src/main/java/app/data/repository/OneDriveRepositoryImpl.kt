/*
 * Works a OneDrive drive through Microsoft Graph REST calls over HttpURLConnection, using Gson for
 * JSON. signIn must run first: it stores a bearer token in the shared AppContextHolder, which
 * every later request reads and signOut clears. Each operation builds its request with call, adds
 * a JSON body through send when needed, and reads the reply with json or check. Both throw
 * IOException on any non-2xx status, and item maps a drive item's JSON to a FileItem.
 */
package app.data.repository

import app.domain.repository.OneDriveRepository
import context.AppContextHolder
import app.model.FileCategory
import app.ui.base.FileItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OneDriveRepositoryImpl(private val oneDriveManager: AppContextHolder) : OneDriveRepository {

    private val gson = Gson()

    /**
     * True whenever a token is stored; the token is not verified with the server.
     */
    override val isSignedIn: Boolean
        get() = oneDriveManager.accessToken != null

    override fun signIn(): String {
        val connection = URL(oneDriveManager.tokenUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("grant_type=client_credentials&scope=Files.ReadWrite".toByteArray()) }
        // The token must be stored before the /me request, because call reads it for the
        // Authorization header; if the token request fails, json throws and the old token stays.
        oneDriveManager.accessToken = json(connection).get("access_token").asString
        return json(call("GET", "/me")).get("userPrincipalName").asString
    }

    override fun signOut() {
        oneDriveManager.accessToken = null
    }

    override fun listFolder(folderId: String): List<FileItem> =
        json(call("GET", "/me/drive/items/${id(folderId)}/children")).getAsJsonArray("value").map { item(it.asJsonObject) }

    override fun download(item: FileItem, target: File, progress: (Long) -> Unit) {
        // fileId!! throws when the item has no id, before any connection is opened.
        val connection = call("GET", "/me/drive/items/${id(item.fileId!!)}/content")
        check(connection)
        connection.inputStream.use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // progress receives the running total, not the chunk size: a 20000-byte file
                    // reports 8192, 16384, then 20000.
                    progress(done)
                }
            }
        }
    }

    override fun upload(folderId: String, file: File, progress: (Long) -> Unit): FileItem {
        if (file.isDirectory) {
            // A directory becomes a new folder, and each child is uploaded into it recursively;
            // the folder's item is returned, and progress restarts from zero for each file.
            val made = createFolder(folderId, file.name)
            file.listFiles().orEmpty().forEach { upload(made.fileId!!, it, progress) }
            return made
        }
        return file.inputStream().use { upload(folderId, file.name, it, progress) }
    }

    override fun upload(folderId: String, name: String, stream: InputStream): FileItem = upload(folderId, name, stream) {}

    private fun upload(folderId: String, name: String, stream: InputStream, progress: (Long) -> Unit): FileItem {
        // URLEncoder turns spaces into "+", so they are rewritten as %20 for the path: "my
        // file.txt" becomes "my%20file.txt".
        val connection = call("PUT", "/me/drive/items/${id(folderId)}:/${URLEncoder.encode(name, "UTF-8").replace("+", "%20")}:/content")
        connection.doOutput = true
        // Chunked mode streams the body in pieces, so the whole file is not buffered to learn its
        // length first.
        connection.setChunkedStreamingMode(8192)
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.outputStream.use { output ->
            val buffer = ByteArray(8192)
            var done = 0L
            while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                done += read
                progress(done)
            }
        }
        return item(json(connection))
    }

    /**
     * With conflictBehavior set to replace, an existing item of the same name in that folder gives
     * way to the new folder.
     */
    override fun createFolder(folderId: String, name: String): FileItem =
        item(json(send("POST", "/me/drive/items/${id(folderId)}/children",
            mapOf("name" to name, "folder" to emptyMap<String, Any>(), "@microsoft.graph.conflictBehavior" to "replace"))))

    override fun rename(item: FileItem, name: String): FileItem =
        item(json(send("PATCH", "/me/drive/items/${id(item.fileId!!)}", mapOf("name" to name))))

    override fun copy(item: FileItem, folderId: String) {
        // Only the status is checked, and no item is returned. The target id goes raw into the
        // JSON body, while path ids go through id().
        check(send("POST", "/me/drive/items/${id(item.fileId!!)}/copy", mapOf("parentReference" to mapOf("id" to folderId))))
    }

    override fun move(item: FileItem, folderId: String): FileItem =
        item(json(send("PATCH", "/me/drive/items/${id(item.fileId!!)}", mapOf("parentReference" to mapOf("id" to folderId)))))

    override fun delete(item: FileItem) {
        check(call("DELETE", "/me/drive/items/${id(item.fileId!!)}"))
    }

    private fun id(itemId: String): String = URLEncoder.encode(itemId, "UTF-8")

    private fun call(method: String, path: String): HttpURLConnection {
        val connection = URL(oneDriveManager.apiUrl + path).openConnection() as HttpURLConnection
        // HttpURLConnection rejects PATCH as a request method, so PATCH is sent as POST with an
        // X-HTTP-Method-Override header that names PATCH.
        connection.requestMethod = if (method == "PATCH") "POST" else method
        if (method == "PATCH") connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
        connection.setRequestProperty("Authorization", "Bearer " + oneDriveManager.accessToken)
        return connection
    }

    private fun send(method: String, path: String, body: Any): HttpURLConnection {
        val connection = call(method, path)
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
        return connection
    }

    private fun check(connection: HttpURLConnection) {
        if (connection.responseCode !in 200..299) {
            throw IOException("OneDrive ${connection.responseCode}: " + connection.errorStream?.bufferedReader()?.readText())
        }
    }

    private fun json(connection: HttpURLConnection): JsonObject {
        check(connection)
        return gson.fromJson(connection.inputStream.bufferedReader().readText(), JsonObject::class.java)
    }

    private fun item(json: JsonObject): FileItem {
        val isFolder = json.has("folder")
        // The pattern stops at whole seconds: parse reads from the start and ignores any trailing
        // text, such as fractional seconds or a zone suffix, and the time is read as UTC.
        val modified = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(json.get("lastModifiedDateTime").asString)?.time ?: 0L
        // The id is passed in both the first and the third position; size becomes 0 when absent,
        // and the last argument is the parent's id or an empty string.
        return FileItem(
            json.get("id").asString,
            json.get("name").asString,
            json.get("id").asString,
            json.get("size")?.asLong ?: 0L,
            modified,
            if (isFolder) FileCategory.FOLDER else FileCategory.OTHERS,
            json.getAsJsonObject("parentReference")?.get("id")?.asString ?: ""
        )
    }
}
