/*
 * Exercises the SD card screen under Robolectric. cardAtHome writes a small card tree and starts
 * the app at home, and openCard taps home's card entry and waits for rows. shownNames, pathBar and
 * row lay out the RecyclerViews by hand, so that their child views exist and can be read or
 * clicked. The tests browse, sort, create, rename, delete, zip, search, open, trash, hide, share
 * and paste, checking both the views and the files on the card. The activity field must be
 * assigned, by cardAtHome or by the test itself, before any helper reads a screen.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding
import app.utils.getConfig
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.onedrive.OneDriveFragment
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.afollestad.materialcab.attached.destroy
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.flow.first

@RunWith(RobolectricTestRunner::class)
class SdCardTest {

    /**
     * lateinit, so a helper called before the field is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /** A card with Music/, Photos/old/ and a.txt in it, the app at home. */
    private fun cardAtHome(): File {
        Device.mountStorage()
        val card = Device.insertSdCard()
        // The top level holds Music, Photos and a.txt, three rows in all. Photos holds old and
        // p.jpg (300 bytes), which are the lists the tests expect after opening Photos.
        File(card, "Music").mkdirs()
        File(card, "Photos/old").mkdirs()
        File(card, "Photos/p.jpg").writeBytes(ByteArray(300))
        File(card, "a.txt").writeText("a")
        // Started after the files are written, so the first listing of the card already contains
        // them.
        activity = Device.startAtHome()
        return card
    }

    private fun home() = Device.screen(activity) as HomeFragment

    private fun screen() = Device.screen(activity) as SdCardFragment

    private fun openCard() {
        // Waits for home's sdCardReady before the single click on the card entry.
        Device.settle { home().sdCardReady }
        (home().binding as HomeBinding).sdCardCard.performClick()
        // Waits until both conditions hold: the card screen is current and at least one row is
        // laid out.
        Device.settle { Device.screen(activity) is SdCardFragment && shownNames().isNotEmpty() }
    }

    private fun shownNames(): List<String> {
        // Returns an empty list while the list is not in the layout, for example still on home, so
        // settle conditions can call this at any time.
        val list = activity.findViewById<RecyclerView>(R.id.rvFilePicker) ?: return emptyList()
        // Without a measure and layout pass the RecyclerView creates no child views. A 1080×5000
        // box is tall enough for every row of these small folders, and children come back in
        // on-screen order.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtImageName).text.toString() }
    }

    private fun pathBar(): List<String> {
        val bar = activity.findViewById<RecyclerView>(R.id.rvNav)
        bar.measure(0, 0); bar.layout(0, 0, 5000, 200)
        // Each crumb's text ends with the "  >" separator, which is stripped so crumbs compare as
        // plain names. The bar is laid out 5000 wide, so every crumb gets a view.
        return (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString().removeSuffix("  >") }
    }

    private fun row(name: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.rvFilePicker)
        // Called only to lay the list out, so that its children exist before they are searched.
        shownNames()
        // first throws NoSuchElementException when no shown row has that name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtImageName).text == name }
    }

    /** Without a card, home's SD card entry says so and stays on home. */
    @Test
    fun noCardSaysSoOnHome() {
        // No card is inserted here, so the entry is refused with a toast.
        Device.mountStorage()
        activity = Device.startAtHome()
        (home().binding as HomeBinding).sdCardCard.performClick()
        assertEquals(activity.getString(R.string.sd_card_not_available), ShadowToast.getTextOfLatestToast())
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    /** The card's folders under the path bar: into a folder and an empty one, back, the path bar, out. */
    @Test
    fun browseTheCard() {
        val card = cardAtHome()
        openCard()
        assertEquals(listOf("Music", "Photos", "a.txt"), shownNames())
        // No dialog has been shown. This differs from cardAccessIsAskedAndKept, where all-files
        // access is turned off and a prompt appears.
        assertEquals(null, ShadowDialog.getLatestDialog())

        row("Photos").performClick()
        Device.settle { shownNames() == listOf("old", "p.jpg") }
        // The first crumb is the card's own label, followed by one crumb per folder entered.
        assertEquals(listOf(activity.getString(R.string.sd_card), "Photos"), pathBar())

        row("old").performClick()
        // old is empty, so the no-file layout is waited on; shownNames would be empty anyway.
        Device.settle { activity.findViewById<View>(R.id.noFileLayout).visibility == View.VISIBLE }
        assertEquals(File(card, "Photos/old"), screen().currentDir)

        // Back goes up one folder rather than leaving the screen, as long as the screen is below
        // the card root.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { shownNames() == listOf("old", "p.jpg") }
        assertEquals(File(card, "Photos"), screen().currentDir)

        // pathBar() is called first so the bar is laid out; child 0 is the card crumb, and
        // clicking it jumps to the root.
        pathBar(); activity.findViewById<RecyclerView>(R.id.rvNav).getChildAt(0).performClick()
        // The root has three entries, so a size of 3 marks the jump as done.
        Device.settle { shownNames().size == 3 }
        assertEquals(card, screen().currentDir)

        // At the card root, back leaves the screen and returns to home.
        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { Device.screen(activity) is HomeFragment }
        assertTrue(Device.screen(activity) is HomeFragment)
    }

    /**
     * Without all-files access the file API can't write the card: the screen asks for the card's
     * tree, the system picker is asked for it, and the granted tree is kept.
     */
    @Test
    fun cardAccessIsAskedAndKept() {
        cardAtHome()
        // Set before openCard, so the screen finds the access missing when it opens.
        Device.setAllFilesAccess(false)
        openCard()
        // Tapping Yes on the prompt makes the activity start the system tree picker for a result.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnYes).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)

        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A")
        // receiveResult delivers RESULT_OK with the tree as data, as if the picker had returned
        // it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        Device.settle { shownNames().isNotEmpty() }
        // The granted tree's string is what getConfig(activity).value holds afterwards.
        assertEquals(tree.toString(), getConfig(activity).value)
        // Exactly one persisted permission exists, and it is for this tree.
        assertEquals(listOf(tree), activity.contentResolver.persistedUriPermissions.map { it.uri })
    }

    private fun menu(id: Int) {
        // performIdentifierAction runs the toolbar item's handler as a tap would, and the idle
        // that follows lets any dialog it opens show.
        activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.sdCardToolbar).menu
            .performIdentifierAction(id, 0)
        idle()
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * Reads from the most recent dialog, so it must be called after that dialog is shown; with no
     * dialog the call throws.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /**
     * The cast throws ClassCastException when the latest dialog is not an AppCompat AlertDialog.
     */
    private fun positive() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Sort by size, largest first (kept for the card), and the list/grid switch. */
    @Test
    fun sortAndViewMode() {
        val card = cardAtHome()
        // big.bin has 5000 bytes and a.txt has 1. The folders come first, so the last two rows are
        // the files: a.txt, big.bin before sorting, and big.bin, a.txt after sorting by size,
        // descending.
        File(card, "big.bin").writeBytes(ByteArray(5000))
        openCard()
        assertEquals(listOf("a.txt", "big.bin"), shownNames().takeLast(2))

        menu(R.id.btnImageSort)
        dialogView(R.id.sizeRB).performClick()
        dialogView(R.id.descRB).performClick()
        dialogView(R.id.btnFilterApply).performClick()
        Device.settle { shownNames().takeLast(2) == listOf("big.bin", "a.txt") }
        assertEquals(listOf("big.bin", "a.txt"), shownNames().takeLast(2))

        menu(R.id.btnImageListType)
        // The list/grid toggle swaps the list's layout manager for a GridLayoutManager.
        assertTrue(activity.findViewById<RecyclerView>(R.id.rvFilePicker).layoutManager is androidx.recyclerview.widget.GridLayoutManager)
    }

    /** The create-folder button makes the folder on the card; a name in use is refused. */
    @Test
    fun createFolder() {
        val card = cardAtHome()
        openCard()
        activity.findViewById<View>(R.id.fabCreate).performClick()
        // Lets the name dialog show before its field is looked up.
        idle()
        (dialogView(R.id.actionNewPlaylist) as TextView).text = "Backup"
        positive()
        Device.settle { "Backup" in shownNames() }
        assertTrue(File(card, "Backup").isDirectory)

        activity.findViewById<View>(R.id.fabCreate).performClick()
        idle()
        (dialogView(R.id.actionNewPlaylist) as TextView).text = "Music"
        positive()
        idle()
        assertEquals(activity.getString(R.string.folder_already_exist), ShadowToast.getTextOfLatestToast())
    }

    /** A long press starts the selection bar: rename one file, then delete it. */
    @Test
    fun renameAndDelete() {
        val card = cardAtHome()
        openCard()
        // The long press starts the selection with a.txt; the rename and delete actions then act
        // on it.
        row("a.txt").performLongClick()
        activity.findViewById<View>(R.id.imgMore).performClick()
        activity.findViewById<View>(R.id.txtSelectionRename).performClick()
        idle()
        (dialogView(R.id.actionNewPlaylist) as TextView).text = "notes"
        positive()
        Device.settle { "notes.txt" in shownNames() }
        assertTrue(File(card, "notes.txt").isFile)
        assertTrue(!File(card, "a.txt").exists())

        row("notes.txt").performLongClick()
        activity.findViewById<View>(R.id.imgDelete).performClick()
        // forGood = true answers the delete prompt as a permanent delete, unlike
        // aSelectedFileGoesToTheTrash.
        Device.answerDelete(forGood = true)
        Device.settle { "notes.txt" !in shownNames() }
        assertTrue(!File(card, "notes.txt").exists())
        // Only the two folders remain once the single file is gone.
        assertEquals(listOf("Music", "Photos"), shownNames())
    }

    /** Select all counts every row; details of one file show its place. */
    @Test
    fun selectAllAndDetails() {
        val card = cardAtHome()
        openCard()
        menu(R.id.btnImageSelect)
        // Select all takes every row: Music, Photos and a.txt make 3.
        assertEquals(3, screen().fileListController.selectedFiles().size)
        // Ending the action mode clears that selection before the long press starts a new one.
        screen().actionMode!!.destroy()

        row("a.txt").performLongClick()
        activity.findViewById<View>(R.id.imgMore).performClick()
        activity.findViewById<View>(R.id.txtSelectionDetail).performClick()
        // The location text is filled in after the dialog opens, so the wait is for non-empty
        // text.
        Device.settle { (ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvLocation)?.text ?: "").isNotEmpty() }
        assertEquals(File(card, "a.txt").absolutePath, (dialogView(R.id.tvLocation) as TextView).text.toString())
    }

    /** More -> zip, once confirmed: two of the card's files go into a new archive at the storage root, whose details show. */
    @Test
    fun zipTwoFilesFromTheMoreMenu() {
        val card = cardAtHome()
        File(card, "b.txt").writeText("b")
        openCard()
        row("a.txt").performLongClick()
        // While selecting, a plain tap adds b.txt to the selection instead of opening it.
        row("b.txt").performClick()
        activity.findViewById<View>(R.id.imgMore).performClick()
        activity.findViewById<View>(R.id.txtSelectionZip).performClick()
        Device.confirmYes()
        Device.settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.nameText) != null }
        // The archive's name is read from the dialog. The file itself is looked up at the
        // external-storage root, not on the card.
        val zip = File(android.os.Environment.getExternalStorageDirectory(), (dialogView(R.id.nameText) as TextView).text.toString())
        // Entry names are sorted, so only the set of names is checked, not their order in the
        // archive.
        assertEquals(listOf("a.txt", "b.txt"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() })
        // The selection mode has ended once the zip is made.
        assertEquals(null, screen().actionMode)
    }

    /** Search keeps the rows of the folder whose name holds the text; closing it brings all back. */
    @Test
    fun searchInTheFolder() {
        cardAtHome()
        openCard()
        menu(R.id.btnImageSearch)
        // "pho" matches only Photos among Music, Photos and a.txt, and the capital P there shows
        // the filter ignores case.
        activity.findViewById<TextView>(R.id.edtSearch).text = "pho"
        Device.settle { shownNames() == listOf("Photos") }
        assertEquals(listOf("Photos"), shownNames())

        // Closing search brings back all three entries of the folder.
        activity.findViewById<View>(R.id.searchBack).performClick()
        Device.settle { shownNames().size == 3 }
        assertEquals(listOf("Music", "Photos", "a.txt"), shownNames())
    }

    /** A tapped file opens in the app's viewer for its type: a text file in the document viewer, a picture in the image viewer. */
    @Test
    fun aTappedFileOpensInItsViewer() {
        cardAtHome()
        openCard()
        row("Photos").performClick()
        Device.settle { shownNames() == listOf("old", "p.jpg") }
        row("p.jpg").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.melvalio.example.presentation.ui.activities.imageviewer.ImageViewerActivity::class.java.name, started.component!!.className)
        // endsWith is used because the absolute prefix depends on where the test storage is
        // mounted.
        assertTrue(started.getStringExtra("image_extra")!!.endsWith("Photos/p.jpg"))

        activity.onBackPressedDispatcher.onBackPressed()
        Device.settle { shownNames() == listOf("Music", "Photos", "a.txt") }
        row("a.txt").performClick()
        // The text file opens in a fragment inside the same activity, not in a new activity.
        Device.settle { Device.screen(activity) is com.melvalio.example.presentation.docviewer.DocViewerFragment }
        // The view model is taken from the activity's scope, which is the one holding the tapped
        // item.
        val model = androidx.lifecycle.ViewModelProvider(activity)[com.melvalio.example.presentation.ui.activities.main.MainViewModel::class.java]
        assertEquals("a.txt", model.selectedItem!!.title)
    }

    /** The selection bar's delete without "permanently": the card's file goes to the trash, recorded with where it came from. */
    @Test
    fun aSelectedFileGoesToTheTrash() {
        val card = cardAtHome()
        openCard()
        row("a.txt").performLongClick()
        activity.findViewById<View>(R.id.imgDelete).performClick()
        // forGood = false sends the file to the trash instead of deleting it outright.
        Device.answerDelete(forGood = false)
        Device.settle { "a.txt" !in shownNames() }
        assertTrue(!File(card, "a.txt").exists())
        // The repository is read directly; first() takes the flow's current list.
        val store = app.data.repository.TrashRepositoryImpl(app.database.AppDatabase.getInstance(activity).trashDao())
        val entries = kotlinx.coroutines.runBlocking { store.get().first() }
        assertEquals(listOf(File(card, "a.txt").path), entries.map { it.originalPath })
        // The trashed copy still holds the "a" that cardAtHome wrote.
        assertEquals("a", File(entries.single().trashPath).readText())
    }

    /** More -> safe folder, once confirmed: the card's file leaves the card and is recorded in the safe folder. */
    @Test
    fun aSelectedFileGoesToTheSafeFolder() {
        val card = cardAtHome()
        openCard()
        row("a.txt").performLongClick()
        activity.findViewById<View>(R.id.imgMore).performClick()
        // The safe-folder option must be visible in the More menu for a card file before it is
        // tapped.
        assertTrue(activity.findViewById<View>(R.id.txtSelectionSafe).isShown)
        activity.findViewById<View>(R.id.txtSelectionSafe).performClick()
        Device.confirmYes()
        Device.settle { "a.txt" !in shownNames() }
        assertTrue(!File(card, "a.txt").exists())
        val store = app.data.repository.SafeFolderRepositoryImpl(app.database.AppDatabase.getInstance(activity).safeFolderDao())
        // A single record exists, keyed by the file's original path on the card.
        assertEquals(listOf(File(card, "a.txt").path), kotlinx.coroutines.runBlocking { store.get().first() }.map { it.originalPath })
    }

    /** The selection bar's share: a picked folder shares the files it holds. */
    @Test
    fun shareAFolderSharesTheFilesItHolds() {
        val card = cardAtHome()
        // With q.jpg added, Photos holds two files: p.jpg directly and q.jpg inside old.
        File(card, "Photos/old/q.jpg").writeBytes(ByteArray(10))
        openCard()
        // Called after the card is opened and before the share is started.
        Device.shareableCard(card)
        row("Photos").performLongClick()
        activity.findViewById<View>(R.id.imgShare).performClick()
        Device.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent wraps the send intent in EXTRA_INTENT, and the send intent is read
        // from there.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Two streams match the two files p.jpg and old/q.jpg; the old folder itself is not
        // counted.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
    }

    /** A copy out of OneDrive pasted on the card through the copy/move screens: downloaded into the card's folder, kept on OneDrive. */
    @Test
    fun copyOutOfOneDriveOntoTheCard() {
        // A OneDriveHost over a fresh temporary directory; plan.txt, written into its folder, is
        // the item the OneDrive screen lists.
        val onedrive = OneDriveHost(java.nio.file.Files.createTempDirectory("onedrive").toFile()).saveInApp()
        // The finally block stops the host and deletes the temporary directory even when an assert
        // fails.
        try {
            File(onedrive.folder, "plan.txt").writeText("plan")
            val card = cardAtHome()
            activity.findViewById<View>(R.id.btnCloud).performClick()
            Device.settle { activity.findViewById<View>(R.id.btnOneDrive) != null }
            activity.findViewById<View>(R.id.btnOneDrive).performClick()
            Device.settle { (Device.screen(activity) as? OneDriveFragment)?.adapter?.allItems?.isEmpty() == false }
            val drive = Device.screen(activity) as OneDriveFragment
            // Row 0 is picked, which is plan.txt, the only file in the host's folder.
            Device.pickRows(drive.binding!!.recyclerView, listOf(0))
            drive.binding!!.btnCopy.performClick()
            Device.settle { Device.screen(activity) is com.melvalio.example.presentation.copymove.CopyMoveFragment }
            activity.findViewById<View>(R.id.copyMoveSdCard).performClick()
            // The paste waits until the card screen is shown with isPickMode false and its rows
            // laid out.
            Device.settle { (Device.screen(activity) as? SdCardFragment)?.isPickMode == false && shownNames().isNotEmpty() }
            activity.findViewById<View>(R.id.copyMovePaste).performClick()
            Device.settle { "plan.txt" in shownNames() }
            assertEquals("plan", File(card, "plan.txt").readText())
            // The content arrives on the card unchanged and the source on OneDrive is still there,
            // so this was a copy, not a move.
            assertEquals("plan", File(onedrive.folder, "plan.txt").readText())
        } finally {
            onedrive.stop()
            onedrive.folder.deleteRecursively()
        }
    }
}
