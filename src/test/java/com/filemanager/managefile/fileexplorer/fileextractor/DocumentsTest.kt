/*
 * Robolectric tests that drive the app through MainActivity the way a returning user would. home()
 * empties the storage root, writes report.pdf (two 200 x 300 pages) and notes.txt under Documents
 * and plan.docx under Work, calls MediaIndex.install and starts the app past the splash.
 * openDocuments then taps the Documents button. page() turns the screen's pager to its All list
 * (index 0) or Folders list (index 1) and returns that page's RecyclerView. Rows are addressed by
 * adapter position, so each list's expected layout decides which document a number means. PDF
 * tests swap in DevicePdfRenderer, and the print test collects jobs through DevicePrintService.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.presentation.docviewer.DocViewerFragment
import com.melvalio.example.presentation.documents.DocumentsFragment
import com.melvalio.example.presentation.documents.allfolder.AllDocFolderFragment
import com.melvalio.example.presentation.pdfviewer.PDFViewerFragment
import com.melvalio.example.presentation.ui.activities.main.MainActivity
import app.binding.DocumentListItemBinding
import app.model.DocType
import documents.DocHeaderViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The qualifier gives a screen 1000 dp tall; the tests reach rows up to position 5 through
 * findViewHolderForAdapterPosition, which returns only rows that are laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DocumentsTest {

    /**
     * Storage root of the current test, set by home(); the trash, delete, zip, rename and print
     * checks resolve their paths against it.
     */
    private lateinit var root: File

    /** Home of a returning user with a PDF and a text file in Documents and a docx in Work. */
    private fun home(): MainActivity {
        // Everything under the root is deleted first, so the lists show only the three documents
        // written here and the zip test's single() finds one zip.
        root = Device.mountStorage().also { r -> r.listFiles()?.forEach { it.deleteRecursively() } }
        File(root, "Documents").mkdirs()
        File(root, "Work").mkdirs()
        Documents.pdf(File(root, "Documents/report.pdf"), pages = 2)
        File(root, "Documents/notes.txt").writeText("Buy milk\nCall Anna")
        Documents.docx(File(root, "Work/plan.docx"), "Quarterly plan", "Hire two people")
        MediaIndex.install(root)
        Device.returningUser()
        val activity = Device.launch().get()
        Device.passSplash()
        return activity
    }

    private fun openDocuments(activity: MainActivity): DocumentsFragment {
        activity.findViewById<View>(R.id.btnDocuments).performClick()
        // A fixed 50 rounds, each 20 ms of real sleep for background threads plus 100 ms of looper
        // time: about 1 s of wall time and 5 s of simulated time pass even if the screen is ready
        // sooner. The cast fails if another screen shows.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return Device.screen(activity) as DocumentsFragment
    }

    private fun page(documents: DocumentsFragment, index: Int): RecyclerView {
        // The page is turned and the looper idled before the lookup, so that page's fragment and
        // its list exist.
        documents.binding!!.viewPager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        return (documents.pagerAdapter!!.getFragmentAt(index) as AllDocFolderFragment).binding!!.recyclerView
    }

    /**
     * Drops any text containing a slash or ending in B or M. On the All list each header and each
     * document then leaves one text, so a name's index here equals its adapter position, which the
     * pick helper relies on.
     */
    private fun names(list: RecyclerView) = Device.texts(list).filter { !it.contains('/') && !it.endsWith("B") && !it.endsWith("M") }

    @Test
    fun documentsByNameAndByFolderWithTheirTypes() {
        val documents = openDocuments(home())
        val all = page(documents, 0)
        // All sorts by name across folders, with a letter header before each group: N 0, notes.txt
        // 1, P 2, plan.docx 3, R 4, report.pdf 5. The other tests use these positions.
        assertEquals(listOf("N", "notes.txt", "P", "plan.docx", "R", "report.pdf"), names(all))
        val notes = all.findViewHolderForAdapterPosition(1) as DocHeaderViewHolder
        // The icon and card colour come from DocType.TXT; createdFromResId tells which drawable
        // resource the image was made from.
        assertEquals(DocType.TXT.iconRes, shadowOf(notes.binding.thumbnailImage.drawable).createdFromResId)
        assertEquals(documents.resources.getColor(DocType.TXT.colorRes, null), notes.binding.folderCard.cardBackgroundColor.defaultColor)

        val folders = page(documents, 1)
        // Folders groups by containing folder, name first: Documents 0, notes.txt 1, report.pdf 2,
        // Work 3, plan.docx 4.
        assertEquals(listOf("Documents", "notes.txt", "report.pdf", "Work", "plan.docx"), names(folders))
    }

    /**
     * Long press and taps pick documents: the action bar counts them, back closes it; picked from
     * the bar, a document goes to the trash, another is deleted, the last is zipped.
     */
    @Test
    fun theSelectionBarTrashesDeletesAndZips() {
        val activity = home()
        val documents = openDocuments(activity)
        val bar = documents.binding!!.docMenuLayout
        // Reads the title of the one Toolbar that is a direct child of the screen's root; single()
        // fails if there is none or more than one.
        val cabTitle = { (0 until documents.binding!!.root.childCount).map { documents.binding!!.root.getChildAt(it) }
            .filterIsInstance<androidx.appcompat.widget.Toolbar>().single().title.toString() }
        // A long press on notes.txt (position 1) starts the selection, and a tap adds plan.docx
        // (position 3).
        Device.pickRows(page(documents, 0), listOf(1, 3))
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("2 Selected", cabTitle())
        // Back ends the selection: the bar is hidden and the action mode cleared, while the
        // Documents screen keeps showing.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, bar.visibility)
        assertTrue(DocumentsFragment.actionMode == null && Device.screen(activity) === documents)

        // Each pick starts a fresh single selection on the current All list. It finds the row by
        // the name's index in names(), presses one of the bar's actions and confirms the
        // ConfirmationDialog.
        val pick = { name: String, action: Int ->
            val list = page(documents, 0)
            Device.longPressRow(list, names(list).indexOf(name))
            bar.findViewById<View>(action).performClick()
            Device.confirmYes()
        }
        pick("notes.txt", R.id.txtTrash)
        Device.settle { names(page(documents, 0)) == listOf("P", "plan.docx", "R", "report.pdf") }
        // The trashed file sits under File Manager/.Trash with a dot before its name; a .nomedia
        // file there is left out of the check.
        assertEquals(listOf(".notes.txt"), File(root, "File Manager/.Trash").list()!!.filter { it != ".nomedia" })
        // Delete removes the file from disk, not only its row, and after each action the bar is
        // hidden again.
        pick("plan.docx", R.id.txtDelete)
        Device.settle { names(page(documents, 0)) == listOf("R", "report.pdf") }
        assertFalse(File(root, "Work/plan.docx").exists())
        assertEquals(View.GONE, bar.visibility)
        pick("report.pdf", R.id.txtZip)
        // A zip counts only once ZipFile can open it, which needs the central directory written at
        // the archive's end; a half-written file fails inside runCatching and the wait goes on.
        Device.settle { root.listFiles()!!.any { it.extension == "zip" && runCatching { java.util.zip.ZipFile(it).close() }.isSuccess } }
        val zip = root.listFiles()!!.single { it.extension == "zip" }
        // The archive holds report.pdf alone, under its plain name at the top level.
        assertEquals(listOf("report.pdf"), java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        assertEquals(View.GONE, bar.visibility)
    }

    /** Documents picked on the All page show picked when the Folders page is turned to. */
    @Test
    fun thePickedDocumentsShowPickedOnTheOtherPage() {
        val documents = openDocuments(home())
        Device.pickRows(page(documents, 0), listOf(1, 3))
        val folders = page(documents, 1)
        val mark = { row: Int -> shadowOf((folders.findViewHolderForAdapterPosition(row) as DocHeaderViewHolder).binding.selectedIcon.drawable).createdFromResId }
        // Rows 1, 2 and 4 of Folders are notes.txt, report.pdf and plan.docx. The two picked on
        // All (positions 1 and 3) show selected; report.pdf does not.
        assertEquals(listOf(R.drawable.ic_selected, R.drawable.ic_unselected, R.drawable.ic_selected), listOf(1, 2, 4).map(mark))
    }

    @Test
    fun anOfficeDocumentOpensWithItsText() {
        val activity = home()
        Device.tapRow(page(openDocuments(activity), 0), 3)
        val viewer = Device.screen(activity) as DocViewerFragment
        assertEquals("plan.docx", viewer.binding!!.toolbar.title)
        // Both paragraphs arrive as one text with a line break between them, the container's only
        // visible text.
        assertEquals(listOf("Quarterly plan\nHire two people"), Device.texts(viewer.binding!!.docContainer))

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Back returns to Documents, where position 1 opens notes.txt in the same viewer, showing
        // its two lines.
        Device.tapRow(page(Device.screen(activity) as DocumentsFragment, 0), 1)
        val text = Device.screen(activity) as DocViewerFragment
        assertEquals(listOf("Buy milk\nCall Anna"), Device.texts(text.binding!!.docContainer))
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun aPdfOpensInThePdfViewerWithItsPages() {
        val activity = home()
        // Position 5 on All is report.pdf; DevicePdfRenderer counts its two /Page objects, hence
        // the counter 1 / 2.
        Device.tapRow(page(openDocuments(activity), 0), 5)
        val viewer = Device.screen(activity) as PDFViewerFragment
        val screen = viewer.binding!!
        assertEquals("report.pdf", screen.toolbar.title)
        assertEquals("1 / 2", screen.titleText.text.toString())
        // The banner's request fails here (no ad network): its placeholder goes and no banner shows.
        assertEquals(View.GONE, screen.includedHeader.root.visibility)
        assertEquals(0, screen.includedContent.frameContainer.childCount)
        val first = (screen.pdfView.findViewHolderForAdapterPosition(0)!!.itemView as ImageView).drawable as BitmapDrawable
        // Drawn at the view's width, in the page's 2:3 proportions.
        assertEquals(screen.pdfView.width, first.bitmap.width)
        // A 200 x 300 page drawn at the view's width w is w * 300 / 200 = 1.5 w tall; the 1 px
        // tolerance allows for rounding.
        assertEquals((screen.pdfView.width * 1.5).toDouble(), first.bitmap.height.toDouble(), 1.0)
        // The shadow paints the sheet white with only a 1 px black frame, so the centre pixel is
        // white.
        assertEquals(Color.WHITE, first.bitmap.getPixel(first.bitmap.width / 2, first.bitmap.height / 2))

        // jumpTo takes a zero-based index, so 1 is the second page and the counter reads 2 / 2.
        screen.pdfView.jumpTo(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 / 2", screen.titleText.text.toString())
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun aDamagedPdfSaysItCantBeOpened() {
        val activity = home()
        // The file is overwritten after launch but before it is opened. With no %PDF header the
        // shadow's constructor throws IOException, and the viewer shows its cannot-open text with
        // no pages.
        File(root, "Documents/report.pdf").writeText("not a pdf")
        Device.tapRow(page(openDocuments(activity), 0), 5)
        val screen = (Device.screen(activity) as PDFViewerFragment).binding!!
        assertEquals(activity.getString(R.string.pdf_cannot_open), screen.titleText.text.toString())
        assertEquals(0, screen.pdfView.pageCount)
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun aPdfRowShowsItsFirstPageCachedAsPng() {
        val activity = home()
        page(openDocuments(activity), 0)
        val pdf = File(root, "Documents/report.pdf")
        // The thumbnail cache mirrors the PDF's absolute path under the app's files folder, with
        // .png added.
        val cached = File(activity.filesDir.absolutePath + pdf.path + ".png")
        // Up to 150 rounds of 20 ms sleep plus an idle, about 3 s, ending early once the file
        // exists.
        repeat(150) { if (!cached.exists()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(cached.exists())
        val thumbnail = android.graphics.BitmapFactory.decodeFile(cached.path)
        // Page 0, 200 x 300 points, is drawn at that size (under the 300 px bound, no scaling).
        assertEquals(200, thumbnail.width)
        assertEquals(300, thumbnail.height)
    }

    /** Opens report.pdf from the documents list and picks row of its toolbar's more sheet. */
    private fun pdfMenu(activity: MainActivity, row: Int): PDFViewerFragment {
        // Opens report.pdf (position 5), then the toolbar's more item. That shows one
        // PDFMenuBottomSheet among the viewer's child fragments, and the row is clicked in the
        // sheet's own view.
        Device.tapRow(page(openDocuments(activity), 0), 5)
        val viewer = Device.screen(activity) as PDFViewerFragment
        viewer.binding!!.toolbar.menu.performIdentifierAction(R.id.btnPDFMore, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = viewer.childFragmentManager.fragments.single { it is PDFMenuBottomSheet }
        sheet.requireView().findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return viewer
    }

    /** Types text into the latest dialog's field and presses its positive button. */
    private fun answer(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's input has the id actionNewPlaylist; the text is set before the positive
        // button is pressed.
        dialog.findViewById<EditText>(R.id.actionNewPlaylist)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun thePdfMenuGoesToTheTypedPage() {
        val viewer = pdfMenu(home(), R.id.txtGoToPage)
        // Typing 2 lands on the second page: the counter is one-based and pdfView.currentPage is
        // zero-based.
        answer("2")
        assertEquals("2 / 2", viewer.binding!!.titleText.text.toString())
        assertEquals(1, viewer.binding!!.pdfView.currentPage)
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun thePdfMenuShowsTheDocumentsDetails() {
        pdfMenu(home(), R.id.txtInfo)
        var name: TextView? = null
        // The details dialog's name field can still be empty when the dialog appears, so the field
        // is looked up again each round until it holds text.
        Device.settle { name = ShadowDialog.getLatestDialog()?.findViewById(R.id.tvFileName); name?.text?.isNotEmpty() == true }
        assertEquals("report.pdf", name!!.text.toString())
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class, CompletingMediaScanner::class])
    fun thePdfMenuRenamesTheDocumentKeepingItsExtension() {
        val viewer = pdfMenu(home(), R.id.txtRename)
        // Only the base name is typed; the wait needs both the file on disk and the toolbar title
        // to read annual.pdf, with the extension kept.
        answer("annual")
        Device.settle { File(root, "Documents/annual.pdf").exists() && viewer.binding!!.toolbar.title == "annual.pdf" }
        assertTrue(File(root, "Documents/annual.pdf").exists())
        assertFalse(File(root, "Documents/report.pdf").exists())
        assertEquals("annual.pdf", viewer.binding!!.toolbar.title)
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun nightModeFromThePdfMenuIsKeptAndRedrawsThePages() {
        val viewer = pdfMenu(home(), R.id.switchNight)
        // The choice is stored under pdf_night_mode in PreferenceStore and applied to the open
        // view at once.
        assertTrue(PreferenceStore.preferences.getBoolean("pdf_night_mode", false))
        assertTrue(viewer.binding!!.pdfView.isNightMode)
    }

    @Test
    fun theOfficeViewersToolbarShowsTheDocumentsDetails() {
        val activity = home()
        Device.tapRow(page(openDocuments(activity), 0), 3)
        val viewer = Device.screen(activity) as DocViewerFragment
        // Here the more item leads straight to a dialog holding the file's name, with no menu
        // sheet in between.
        viewer.binding!!.toolbar.menu.performIdentifierAction(R.id.btnPDFMore, 0)
        var name: TextView? = null
        Device.settle { name = ShadowDialog.getLatestDialog()?.findViewById(R.id.tvFileName); name?.text?.isNotEmpty() == true }
        assertEquals("plan.docx", name!!.text.toString())
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class, DevicePrintService::class])
    fun thePdfMenuSendsTheDocumentToThePrintService() {
        // jobs is a companion list that lives for the whole process, so it is emptied before
        // exactly one job is expected.
        DevicePrintService.jobs.clear()
        pdfMenu(home(), R.id.txtPrint)
        val (name, adapter) = DevicePrintService.jobs.single()
        assertEquals("report.pdf", name)
        // What the print service receives is the PDF's own bytes.
        val out = File(root, "printed.pdf")
        val fd = android.os.ParcelFileDescriptor.open(out, android.os.ParcelFileDescriptor.MODE_CREATE or android.os.ParcelFileDescriptor.MODE_WRITE_ONLY)
        var pages: Array<out android.print.PageRange>? = null
        // onWrite is called directly with all pages and no cancellation signal, and the callback
        // records the ranges reported as written. The checks run straight after the call, so they
        // rely on the write finishing before onWrite returns.
        adapter.onWrite(arrayOf(android.print.PageRange.ALL_PAGES), fd, null, object : android.print.PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(written: Array<out android.print.PageRange>) { pages = written }
        })
        fd.close()
        assertEquals(android.print.PageRange.ALL_PAGES, pages!!.single())
        // The printed output equals the stored PDF byte for byte.
        assertTrue(out.readBytes().contentEquals(File(root, "Documents/report.pdf").readBytes()))
    }

    @Test
    @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
    fun theViewersBackArrowsReturnToTheDocumentsWhenNoAdIsLoaded() {
        val activity = home()
        Device.tapRow(page(openDocuments(activity), 0), 5)
        val pdf = (Device.screen(activity) as PDFViewerFragment).binding!!.toolbar
        (0 until pdf.childCount).map { pdf.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Device.screen(activity) is DocumentsFragment)

        // The same holds for the office viewer, opened on plan.docx (position 3).
        Device.tapRow(page(Device.screen(activity) as DocumentsFragment, 0), 3)
        val doc = (Device.screen(activity) as DocViewerFragment).binding!!.toolbar
        (0 until doc.childCount).map { doc.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Device.screen(activity) is DocumentsFragment)
    }
}
