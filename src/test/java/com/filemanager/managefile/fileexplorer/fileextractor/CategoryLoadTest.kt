/*
 * Checks under Robolectric that MainViewModel fills its category lists from a storage folder that
 * each test lays out and indexes through MediaIndex.install. Each test empties the folder, writes
 * its files, grants all-files access through Device and launches the activity. It then reads the
 * activity-scoped MainViewModel and settles until the LiveData values it asserts on are non-null.
 * The files and the index must exist before launch, or the load has nothing to find.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.melvalio.example.presentation.ui.activities.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoryLoadTest {

    /** The splash, with storage access granted, loads the categories the screens then show. */
    @Test
    fun splashLoadsDocumentsAndArchivesOfTheStorage() {
        val root = freshStorage()
        val download = File(root, "Download").apply { mkdirs() }
        File(download, "report.pdf").writeText("%PDF-1.4")
        File(root, "Documents").mkdirs()
        File(root, "Documents/notes.txt").writeText("notes")
        // The zip and the apk get small byte contents that start alike, and both are expected in
        // the same zipApks list, each with its own docType.
        File(download, "backup.zip").writeBytes(byteArrayOf(0x50, 0x4b, 5, 6))
        File(download, "tool.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
        // photo.jpg must land in images only, which the exact lists below check.
        File(download, "photo.jpg").writeBytes(byteArrayOf(1))
        MediaIndex.install(root)
        Device.setAllFilesAccess(true)

        val activity = Device.launch().get()
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        // Waits for all three lists, since they can be published at different times and a null one
        // would throw at the !! below.
        Device.settle { model.documents.value != null && model.zipApks.value != null && model.images.value != null }

        // Sorted because load order is not asserted; the PDF in Download and the text file in
        // Documents both count as documents.
        assertEquals(listOf("notes.txt", "report.pdf"), model.documents.value!!.map { it.title!! }.sorted())
        assertEquals(
            listOf("backup.zip ZIP", "tool.apk APK"),
            model.zipApks.value!!.map { "${it.title} ${it.docType}" }.sorted()
        )
        assertEquals(listOf("photo.jpg"), model.images.value!!.map { it.title })
    }

    /** A loaded category keeps its items when the app comes back from the background. */
    @Test
    fun categoryKeepsItsItemsAfterTheActivityRestarts() {
        val root = freshStorage()
        File(root, "report.pdf").writeText("%PDF-1.4")
        MediaIndex.install(root)
        Device.setAllFilesAccess(true)
        val controller = Device.launch()
        val model = ViewModelProvider(controller.get())[MainViewModel::class.java]
        Device.settle { model.documents.value != null }

        // Takes the same activity instance through background and back, so the model read below is
        // the one whose list was loaded before.
        controller.pause().stop().restart().start().resume()
        // Gives the work queued by the restart a chance to run before the list is read, without
        // waiting on any value.
        Device.settle { false }

        assertEquals(listOf("report.pdf"), model.documents.value!!.map { it.title })
    }

    /** Device.mountStorage() hands later tests of a class the same folder, with the files left in it. */
    private fun freshStorage(): File =
        Device.mountStorage().also { root -> root.listFiles()?.forEach { it.deleteRecursively() } }

}
