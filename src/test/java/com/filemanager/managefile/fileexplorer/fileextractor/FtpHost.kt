package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.ServerSocket

/**
 * An FTP server on this machine's loopback (Apache FtpServer) that serves folder to the user
 * tester/secret, on a free port: the host the FTP screen talks to in the tests and the start.
 */
class FtpHost(val folder: File) {

    val port: Int = ServerSocket(0).use { it.localPort }
    val url = "ftp://tester:secret@127.0.0.1:$port"
    private val server: FtpServer

    init {
        folder.mkdirs()
        val factory = FtpServerFactory()
        factory.addListener("default", ListenerFactory().apply { port = this@FtpHost.port; serverAddress = "127.0.0.1" }.createListener())
        val users = PropertiesUserManagerFactory().createUserManager()
        users.save(BaseUser().apply {
            name = "tester"
            password = "secret"
            homeDirectory = folder.absolutePath
            authorities = listOf(WritePermission())
        })
        factory.userManager = users
        server = factory.createServer()
        server.start()
    }

    /** Saves this server as the app's FTP server (the setting the FTP screen reads). */
    fun saveInApp(): FtpHost {
        val app: Context = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("ftp_server", url).commit()
        return this
    }

    /** How many users are logged in now. */
    fun loggedIn(): Int = (server as org.apache.ftpserver.impl.DefaultFtpServer).serverContext
        .ftpStatistics.currentLoginNumber

    fun stop() = server.stop()
}
