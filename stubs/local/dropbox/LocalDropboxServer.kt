package local.dropbox

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * A local replacement of the Dropbox API v2 (the real one can't be reached from this build), on
 * this machine's loopback, over the files of folder (the account's Dropbox). It answers the calls
 * the app's Dropbox client makes: files/list_folder, download, upload, delete_v2, move_v2 (also a
 * rename; 409 to/conflict when to_path is taken), copy_v2, create_folder_v2, users/get_current_account and auth/token/revoke (the token stops working); a path that isn't there gets
 * Dropbox's 409 path/not_found; and the OAuth 2 PKCE sign-in (1/connect or oauth2/authorize, and
 * oauth2/token). A
 * request without an access token this server issued is refused. baseUrl is where the client's
 * requests for Dropbox's hosts go.
 */
class LocalDropboxServer(val folder: File, val email: String = "dropbox.user@localhost") {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val codes = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val random = SecureRandom()

    /** A new access token this server accepts, as an exchange of a sign-in code gives one. */
    fun issueToken(): String = ("sl." + secret()).also { tokens += it }

    private fun secret(): String = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        folder.mkdirs()
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: NotFound) {
                send(exchange, 409, gson.toJson(mapOf("error_summary" to "path/not_found/",
                    "error" to mapOf(".tag" to "path", "path" to mapOf(".tag" to "not_found")))))
            } catch (e: Exception) {
                send(exchange, 500, e.toString())
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private class NotFound : Exception()

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/oauth2/") || exchange.requestURI.path == "/1/connect") {
            oauth(exchange)
            return
        }
        if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in tokens) {
            send(exchange, 401, gson.toJson(mapOf("error_summary" to "invalid_access_token/", "error" to mapOf(".tag" to "invalid_access_token"))))
            return
        }
        val route = exchange.requestURI.path
        val body = exchange.requestBody.readBytes()
        val headerArg = exchange.requestHeaders.getFirst("Dropbox-API-Arg")
        val arg = gson.fromJson(headerArg ?: String(body).ifBlank { "{}" }.let { if (it == "null") "{}" else it }, JsonObject::class.java)
        when (route) {
            "/2/files/list_folder" -> {
                val dir = resolve(arg.get("path").asString)
                if (!dir.isDirectory) throw NotFound()
                val entries = dir.listFiles().orEmpty().sortedBy { it.name }.map { meta(it) }
                send(exchange, 200, gson.toJson(mapOf("entries" to entries, "cursor" to "local", "has_more" to false)))
            }
            "/2/files/download" -> {
                val file = resolve(arg.get("path").asString)
                if (!file.isFile) throw NotFound()
                exchange.responseHeaders.add("Dropbox-API-Result", gson.toJson(meta(file)))
                send(exchange, 200, file.readBytes(), "application/octet-stream")
            }
            "/2/files/upload" -> {
                val path = arg.get("path").asString
                val parent = resolve(path.substringBeforeLast('/'))
                parent.mkdirs()
                val file = File(parent, path.substringAfterLast('/'))
                file.writeBytes(body)
                send(exchange, 200, gson.toJson(meta(file)))
            }
            "/2/files/delete_v2" -> {
                val file = resolve(arg.get("path").asString)
                val metadata = meta(file)
                file.deleteRecursively()
                send(exchange, 200, gson.toJson(mapOf("metadata" to metadata)))
            }
            "/2/files/move_v2", "/2/files/copy_v2" -> {
                val from = resolve(arg.get("from_path").asString)
                val toPath = arg.get("to_path").asString
                val to = File(resolve(toPath.substringBeforeLast('/')), toPath.substringAfterLast('/'))
                if (to.exists() && to.canonicalPath != from.canonicalPath) {
                    // Dropbox keeps what is at to_path: 409 to/conflict.
                    val kind = if (to.isDirectory) "folder" else "file"
                    send(exchange, 409, gson.toJson(mapOf("error_summary" to "to/conflict/$kind/",
                        "error" to mapOf(".tag" to "to", "to" to mapOf(".tag" to "conflict", "conflict" to mapOf(".tag" to kind))))))
                    return
                }
                if (route.endsWith("move_v2")) from.renameTo(to) else from.copyRecursively(to)
                send(exchange, 200, gson.toJson(mapOf("metadata" to meta(to))))
            }
            "/2/files/create_folder_v2" -> {
                val path = arg.get("path").asString
                val dir = File(resolve(path.substringBeforeLast('/')), path.substringAfterLast('/'))
                dir.mkdirs()
                send(exchange, 200, gson.toJson(mapOf("metadata" to meta(dir).filterKeys { it != ".tag" })))
            }
            "/2/users/get_current_account" -> send(exchange, 200, gson.toJson(account()))
            "/2/auth/token/revoke" -> {
                tokens.remove(exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                send(exchange, 200, "null")
            }
            else -> send(exchange, 400, "Unknown API function: $route")
        }
    }

    /**
     * Dropbox's sign-in. The authorize page (what the browser opens) signs the account in at once
     * and redirects to the app's db-<app key> scheme with a code; the token request gives an access
     * token only for a code it issued, with the PKCE verifier of that code's challenge.
     */
    private fun oauth(exchange: HttpExchange) {
        val query = params(exchange.requestURI.rawQuery)
        when (exchange.requestURI.path) {
            "/oauth2/authorize", "/1/connect" -> {
                // The Android SDK's page (1/connect) names the app k and carries the PKCE
                // challenge in extra_query_params.
                val extra = params(query["extra_query_params"])
                val code = secret()
                codes[code] = query["code_challenge"] ?: extra["code_challenge"] ?: ""
                exchange.responseHeaders.add("Location", "db-${query["client_id"] ?: query["k"]}://1/connect?oauth_token=oauth2code:" +
                    "&oauth_token_secret=$code&uid=$UID&state=${URLEncoder.encode(query["state"] ?: "", "UTF-8")}")
                send(exchange, 302, ByteArray(0), "text/plain")
            }
            "/oauth2/token" -> {
                val form = params(String(exchange.requestBody.readBytes()))
                val challenge = codes.remove(form["code"])
                val verifier = form["code_verifier"] ?: ""
                val proof = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                if (challenge == null || challenge != proof) {
                    send(exchange, 400, gson.toJson(mapOf("error" to "invalid_grant", "error_description" to "code doesn't exist or has expired")))
                } else {
                    send(exchange, 200, gson.toJson(mapOf("access_token" to issueToken(), "token_type" to "bearer",
                        "expires_in" to 14400, "refresh_token" to secret(), "uid" to UID, "account_id" to ACCOUNT_ID, "scope" to "")))
                }
            }
            else -> send(exchange, 404, "Unknown")
        }
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** The file at a Dropbox path (any letter case); NotFound when a folder on the way is missing. */
    private fun resolve(path: String): File {
        // An entry named by its id ("id:..."), as the listing gave it.
        if (path.startsWith("id:")) return folder.walk().firstOrNull { it != folder && meta(it)["id"] == path } ?: throw NotFound()
        var file = folder
        for (part in path.split('/').filter { it.isNotEmpty() }) {
            file = file.listFiles()?.firstOrNull { it.name.equals(part, ignoreCase = true) }
                ?: if (file.isDirectory) File(file, part) else throw NotFound()
        }
        if (!file.exists() && !file.parentFile!!.exists()) throw NotFound()
        return file
    }

    private fun meta(file: File): Map<String, Any> {
        if (!file.exists()) throw NotFound()
        val display = "/" + file.relativeTo(folder).path.replace(File.separatorChar, '/')
        val meta = linkedMapOf<String, Any>(".tag" to if (file.isDirectory) "folder" else "file", "name" to file.name,
            "id" to "id:" + Integer.toHexString(display.lowercase().hashCode()).padStart(8, '0'),
            "path_lower" to display.lowercase(), "path_display" to display)
        if (file.isFile) {
            val stamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(file.lastModified()))
            meta["client_modified"] = stamp
            meta["server_modified"] = stamp
            meta["rev"] = java.lang.Long.toHexString(file.lastModified()).padStart(12, '0')
            meta["size"] = file.length()
        }
        return meta
    }

    private fun account(): Map<String, Any> = mapOf(
        "account_id" to ACCOUNT_ID,
        "name" to mapOf("given_name" to "Dropbox", "surname" to "User", "familiar_name" to "Dropbox",
            "display_name" to "Dropbox User", "abbreviated_name" to "DU"),
        "email" to email, "email_verified" to true, "disabled" to false, "locale" to "en",
        "referral_link" to "https://db.tt/local", "is_paired" to false,
        "account_type" to mapOf(".tag" to "basic"),
        "root_info" to mapOf(".tag" to "user", "root_namespace_id" to "1", "home_namespace_id" to "1"),
    )

    private companion object {
        const val UID = "4242"
        val ACCOUNT_ID = "dbid:" + "A".repeat(35)
    }

    private fun send(exchange: HttpExchange, code: Int, body: String) = send(exchange, code, body.toByteArray(), "application/json")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
