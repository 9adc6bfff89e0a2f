/*
 * Tests the safe folder screen under Robolectric. hide writes a hidden file and its database
 * record, and unlock stores a PIN lock and launches the app. enterSafeFolder then types the PIN on
 * the lock screen to reach SafeFolderFragment. Records are added before unlock, and the tests poll
 * the adapter with waitFor while the database works on other threads. Rows are bound only after
 * rows() or an explicit layout, and actions are confirmed through the latest dialog's yes button.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Context
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.activity.CoroutineLauncher
import app.cloud.SafeFolder
import app.data.repository.SafeFolderRepositoryImpl
import app.database.AppDatabase
import app.safefolder.usecase.AddSafeFolderUseCase
import com.google.android.material.button.MaterialButton
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.safefolder.SafeFolderFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SafeFolderListTest {

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the database's IO threads and the main looper run until done() holds (5 s at most). */
    private fun waitFor(done: () -> Boolean) {
        // Polls every 20 ms, idling the main looper between checks, and fails through assertTrue
        // if done() still does not hold after 5 s.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(done())
    }

    /** A file hidden in the safe folder and recorded, as the moving screens leave it. */
    private fun hide(name: String, bytes: Int, dir: String = "/storage"): SafeFolder {
        // The location comes from CoroutineLauncher.hiddenFileFor for the original path, and the
        // file gets the given number of zero bytes so its size is known.
        val hidden = File(CoroutineLauncher.hiddenFileFor(File("$dir/$name"), false).path)
        hidden.writeBytes(ByteArray(bytes))
        // For "notes.txt" the record gets name "notes" and extension "txt", with originalPath in
        // dir (default "/storage") and trashPath at the hidden file.
        val entry = SafeFolder(
            name = name.substringBeforeLast('.'), originalPath = "$dir/$name", trashPath = hidden.path,
            sizeInBytes = bytes.toLong(), dateModified = hidden.lastModified(), extension = name.substringAfterLast('.'),
            type = "DOCUMENT"
        )
        val app = RuntimeEnvironment.getApplication()
        // runBlocking returns only once the record is stored, before any screen opens.
        runBlocking { AddSafeFolderUseCase(SafeFolderRepositoryImpl(AppDatabase.getInstance(app).safeFolderDao())).execute(entry) }
        return entry
    }

    private fun unlock(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The PIN lock settings must be in the default preferences before launch.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putInt("lock_type", 0).putString("lock_password", "1234").commit()
        val activity = Device.launch().get()
        Device.passSplash()
        return enterSafeFolder(activity)
    }

    /** Home's safe folder button, then the PIN 1234. */
    private fun enterSafeFolder(activity: MainActivity): MainActivity {
        (Device.screen(activity) as HomeFragment).binding!!.btnSafeFolder.performClick()
        idle()
        val pad = (Device.screen(activity) as LockScreenFragment).binding!!.pinLockView
        // Each digit is clicked on the pad child whose text matches it; every child is cast to
        // TextView, so a child of another type would throw.
        for (digit in "1234") pad.children.first { (it as TextView).text == digit.toString() }.performClick()
        idle()
        return activity
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the layout then gives a 1000 by 3000 area so
     * rows get view holders.
     */
    private fun rows(fragment: SafeFolderFragment): RecyclerView =
        fragment.binding!!.recyclerView.also { it.measure(0, 0); it.layout(0, 0, 1000, 3000) }

    @Test
    fun theSafeFolderListsItsFilesWithTheirSizes() {
        Device.mountStorage()
        Device.returningUser()
        hide("notes.txt", 2048)
        val activity = unlock()
        val safe = Device.screen(activity) as SafeFolderFragment
        waitFor { safe.adapter!!.itemCount == 1 }
        val row = rows(safe).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("notes.txt", row.findViewById<TextView>(R.id.txtTitle).text.toString())
        // The row shows the file name with its extension, and the size as Formatter.formatFileSize
        // renders 2048 bytes.
        assertEquals(Formatter.formatFileSize(activity, 2048), row.findViewById<TextView>(R.id.txtAudioTitle).text.toString())
    }

    @Test
    fun anEmptySafeFolderSaysSo() {
        Device.mountStorage()
        Device.returningUser()
        val activity = unlock()
        val safe = Device.screen(activity) as SafeFolderFragment
        // With no records stored, llEmpty must become shown.
        waitFor { safe.binding!!.llEmpty.isShown }
    }

    @Test
    fun aSelectedFileIsDeletedForGood() {
        Device.mountStorage()
        Device.returningUser()
        val kept = hide("keep.txt", 10)
        val gone = hide("gone.txt", 20)
        val activity = unlock()
        val safe = Device.screen(activity) as SafeFolderFragment
        waitFor { safe.adapter!!.itemCount == 2 }
        val list = rows(safe)
        // Rows are matched by title, not position, since the order of the two files is never
        // asserted.
        val goneRow = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.txtTitle).text == "gone.txt" }
        goneRow.performLongClick()
        // The delete button sits inside the btnCancel binding; the latest dialog's btnYes confirms
        // it.
        safe.binding!!.btnCancel.findViewById<MaterialButton>(R.id.btnDelete).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.btnYes).performClick()
        waitFor { safe.adapter!!.itemCount == 1 }
        // Only the deleted record's hidden file is removed.
        assertFalse(File(gone.trashPath).exists())
        assertTrue(File(kept.trashPath).exists())
        assertEquals(listOf("keep.txt"), safe.adapter!!.listItems.map { it.title })
    }

    /**
     * Returns the first bound row with the given title; every position must have a holder, and no
     * match throws NoSuchElementException.
     */
    private fun row(list: RecyclerView, title: String) = (0 until list.adapter!!.itemCount)
        .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        .first { it.findViewById<TextView>(R.id.txtTitle).text == title }

    @Test
    fun internalStorageSelectionMovesIntoTheSafeFolder() {
        val root = Device.mountStorage()
        Device.returningUser()
        val file = File(root, "secret.txt").apply { writeText("hush") }
        val activity = unlock()
        // Leaves the safe folder for home in order to reach internal storage.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        (Device.screen(activity) as HomeFragment).binding!!.internalStorageCard.performClick()
        Device.settle { activity.findViewById<RecyclerView>(R.id.rvFilePicker)?.adapter?.itemCount?.let { it > 0 } == true }
        val files = activity.findViewById<RecyclerView>(R.id.rvFilePicker).also { it.measure(0, 0); it.layout(0, 0, 1080, 5000) }
        // The row index is taken from the adapter's items and used as the adapter position.
        Device.longPressRow(files, (files.adapter as app.adapter.StorageFilesAdapter).items.indexOfFirst { it.name == "secret.txt" })
        activity.findViewById<View>(R.id.imgMore).performClick()
        // imgMore opens the selection's more menu, and txtSelectionSafe there starts the move into
        // the safe folder.
        activity.findViewById<View>(R.id.txtSelectionSafe).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.btnYes).performClick()
        // The move finishes after posted work, so this waits until the original file is gone.
        Device.settle { !file.exists() }
        assertFalse(file.exists())

        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        // Coming back asks for the PIN again; the moved file must then be listed.
        enterSafeFolder(activity)
        val safe = Device.screen(activity) as SafeFolderFragment
        waitFor { safe.adapter!!.itemCount == 1 }
        assertEquals(listOf("secret.txt"), safe.adapter!!.listItems.map { it.title })
    }

    @Test
    fun aSelectedFileIsRestoredToWhereItCameFrom() {
        val root = Device.mountStorage()
        Device.returningUser()
        // Both originals lie in the storage root, so restoring back.txt writes root/back.txt.
        val back = hide("back.txt", 30, root.path)
        hide("stay.txt", 10, root.path)
        val activity = unlock()
        val safe = Device.screen(activity) as SafeFolderFragment
        waitFor { safe.adapter!!.itemCount == 2 }
        row(rows(safe), "back.txt").performLongClick()
        safe.binding!!.btnCancel.findViewById<MaterialButton>(R.id.btnRestore).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<MaterialButton>(R.id.btnYes).performClick()
        waitFor { safe.adapter!!.itemCount == 1 }
        // The restored file keeps its 30 bytes, and its hidden copy is gone.
        assertEquals(30L, File(root, "back.txt").length())
        assertFalse(File(back.trashPath).exists())
        assertEquals(listOf("stay.txt"), safe.adapter!!.listItems.map { it.title })
    }
}
