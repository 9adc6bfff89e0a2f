/*
 * Runs GoogleUploadWorker through WorkManager, with a DriveHost serving a temporary folder as the
 * Drive the worker talks to. upload builds the worker's input (destination "root", source paths,
 * copy flag), enqueues it and polls until the work reaches a finished state. Results are checked
 * in the served folder and at the source paths. Signing in beforehand decides whether anything is
 * sent at all.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.melvalio.example.core.manger.googledrive.GoogleUploadWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** GoogleUploadWorker run by WorkManager against the local Drive replacement. */
@RunWith(RobolectricTestRunner::class)
class DriveUploadTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own temporary folder and
     * server. The DriveHost constructor also saves the server URL in the app's preferences.
     */
    private val drive = DriveHost(Files.createTempDirectory("drive").toFile())

    /**
     * Runs after each test, whether it passed or failed, so no server is left running and no
     * temporary folder is left behind.
     */
    @After
    fun stop() {
        drive.stop()
        drive.folder.deleteRecursively()
    }

    private fun upload(paths: List<String>, isCopy: Boolean): WorkInfo {
        val work = Device.startWorkManager()
        val request = OneTimeWorkRequestBuilder<GoogleUploadWorker>().setInputData(workDataOf(
            "destination" to "root", "paths" to paths.toTypedArray(), "isCopy" to isCopy)).build()
        work.enqueue(request)
        var info: WorkInfo? = null
        // A state counts as finished when it is SUCCEEDED, FAILED or CANCELLED. The last WorkInfo
        // fetched is returned so the tests can read its state and output data.
        Device.settle { work.getWorkInfoById(request.id).get().also { info = it }.state.isFinished }
        return info!!
    }

    /** Signed in, files and a folder with a subfolder are moved to My Drive: there byte for byte, gone here. */
    @Test
    fun movesFilesAndFoldersToDrive() {
        // Signing in has to come before the upload, because the worker needs a signed-in account.
        drive.signIn()
        val root = Device.mountStorage()
        val note = File(root, "Upload/note.txt").apply { parentFile!!.mkdirs(); writeText("to the cloud") }
        val album = File(root, "Upload/album")
        File(album, "inner").mkdirs()
        File(album, "a.txt").writeText("first")
        File(album, "inner/b.txt").writeText("second")

        // isCopy false makes this a move: the sources are expected to be deleted after they
        // arrive.
        val info = upload(listOf(note.path, album.path), isCopy = false)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The folder tree is rebuilt under the Drive root, including the nested folder
        // album/inner.
        assertEquals("to the cloud", File(drive.folder, "note.txt").readText())
        assertEquals("first", File(drive.folder, "album/a.txt").readText())
        assertEquals("second", File(drive.folder, "album/inner/b.txt").readText())
        assertFalse(note.exists())
        assertFalse(album.exists())
    }

    /** Without a signed-in account nothing is sent and the work fails; the files stay. */
    @Test
    fun signedOutFails() {
        val root = Device.mountStorage()
        val note = File(root, "Upload/note.txt").apply { parentFile!!.mkdirs(); writeText("stay") }
        // isCopy is true here, but without an account the work fails before any file is touched.
        val info = upload(listOf(note.path), isCopy = true)
        assertEquals(WorkInfo.State.FAILED, info.state)
        // The worker reports the failure in its output data under the key "error".
        assertEquals("Failed to upload", info.outputData.getString("error"))
        assertTrue(note.exists())
        assertEquals(0, drive.folder.list()!!.size)
    }
}
