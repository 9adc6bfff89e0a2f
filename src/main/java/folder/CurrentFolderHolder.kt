package folder

import android.net.Uri
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * One session with the saved FTP server (serverUrl: ftp://user:password@host:port), and the
 * folder it stands in. Every call connects and logs in first when the session is closed; the
 * calls are blocking, so they run off the main thread, one at a time.
 */
class CurrentFolderHolder(private val serverUrl: String) {

    private val client = FTPClient()

    @Synchronized
    private fun session(): FTPClient {
        if (client.isConnected) return client
        val uri = Uri.parse(serverUrl)
        val credentials = uri.userInfo?.split(":", limit = 2)
        client.connectTimeout = 10_000
        client.connect(uri.host, if (uri.port > 0) uri.port else FTP.DEFAULT_PORT)
        if (!FTPReply.isPositiveCompletion(client.replyCode)) {
            client.disconnect()
            throw IOException("FTP server refused the connection: ${client.replyString}")
        }
        val user = credentials?.getOrNull(0)?.let { Uri.decode(it) } ?: "anonymous"
        val password = credentials?.getOrNull(1)?.let { Uri.decode(it) } ?: ""
        if (!client.login(user, password)) {
            client.disconnect()
            throw IOException("FTP login failed: ${client.replyString}")
        }
        client.enterLocalPassiveMode()
        client.setFileType(FTP.BINARY_FILE_TYPE)
        return client
    }

    /** Makes path the folder the other calls work in; false when the server refuses it. */
    @Synchronized
    fun changeFolder(path: String): Boolean = session().changeWorkingDirectory(path.ifEmpty { "/" })

    /** The folder the session stands in, or null when the server does not say. */
    @Synchronized
    fun currentPath(): String? = session().printWorkingDirectory()

    /** The entries of the current folder, or null when the listing failed. */
    @Synchronized
    fun listFiles(): Array<FTPFile?>? = try {
        session().listFiles()
    } catch (e: IOException) {
        null
    }

    /** The entries of the folder at path. */
    @Synchronized
    fun listFiles(path: String): Array<FTPFile> = session().listFiles(path)

    /**
     * When the file name in the current folder was last modified, in milliseconds since 1970 (the
     * server's MDTM answer, a UTC time), or null when the server does not say.
     */
    @Synchronized
    fun modifiedTime(name: String): String? {
        val stamp = session().getModificationTime(name)?.trim() ?: return null
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(stamp.take(14))?.time?.toString()
        } catch (e: Exception) {
            null
        }
    }

    /** The size in bytes of the file name in the current folder, or null when the server does not say. */
    @Synchronized
    fun fileSize(name: String): String? = session().getSize(name)?.trim()

    @Synchronized
    fun rename(from: String, to: String): Boolean = session().rename(from, to)

    /** Deletes the file at path, or the folder at path with everything in it. */
    @Synchronized
    fun delete(path: String, isFolder: Boolean): Boolean {
        val ftp = session()
        if (!isFolder) return ftp.deleteFile(path)
        for (child in ftp.listFiles(path)) {
            if (child.name == "." || child.name == "..") continue
            delete("$path/${child.name}", child.isDirectory)
        }
        return ftp.removeDirectory(path)
    }

    /** Writes the file at path to out; false when the server refused the transfer. */
    @Synchronized
    fun download(path: String, out: OutputStream): Boolean = session().retrieveFile(path, out)

    /** Logs out of the server, if logged in. */
    @Synchronized
    fun clearSession() {
        if (client.isConnected) {
            try {
                client.logout()
            } catch (e: IOException) {
            }
        }
    }

    /** Closes the connection, if open. */
    @Synchronized
    fun disconnect() {
        if (client.isConnected) {
            try {
                client.disconnect()
            } catch (e: IOException) {
            }
        }
    }
}
