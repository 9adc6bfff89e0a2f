package local.onedrive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * A local replacement of OneDrive (the Microsoft Graph drive API v1.0 and its sign-in; the real
 * service can't be reached from this build) on this machine's loopback, over the files of folder
 * (the account's drive). It answers what the app's OneDrive repository calls: the token request
 * (oauth2/v2.0/token), me, me/drive/items/{id}/children (list, or POST: make a folder),
 * items/{id}/content (download), items/{parent}:/{name}:/content (PUT: upload), PATCH items/{id}
 * (rename, move), items/{id}/copy and DELETE items/{id}. An item's id is its path under folder,
 * "root" the drive itself; a request without a token this server issued is refused (401), an
 * item that isn't there is 404, a rename or move onto a taken name is 409 (nameAlreadyExists).
 * baseUrl is where the onedrive_server setting points the app.
 */
class LocalOneDriveServer(val folder: File, val user: String = "onedrive.user@localhost") {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val random = SecureRandom()

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        folder.mkdirs()
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: NotFound) {
                send(exchange, 404, gson.toJson(mapOf("error" to mapOf("code" to "itemNotFound", "message" to "Item not found"))))
            } catch (e: Exception) {
                send(exchange, 500, gson.toJson(mapOf("error" to mapOf("code" to "generalException", "message" to e.toString()))))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private class NotFound : Exception()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        if (path == "/oauth2/v2.0/token") {
            val token = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
            tokens += token
            send(exchange, 200, gson.toJson(mapOf("token_type" to "Bearer", "access_token" to token, "expires_in" to 3600)))
            return
        }
        if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in tokens) {
            send(exchange, 401, gson.toJson(mapOf("error" to mapOf("code" to "InvalidAuthenticationToken", "message" to "Access token is empty or invalid."))))
            return
        }
        // HttpURLConnection has no PATCH: the app sends it as POST with X-HTTP-Method-Override.
        val method = exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod
        val body = exchange.requestBody.readBytes()
        if (path == "/v1.0/me") {
            send(exchange, 200, gson.toJson(mapOf("displayName" to "OneDrive User", "userPrincipalName" to user)))
            return
        }
        val rest = path.removePrefix("/v1.0/me/drive/items/")
        if (rest == path) throw NotFound()
        // items/{parent}:/{name}:/content is an upload of name into parent.
        if (method == "PUT" && rest.endsWith(":/content")) {
            val parent = item(rest.substringBefore(":/"))
            val file = File(parent, URLDecoder.decode(rest.substringAfter(":/").removeSuffix(":/content"), "UTF-8"))
            file.writeBytes(body)
            send(exchange, 201, gson.toJson(meta(file)))
            return
        }
        val id = rest.substringBefore('/')
        val action = rest.substringAfter('/', "")
        val file = item(id)
        val arg = if (body.isEmpty()) JsonObject() else gson.fromJson(String(body), JsonObject::class.java)
        when {
            method == "GET" && action == "children" -> {
                if (!file.isDirectory) throw NotFound()
                send(exchange, 200, gson.toJson(mapOf("value" to file.listFiles().orEmpty().sortedBy { it.name }.map { meta(it) })))
            }
            method == "POST" && action == "children" -> {
                val made = File(file, arg.get("name").asString)
                made.mkdirs()
                send(exchange, 201, gson.toJson(meta(made)))
            }
            method == "GET" && action == "content" -> {
                if (!file.isFile) throw NotFound()
                send(exchange, 200, file.readBytes(), "application/octet-stream")
            }
            method == "GET" && action == "" -> send(exchange, 200, gson.toJson(meta(file)))
            method == "DELETE" && action == "" -> {
                file.deleteRecursively()
                send(exchange, 204, ByteArray(0), "text/plain")
            }
            method == "PATCH" && action == "" -> {
                val parent = arg.getAsJsonObject("parentReference")?.get("id")?.asString?.let { item(it) } ?: file.parentFile!!
                val moved = File(parent, arg.get("name")?.asString ?: file.name)
                if (moved.exists() && moved != file) {
                    send(exchange, 409, gson.toJson(mapOf("error" to mapOf("code" to "nameAlreadyExists", "message" to "Name already exists"))))
                    return
                }
                if (!file.renameTo(moved)) throw IllegalStateException("can't move ${file.name}")
                send(exchange, 200, gson.toJson(meta(moved)))
            }
            method == "POST" && action == "copy" -> {
                val parent = item(arg.getAsJsonObject("parentReference").get("id").asString)
                file.copyRecursively(File(parent, arg.get("name")?.asString ?: file.name), overwrite = true)
                exchange.responseHeaders.add("Location", "$baseUrl/monitor/done")
                send(exchange, 202, ByteArray(0), "text/plain")
            }
            else -> send(exchange, 400, gson.toJson(mapOf("error" to mapOf("code" to "invalidRequest", "message" to "$method $path"))))
        }
    }

    /** The file an item id names: "root" or its path under folder; NotFound when it isn't there. */
    private fun item(id: String): File {
        val file = if (id == "root") folder else File(folder, URLDecoder.decode(id, "UTF-8"))
        if (!file.exists() || !file.canonicalPath.startsWith(folder.canonicalPath)) throw NotFound()
        return file
    }

    private fun meta(file: File): Map<String, Any> {
        val relative = file.relativeTo(folder).path.replace(File.separatorChar, '/')
        val parent = file.parentFile!!.relativeTo(folder).path.replace(File.separatorChar, '/').ifEmpty { "root" }
        val meta = linkedMapOf<String, Any>("id" to relative.ifEmpty { "root" }, "name" to file.name,
            "size" to if (file.isFile) file.length() else 0L,
            "lastModifiedDateTime" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(file.lastModified())),
            "parentReference" to mapOf("id" to parent))
        if (file.isDirectory) meta["folder"] = mapOf("childCount" to (file.list()?.size ?: 0))
        else meta["file"] = mapOf("mimeType" to "application/octet-stream")
        return meta
    }

    private fun send(exchange: HttpExchange, code: Int, body: String) = send(exchange, code, body.toByteArray(), "application/json")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
