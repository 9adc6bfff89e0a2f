/*
 * Handles clicks for several screens with one View.OnClickListener class, where the integer action
 * picks the behaviour and target is cast to the type that behaviour needs. Values 0 to 5 each map
 * to a fixed screen, and any other value finishes ClearDataActivity. If target's type does not
 * match action, the cast throws ClassCastException when the click happens, so each creator must
 * pair them correctly.
 */
package app.copymove.callbacks

import android.view.View
import app.activity.logFirebaseEvent
import app.activity.withActivity
import app.binding.SdCardFragmentBinding
import app.home.callbacks.ExitAction
import app.search.clicks.ZipShareAction
import com.melvalio.example.presentation.copymove.CopyMoveFragment
import com.melvalio.example.presentation.dialog.ConfirmationDialog
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.musicplayer.MusicPlayerFragment
import com.melvalio.example.presentation.premium.PremiumFragment
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.cleardata.ClearDataActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import instasaver.videodownloader.photodownloader.repost.view.widgets.ContentViewDialog

// Shared click listener; `action` selects which handler runs on `target`.
class ClickHandler(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Reset the copy/move state, then close the fragment
                val fragment = target as CopyMoveFragment
                val model = fragment.mainViewModel()
                // The selected files and folders are replaced with new empty lists rather than
                // cleared in place.
                model.selectedFiles = ArrayList()
                model.selectedFolders = ArrayList()
                // Each nullable collection is cleared before being set to null, so any other
                // reference to the same list also sees it empty.
                model.fileEntries?.clear()
                model.fileEntries = null
                model.selectedCount = 0
                model.selectionItems?.clear()
                model.selectionItems = null
                model.pendingFiles?.clear()
                model.pendingFiles = null
                // The fragment closes only after the shared view model has been reset, so the next
                // copy/move starts with no selection.
                fragment.close()
            }
            1 -> {
                // Tap-to-exit
                val fragment = target as HomeFragment
                // The event is logged with an empty second argument before the exit action runs.
                fragment.activity?.logFirebaseEvent("Exit_tap_to_exit_btn_clicked", "")
                fragment.withActivity(ExitAction)
            }
            2 -> {
                // Toggle playback
                val fragment = target as MusicPlayerFragment
                // The player's last reported state decides: playing pauses, anything else plays.
                if (fragment.isPlaying)
                    fragment.pauseMusic()
                else
                    fragment.playMusic()
            }
            3 -> {
                // Show the premium details dialog
                val fragment = target as PremiumFragment
                // A failure while loading strings or showing the dialog is caught and printed, so
                // the click never crashes the screen.
                try {
                    val title = fragment.getString(R.string.one_time_detail)
                    val message = fragment.getString(R.string.premium_details)
                    // Title, description and callback go into ContentViewDialog's shared fields
                    // before the instance is created and shown.
                    ContentViewDialog.title = title
                    ContentViewDialog.description = message
                    ContentViewDialog.callback = PremiumFragment.PremiumCallback
                    println("ContentDialogLogs: getInstance dialog - $title")
                    val dialog = ContentViewDialog()
                    dialog.show(fragment.childFragmentManager, "SubscribeDetails")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                // Clear the text field
                val binding = target as SdCardFragmentBinding
                binding.edtSearch.setText("")
            }
            5 -> {
                // Ask before compressing the selected files
                val fragment = target as SearchFragment
                // The double-bang throws NullPointerException if the adapter is missing or returns
                // null.
                val selected = fragment.searchedAdapter?.getSelectedFiles()!!
                // With nothing selected, the tap does nothing and no dialog appears.
                if (selected.isNotEmpty()) {
                    ConfirmationDialog.title = fragment.getString(R.string.confirmation)
                    ConfirmationDialog.message = fragment.getString(R.string.are_you_sure_to_compress_these_files)
                    // The confirmation callback gets both the fragment and the selected list, so
                    // confirming compresses exactly these files.
                    ConfirmationDialog.callback = ZipShareAction(fragment, selected)
                    ConfirmationDialog().show(fragment.childFragmentManager, "")
                }
            }
            else -> {
                // Any unmatched action value, negative ones included, reaches this branch.
                val activity = target as ClearDataActivity
                activity.finish()
            }
        }
    }
}
