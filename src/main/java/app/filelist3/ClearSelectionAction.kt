/*
 * Runs when the selection cab is destroyed and resets all the selection state that ActionModeSetup
 * and SelectAllMenuListener build: the static selection bar, stored positions, item flags, the
 * action strip, the more menu and the fragment's mode fields.
 */
package app.filelist3

import com.afollestad.materialcab.attached.AttachedCab
import app.activity.makeGone
import app.binding.FtpBinding
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.ftpserver.FTPServerFragment

class ClearSelectionAction(
    private val fragment: FTPServerFragment
) : (AttachedCab) -> Boolean {

    override fun invoke(it: AttachedCab): Boolean{
        val binding = fragment.binding as FtpBinding?

        AudiosFragment.selectionBar = null
        fragment.selectedPositions.clear()

        fragment.adapter.apply {
            filteredItems.forEach { it.isSelected = false }
            notifyDataSetChanged()
        }
        binding?.actions?.root?.let { makeGone(it) }
        binding?.moreMenuLayout?.root?.let { makeGone(it) }
        fragment.isSelectionMode = false
        fragment.actionMode = null
        // Returning true lets the cab's destroy go ahead.
        return true
    }
}
