/*
 * Dispatches on an action code to one of five unrelated click behaviours, casting target to the
 * screen each code expects. These are hiding the FTP more menu, opening the SD card screen,
 * copying SD card selections, running a file task on several search results, and toggling the
 * audio player's extra view. Every code other than 0 to 3 falls to the audio player branch.
 */
package app.filelist3

import android.view.View
import app.activity.logFirebaseEvent
import app.activity.makeGone
import app.activity.runFileTask
import com.afollestad.materialcab.attached.destroy
import app.binding.FtpBinding
import app.utils.showToast
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.home.HomeFragment
import com.melvalio.example.presentation.home.HomeFragmentDirections
import com.melvalio.example.presentation.sdcard.SdCardFragment
import com.melvalio.example.presentation.sdcard.SdCardFragmentDirections
import com.melvalio.example.presentation.search.SearchFragment
import com.melvalio.example.presentation.ui.activities.audioplayer.AudioPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

class NavigationClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> { // hide the more menu
                val frag = target as FTPServerFragment
                (frag.binding as FtpBinding?)?.moreMenuLayout?.root?.makeGone()
            }
            1 -> { // sdBtnClick
                val frag = target as HomeFragment
                // When the card is not ready, only a toast is shown and no navigation happens.
                if (frag.sdCardReady) {
                    frag.activity?.logFirebaseEvent("Home_SD_CARD_btn_clicked", "")
                    val action = HomeFragmentDirections.actionHomeFragmentToSdCardFragment()
                    frag.navigate(action)
                } else {
                    frag.context?.showToast(0, frag.getString(R.string.sd_card_not_available))
                }
            }
            2 -> { // copy the selected items
                val fragment = target as SdCardFragment
                val selectedItems = fragment.adapter().selectedFiles()

                if (selectedItems.isNotEmpty()) {
                    // Save selected files in shared view model
                    fragment.mainViewModel.selectedFiles = ArrayList(selectedItems)
                    fragment.mainViewModel.isCopy = true
                    // The action mode is ended and its reference cleared before leaving, so no
                    // selection mode stays open behind the new screen.
                    fragment.actionMode?.destroy()
                    fragment.actionMode = null

                    // Navigate to the copy destination graph
                    val action = SdCardFragmentDirections.actionSdCardFragmentToCopyNavGraph()
                    fragment.navigate(action)
                }
            }
            3 -> { // onMultipleFilesSelectedToOpen
                val fragment = target as SearchFragment
                // searchedAdapter must be set when this runs; the !! throws otherwise.
                val selectedFiles = fragment.searchedAdapter?.getSelectedFiles()!!

                if (selectedFiles.size > 0) {
                    // Entries with a null path are dropped, so the path list can be shorter than
                    // the selection.
                    val paths = ArrayList(selectedFiles.mapNotNull { it.path })
                    fragment.activity?.runFileTask(paths)
                    fragment.pendingOperation?.destroy()

                    fragment.pendingOperation = null
                }
            }
            else -> { // audio player controls
                val activity = target as AudioPlayerActivity
                // Pending handler messages with what = 1 are removed before the controls are shown
                // and the extra view is toggled.
                activity.handler?.removeMessages(1)
                activity.showControls(true)
                activity.toggleMoreView()
            }
        }
    }
}
