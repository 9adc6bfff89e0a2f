package com.filemanager.managefile.fileexplorer.fileextractor

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.melvalio.example.core.manger.FileDownloadWorkManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

/** FileDownloadWorkManager run by WorkManager: it fetches the url its caller hands it into the destination file. */
@RunWith(RobolectricTestRunner::class)
class FileDownloadWorkerTest {

    private val body = ByteArray(5000) { (it * 7).toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/file.bin") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body); it.close() }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun download(vararg input: Pair<String, String>): WorkInfo {
        val work = Device.startWorkManager()
        val request = OneTimeWorkRequestBuilder<FileDownloadWorkManager>().setInputData(workDataOf(*input)).build()
        work.enqueue(request)
        var info: WorkInfo? = null
        Device.settle { work.getWorkInfoById(request.id).get().also { info = it }.state.isFinished }
        return info!!
    }

    @Test
    fun downloadsTheUrlToTheDestination() {
        val target = File(Device.mountStorage(), "Download/file.bin")
        target.parentFile!!.mkdirs()
        val info = download("url" to "http://127.0.0.1:${server.address.port}/file.bin", "destination" to target.path)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertArrayEquals(body, target.readBytes())
    }

    @Test
    fun withoutUrlOrMissingFileItFails() {
        val target = File(Device.mountStorage(), "Download/none.bin")
        assertEquals(WorkInfo.State.FAILED, download("destination" to target.path).state)
        assertEquals(WorkInfo.State.FAILED, download("url" to "http://127.0.0.1:${server.address.port}/gone", "destination" to target.path).state)
        assertFalse(target.exists() && target.length() > 0)
    }
}
