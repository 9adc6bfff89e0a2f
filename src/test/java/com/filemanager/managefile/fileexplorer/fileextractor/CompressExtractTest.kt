/*
 * Exercises archive compression and extraction, and moving a file to trash, against the launched
 * MainActivity sitting on HomeFragment. Setup empties the shared storage folder, marks the user as
 * returning, launches the app and passes the splash. Compression goes through
 * AppUtils.compressFiles with a Recorder as listener, which logs the start, each progress call,
 * the percent text of the "compress dialog" and the finished path. Extraction goes through
 * DecompressFileController.execute. The cancel tests swap ShadowPausedAsyncTask's executor for a
 * list, so background work runs only after the cancel button has been clicked.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.callbacks2.AppUtils
import app.cloud.TrashFolderItem
import app.compress.task.CompressListener
import app.compress.task.DecompressFileController
import com.melvalio.example.presentation.dialog.CompressDialog
import com.melvalio.example.presentation.dialog.DecompressFileDetailDialog
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/**
 * Compress and extract, as the screens call them (AppUtils.compressFiles and
 * DecompressFileController), on the app started from the launcher. No screen that hosts them is
 * in the build yet, so the tests call them the way those screens do.
 */
@RunWith(RobolectricTestRunner::class)
class CompressExtractTest {

    private lateinit var root: File
    private lateinit var activity: MainActivity

    /** What CompressTask reported, and what its dialog showed as it went. */
    private inner class Recorder : CompressListener {
        var started = false
        var completed: String? = null
        val shown = ArrayList<String>()
        /**
         * Raw progress values; the tests read a first value of "-E" as the mark of a cancelled
         * run.
         */
        val updates = ArrayList<List<String?>>()
        override fun onStart() {
            started = true
        }

        override fun onProgress(vararg values: String?) {
            updates.add(values.toList())
            // The dialog is looked up by tag on every call; before it exists or after it closes
            // this is null and no sample is taken.
            val dialog = activity.supportFragmentManager.findFragmentByTag("compress dialog") as CompressDialog?
            dialog?.binding?.percentText?.text?.let { shown.add(it.toString()) }
        }

        override fun onComplete(path: String) {
            completed = path
        }
    }

    @Before
    fun home() {
        root = Device.mountStorage()
        // The storage folder outlives a test in this class: start each one empty.
        root.listFiles()?.forEach { it.deleteRecursively() }
        Device.returningUser()
        activity = Device.launch().get()
        Device.passSplash()
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    /**
     * Builds Docs with two loose files and the Album folder, which holds a 70,000-byte image, a
     * nested file and an empty folder. Only the three top-level items are returned, so Album's
     * tree goes into the archive under its own name. Fixed Random seeds give the same bytes on
     * every run.
     */
    private fun sampleFiles(): List<File> {
        val docs = File(root, "Docs").apply { mkdirs() }
        val album = File(docs, "Album")
        File(album, "sub").mkdirs()
        File(album, "empty").mkdirs()
        File(album, "x.jpg").writeBytes(Random(8).nextBytes(70_000))
        File(album, "sub/y.dat").writeText("y")
        return listOf(
            File(docs, "a.txt").apply { writeText("hello archive") },
            File(docs, "b.bin").apply { writeBytes(Random(7).nextBytes(300_000)) },
            album,
        )
    }

    private fun compress(items: List<File>): Pair<File, Recorder> {
        // The archive name comes from AppUtils.generateArchiveName, and the archive sits in the
        // storage root, outside Docs.
        val zip = File(root, AppUtils.generateArchiveName() + ".zip")
        val recorder = Recorder()
        AppUtils.compressFiles(ArrayList(items.map { it.path }), zip.path, activity, recorder)
        // Returns only after onComplete has set the path.
        Device.settle { recorder.completed != null }
        return zip to recorder
    }

    /** Every file and folder under folder, by relative path, with the files' bytes. */
    private fun tree(folder: File, names: List<String>? = null): Map<String, List<Byte>?> =
        folder.walkTopDown().filter { it != folder && (names == null || it.relativeTo(folder).path.substringBefore('/') in names) }
            .associate { it.relativeTo(folder).path to (if (it.isFile) it.readBytes().toList() else null) }

    @Test
    fun compressThenExtractRoundTripsFilesAndAFolderByteForByte() {
        val items = sampleFiles()
        val (zip, recorder) = compress(items)

        assertTrue(recorder.started)
        assertEquals(zip.path, recorder.completed)
        assertEquals("Compressing 100%", recorder.shown.last())
        // No progress call carried the "-E" mark that the cancel test expects.
        assertFalse(recorder.updates.any { it.firstOrNull() == "-E" })
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("compress dialog"))
        // The finished archive was handed to the media scanner, whose paths Robolectric's shadow
        // records.
        assertTrue(zip.path in ShadowMediaScannerConnection.getSavedPaths())

        val out = File(root, "Out")
        DecompressFileController(activity).execute(zip.path, out.path)
        // The detail dialog appearing is the sign that extraction has finished.
        Device.settle {
            activity.supportFragmentManager.fragments.any { it is DecompressFileDetailDialog }
        }

        // Docs holds only the three picked items, so the filtered Docs tree is exactly what Out
        // must hold, byte for byte.
        assertEquals(tree(File(root, "Docs"), items.map { it.name }), tree(out))
        assertTrue(File(out, "Album/empty").isDirectory)
        val details = ShadowDialog.getLatestDialog()
        assertEquals("Out", details.findViewById<TextView>(R.id.nameText).text.toString())
        // Out holds a.txt, b.bin, Album, sub, empty, x.jpg and y.dat, so 7 counts every file and
        // folder under it.
        assertTrue(details.findViewById<TextView>(R.id.sizeText).text.startsWith("7 items"))
    }

    @Test
    fun damagedArchiveIsReportedAndLeavesNothingBehind() {
        val zip = File(root, "damaged.zip")
        // A real two-entry zip is written first, so this archive is damaged in the middle rather
        // than unreadable from its first byte.
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("first.txt"))
            out.write("written before the damage".toByteArray())
            out.putNextEntry(ZipEntry("second.bin"))
            out.write(Random(3).nextBytes(200_000))
        }
        val bytes = zip.readBytes()
        // Flips 64 bytes from the midpoint with xor 0x5a; with about 200 KB of random entry data,
        // the midpoint falls inside second.bin, after first.txt.
        for (i in bytes.size / 2 until bytes.size / 2 + 64) bytes[i] = (bytes[i].toInt() xor 0x5a).toByte()
        zip.writeBytes(bytes)
        // The second case is plain text with a .zip name.
        val notAZip = File(root, "notes.zip").apply { writeText("just text") }

        for (archive in listOf(zip, notAZip)) {
            // Reset, so the wait below sees only this archive's toast.
            ShadowToast.reset()
            // Each output folder is named after its archive, e.g. root/damaged, and must not exist
            // afterwards.
            val out = File(root, archive.nameWithoutExtension)
            DecompressFileController(activity).execute(archive.path, out.path)
            Device.settle { ShadowToast.getLatestToast() != null }

            assertEquals("The archive is damaged and could not be extracted", ShadowToast.getTextOfLatestToast())
            assertFalse(out.exists())
            assertFalse(activity.supportFragmentManager.fragments.any { it is DecompressFileDetailDialog })
        }
    }

    @Test
    fun cancelledCompressionLeavesNoArchive() {
        val queued = ArrayList<Runnable>()
        // Queues the task's background Runnable instead of running it, so the cancel click lands
        // before compression starts.
        ShadowPausedAsyncTask.overrideExecutor { queued.add(it) }
        val zip = File(root, "cancelled.zip")
        val recorder = Recorder()
        AppUtils.compressFiles(ArrayList(sampleFiles().map { it.path }), zip.path, activity, recorder)
        // Runs the main-thread work so the progress dialog shows.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The queued background work runs only now, after the cancel.
        queued.forEach { it.run() }
        Device.settle { recorder.completed != null }

        assertFalse(zip.exists())
        // The last progress update carries the "-E" mark.
        assertEquals("-E", recorder.updates.last()[0])
    }

    @Test
    fun cancelledExtractionLeavesNothing() {
        // The archive is made with the normal executor; only extraction's work is queued.
        val (zip, _) = compress(sampleFiles())
        val queued = ArrayList<Runnable>()
        ShadowPausedAsyncTask.overrideExecutor { queued.add(it) }
        val out = File(root, "Out")
        DecompressFileController(activity).execute(zip.path, out.path)
        shadowOf(Looper.getMainLooper()).idle()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        // Background work runs after the cancel click, as in the compression case.
        queued.forEach { it.run() }
        Device.settle { ShadowToast.getLatestToast() != null }

        assertEquals("Extraction cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(out.exists())
    }

    @Test
    fun trashedFileKeepsItsSizeAndDate() {
        val file = File(root, "Docs/note.txt").apply {
            parentFile!!.mkdirs()
            writeText("twelve bytes")
            // A fixed past time, so the check below fails if trashing stamps the current time
            // instead.
            setLastModified(1_600_000_000_000)
        }
        var trashed: TrashFolderItem? = null
        // Only the second callback's item is kept.
        AppUtils.addToTrash(file.path, "DOCUMENT", { _, _ -> }) { trashed = it }

        assertFalse(file.exists())
        assertEquals("twelve bytes", File(trashed!!.trashPath).readText())
        // "twelve bytes" is 12 bytes long.
        assertEquals(12L, trashed!!.sizeInBytes)
        assertEquals(1_600_000_000_000, trashed!!.dateModified)
    }
}
