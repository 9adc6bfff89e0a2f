/*
 * Shows ConfirmationDialog on a launched activity with a title, a message and a callback that
 * records each answer. It then checks the message view, clicks yes, and expects exactly one true
 * answer and a closed dialog.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.os.Looper
import android.view.View
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfirmationDialogTest {

    @Test
    fun yesClosesTheDialogAndAnswersTrue() {
        Device.mountStorage()
        val activity = Device.launch().get()
        val answers = mutableListOf<Boolean>()

        ConfirmationDialog.newInstance("Delete", "Delete 2 files?") { answers.add(it) }
            .show(activity.supportFragmentManager, "")
        // The dialog fragment is built through the main looper; without idling, no dialog exists
        // to read yet.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete 2 files?", dialog.findViewById<android.widget.TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<View>(R.id.btnYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), answers)
        assertFalse(dialog.isShowing)
    }
}
