/*
 * Pushes a progress pair of count over selection size into a copy dialog. Kind 0 uses
 * AudiosFragment.copyDialog and any other kind uses ImagesFragment.copyFileDialog; nothing happens
 * when that dialog is null.
 */
package app.ui.listeners

import com.melvalio.example.core.base.BaseFragmentForTransition
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.images.ImagesFragment

class SelectionCountUpdater(
    private val host: BaseFragmentForTransition<*>,
    private val count: Int,
    private val selectedItems: ArrayList<*>,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = host as AudiosFragment
                val copyFileDialog = fragment.copyDialog
                if (copyFileDialog != null) {
                    // Only the counts are passed here, so count 3 with four selected items gives
                    // Pair(3, 4).
                    copyFileDialog.updateProgress(Pair(count, selectedItems.size))
                }
            }
            else -> {
                val fragment = host as ImagesFragment
                val copyFileDialog = fragment.copyFileDialog
                if (copyFileDialog != null) {
                    copyFileDialog.updateProgress(Pair(count, selectedItems.size))
                }
            }
        }
    }
}
