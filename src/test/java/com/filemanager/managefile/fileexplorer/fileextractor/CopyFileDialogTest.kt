/*
 * Checks CopyFileDialog's progress views and its cancel button on a launched activity. A count and
 * file name given before the dialog is drawn must still appear, a byte progress sets the percent,
 * and cancel must call the callback once and close the dialog.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melvalio.example.presentation.dialog.CopyFileDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CopyFileDialogTest {

    @Test
    fun showsCountAndPercentAndCancelRunsTheCallback() {
        Device.mountStorage()
        val activity = Device.launch().get()
        var cancelled = 0

        val progress = CopyFileDialog.newInstance("Copy") { cancelled++ }
        progress.show(activity.supportFragmentManager, "")
        // Before the dialog is drawn: kept and shown once it is.
        progress.updateProgress(2 to 5, "b.pdf")
        shadowOf(Looper.getMainLooper()).idle()
        // 512 of 2048 bytes is a quarter, shown as 25%.
        progress.updateProgress(Pair(512.0, 2048L))

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("b.pdf", dialog.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("2/5", dialog.findViewById<TextView>(R.id.countText).text.toString())
        assertEquals("25%", dialog.findViewById<TextView>(R.id.percentText).text.toString())

        dialog.findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Counted rather than flagged, so a second call would fail the check.
        assertEquals(1, cancelled)
        assertFalse(dialog.isShowing)
    }
}
