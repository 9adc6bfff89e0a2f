/*
 * Robolectric tests that hand the app a file from another app as a VIEW intent and follow it to
 * the viewer screen. viewIntent wraps a file in a FileProvider content URI with read permission.
 * open resolves that intent to its single handler, runs the splash activity, and returns the
 * intent the splash started. Each test then builds the started viewer from that intent and checks
 * its toolbar title, its page counter or its document text.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.melvalio.example.presentation.ui.activities.docviewer.DocViewerActivity
import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity
import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.melvalio.example.presentation.bottomsheet.PDFMenuBottomSheet
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The Config line installs DevicePdfRenderer and its Page as Robolectric shadows for every test in
 * this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])
class OpenFromAnotherAppTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Another app's VIEW intent for a file, handed over as a content URI it lets this app read. */
    private fun viewIntent(file: File, type: String): Intent {
        // The authority must match a FileProvider the app declares. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", file)
        return Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** The system starts the app's activity that takes the intent; it splashes and opens a viewer. */
    private fun open(view: Intent): Intent {
        // single() throws when no activity or more than one activity resolves the intent, so this
        // also checks that the app has exactly one handler.
        val handler = app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name
        assertEquals(EvtaTraActivity::class.java.name, handler)
        val splash = Robolectric.buildActivity(EvtaTraActivity::class.java, view).setup().get()
        // Advancing the paused main looper's clock by two seconds runs any splash work posted with
        // a delay up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent from the shadow's queue and returns null if
        // nothing was started. Callers dereference its component with !!.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aPdfOpensInThePdfViewer() {
        val root = Device.mountStorage()
        val pdf = Documents.pdf(File(root, "Download/menu.pdf").apply { parentFile!!.mkdirs() }, pages = 3)
        val next = open(viewIntent(pdf, "application/pdf"))
        assertEquals(PDFViewerActivity::class.java.name, next.component!!.className)

        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, next).setup().get()
        // Runs work the viewer posted to the main thread, so the page count and counter are read
        // after loading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("menu.pdf", viewer.binding.toolbar.title)
        assertEquals(3, viewer.binding.pdfView.pageCount)
        // The counter shows the one-based current page over the page count, so a fresh three-page
        // file reads "1 / 3".
        assertEquals("1 / 3", viewer.binding.titleText.text.toString())
    }

    @Test
    fun aWordDocumentOpensInTheOfficeViewer() {
        val root = Device.mountStorage()
        val docx = Documents.docx(File(root, "Download/letter.docx").apply { parentFile!!.mkdirs() }, "Dear Sam,", "See you soon.")
        val next = open(viewIntent(docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
        assertEquals(DocViewerActivity::class.java.name, next.component!!.className)

        val viewer = Robolectric.buildActivity(DocViewerActivity::class.java, next).setup().get()
        assertEquals("letter.docx", viewer.binding.toolbar.title)
        // Expects a single text entry holding both paragraphs, joined by a newline.
        assertEquals(listOf("Dear Sam,\nSee you soon."), Device.texts(viewer.binding.docContainer))
    }

    @Test
    fun theOpenedPdfsMenuGoesToTheTypedPage() {
        val root = Device.mountStorage()
        val pdf = Documents.pdf(File(root, "Download/menu.pdf").apply { parentFile!!.mkdirs() }, pages = 3)
        val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, open(viewIntent(pdf, "application/pdf"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // performIdentifierAction fires the toolbar item as if it were tapped.
        viewer.binding.toolbar.menu.performIdentifierAction(R.id.btnPDFMore, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // single throws if the bottom sheet is missing or added twice.
        val sheet = viewer.supportFragmentManager.fragments.single { it is PDFMenuBottomSheet }
        sheet.requireView().findViewById<View>(R.id.txtGoToPage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Page 3 of 3 is typed into the dialog's input field, so confirming should move the
        // counter from "1 / 3" to "3 / 3".
        dialog.findViewById<EditText>(R.id.actionNewPlaylist)!!.setText("3")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3 / 3", viewer.binding.titleText.text.toString())
    }
}
