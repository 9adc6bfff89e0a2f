/*
 * Runnable that pushes a progress pair to the copy dialog of an audios fragment (caseId 0) or a
 * recent fragment (any other caseId). The first value is the size given at construction, and the
 * second is the length in bytes of the item's file.
 */
package app.ui.listeners

import androidx.fragment.app.Fragment

import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.recent.RecentFragment

import app.cloud.AudioItem
import app.cloud.RecentItem

import java.io.File

// Reports copy progress together with the item's file size to the fragment's copy dialog.
class SizeReportTask2(private val fragment: Fragment, private val size: Double, private val item: Any?, private val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val audiosFragment = fragment as AudiosFragment
                val audioItem = item as AudioItem
                val copyFileDialog = audiosFragment.copyFileDialog
                if (copyFileDialog != null) {
                    // File.length returns 0 for a missing file, and a null path throws from !!.
                    // Without an open dialog the update is skipped.
                    copyFileDialog.updateProgress(Pair(size, File(audioItem.path!!).length()))
                    return
                }
                return
            }
            else -> {
                val recentFragment = fragment as RecentFragment
                val recentItem = item as RecentItem
                val copyFileDialog = recentFragment.copyFileDialog
                if (copyFileDialog != null) {
                    copyFileDialog.updateProgress(Pair(size, File(recentItem.path!!).length()))
                    return
                }
                return
            }
        }
    }
}
