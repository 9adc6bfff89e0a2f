/*
 * Tests DownloadTask against a DropboxHost that serves a temporary folder through a real Dropbox
 * client. Recorder implements the task's callback: it turns each call into a string event, keeps
 * the last byte count and sets a done flag on completion or error. download starts the task and
 * polls that flag. The tests then check the order of events, the bytes written to the target
 * folder and what is left in the served folder.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import app.download.DownloadTask
import com.dropbox.core.v2.files.Metadata
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

/** DownloadTask (what the pickers' paste runs for Dropbox entries) against the local Dropbox replacement. */
@RunWith(RobolectricTestRunner::class)
class DropboxDownloadTest {

    /**
     * A new instance per test gives each test its own temporary folder and server.
     */
    private val dropbox = DropboxHost(Files.createTempDirectory("dropbox").toFile())

    @After
    fun stop() {
        dropbox.stop()
        dropbox.folder.deleteRecursively()
    }

    /**
     * The events list keeps the order of the callbacks, so a test can compare the whole sequence
     * with one assertEquals.
     */
    private class Recorder : DownloadTask.Callback {
        val events = ArrayList<String>()
        var bytes = 0L
        @Volatile var done = false
        override fun onStart() { events += "start" }
        override fun onItemStart(current: Int, total: Int, name: String) { events += "item $current/$total $name" }
        /**
         * A null byte count is recorded as 0.
         */
        override fun onProgress(downloaded: Long?, total: Long?) { bytes = downloaded ?: 0 }
        override fun onError(e: Exception) { events += "error"; done = true }
        override fun onComplete() { events += "complete"; done = true }
    }

    /**
     * Returns once either onComplete or onError has fired. Callers look at the last event to tell
     * which one it was.
     */
    private fun download(entries: List<Metadata>, move: Boolean, target: File): Recorder {
        val recorder = Recorder()
        // The entries are copied into an ArrayList before the task is executed.
        DownloadTask(RuntimeEnvironment.getApplication(), recorder, dropbox.client, target, move).execute(ArrayList(entries))
        Device.settle { recorder.done }
        return recorder
    }

    /** A file and a folder with a subfolder are moved down: here byte for byte, gone from Dropbox. */
    @Test
    fun movesFilesAndFoldersDown() {
        // A repeating byte pattern rather than all zeros, so a byte written to the wrong place
        // would make the comparison fail.
        val photo = ByteArray(3000) { (it % 97).toByte() }
        File(dropbox.folder, "Photos").mkdirs()
        File(dropbox.folder, "Photos/Beach.jpg").writeBytes(photo)
        File(dropbox.folder, "Docs/inner").mkdirs()
        File(dropbox.folder, "Docs/inner/b.txt").writeText("deep")
        val target = File(Device.mountStorage(), "Download").apply { mkdirs() }
        // Two entries: Beach.jpg from the /Photos listing and the Docs folder from the root
        // listing.
        val entries = dropbox.client.files().listFolder("/Photos").entries + dropbox.client.files().listFolder("").entries.filter { it.name == "Docs" }

        val recorder = download(entries, move = true, target)
        // Item indexes start at 0 and count only the entries passed in, so the total is 2. The
        // file found inside Docs is reported under Docs's index (1/2) and by its full path, not by
        // its name.
        assertEquals(listOf("start", "item 0/2 Beach.jpg", "item 1/2 Docs", "item 1/2 /Docs/inner/b.txt", "complete"), recorder.events)
        assertArrayEquals(photo, File(target, "Beach.jpg").readBytes())
        assertEquals("deep", File(target, "Docs/inner/b.txt").readText())
        assertFalse(File(dropbox.folder, "Photos/Beach.jpg").exists())
        // With move = true, the whole Docs folder is removed from Dropbox, not only its file.
        assertFalse(File(dropbox.folder, "Docs").exists())
    }

    /** A copy keeps Dropbox's files; an entry Dropbox no longer has reports an error. */
    @Test
    fun copyKeepsAndMissingFails() {
        File(dropbox.folder, "note.txt").writeText("keep me")
        val target = File(Device.mountStorage(), "Download").apply { mkdirs() }
        val entries = dropbox.client.files().listFolder("").entries
        assertEquals(listOf("start", "item 0/1 note.txt", "complete"), download(entries, move = false, target).events)
        assertTrue(File(dropbox.folder, "note.txt").exists())
        // A second copy of the same entries into a new subfolder ends with a byte count of 7, the
        // length of "keep me".
        assertEquals(7L, download(entries, move = false, File(target, "again").apply { mkdirs() }).bytes)

        File(dropbox.folder, "note.txt").delete()
        // The Metadata entries still name note.txt, but the server no longer has the file, so the
        // task ends with an error event.
        assertEquals("error", download(entries, move = false, target).events.last())
    }
}
