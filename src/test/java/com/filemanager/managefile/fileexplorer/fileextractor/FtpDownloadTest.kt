package com.filemanager.managefile.fileexplorer.fileextractor

import app.cloud.FileEntry
import app.thumbnail.OperationCallback
import folder.CurrentFolderHolder
import ftp.download.FTPDownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** FTPDownloadTask against the local server: what the copy/move picker's paste runs for FTP entries. */
@RunWith(RobolectricTestRunner::class)
class FtpDownloadTest {

    private val served: File = Files.createTempDirectory("ftp").toFile()
    private val host = FtpHost(served)
    private val target: File = Files.createTempDirectory("local").toFile()

    @After
    fun stop() {
        host.stop()
        served.deleteRecursively()
        target.deleteRecursively()
    }

    private class Recorder : OperationCallback<String, Pair<Long, Long>> {
        var started = false
        var result: String? = null
        var failed = false
        val progress = ArrayList<Pair<Long, Long>>()
        override fun onStart() { started = true }
        override fun onProgress(progress: Pair<Long, Long>) { this.progress += progress }
        override fun onSuccess(result: String) { this.result = result }
        override fun onFailure() { failed = true }
    }

    private fun run(recursive: Boolean, entries: List<FileEntry>): Recorder {
        val recorder = Recorder()
        FTPDownloadTask(recursive, CurrentFolderHolder(host.url), target, recorder).execute(entries)
        Device.settle { recorder.result != null || recorder.failed }
        return recorder
    }

    /** Files and a folder arrive byte for byte, subfolders too when recursive, with the bytes counted up to the total. */
    @Test
    fun downloadsFilesAndFolders() {
        val big = ByteArray(200_000) { (it % 251).toByte() }
        File(served, "big.bin").writeBytes(big)
        File(served, "album/inner").mkdirs()
        File(served, "album/a.txt").writeText("first")
        File(served, "album/inner/b.txt").writeText("second")
        val recorder = run(true, listOf(
            FileEntry("big.bin", "/big.bin", false, big.size.toString()),
            FileEntry("album", "/album", true)
        ))
        assertTrue(recorder.started)
        assertEquals(target.absolutePath, recorder.result)
        assertTrue(big.contentEquals(File(target, "big.bin").readBytes()))
        assertEquals("first", File(target, "album/a.txt").readText())
        assertEquals("second", File(target, "album/inner/b.txt").readText())
        assertEquals(200_011L to 200_011L, recorder.progress.last())
    }

    /** Without recursion a folder brings its files only; a file the server lacks fails the task. */
    @Test
    fun flatFolderAndMissingFile() {
        File(served, "album/inner").mkdirs()
        File(served, "album/a.txt").writeText("first")
        File(served, "album/inner/b.txt").writeText("second")
        run(false, listOf(FileEntry("album", "/album", true)))
        assertTrue(File(target, "album/a.txt").exists())
        assertFalse(File(target, "album/inner").exists())

        val recorder = run(false, listOf(FileEntry("gone.txt", "/gone.txt", false, "5")))
        assertTrue(recorder.failed)
        assertFalse(File(target, "gone.txt").exists())
    }
}
