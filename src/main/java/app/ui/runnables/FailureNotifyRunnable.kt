/*
 * Runs a follow-up chosen by type on a target held as Any, cast to the class each branch needs.
 * Type 3 is the failure side of SafeFolderSuccessRunnable's DownloadFragment branch, and type 4
 * only shows a toast. Type 5 repeats the selection reset of DeleteResultRunnable type 3, and any
 * other value passes the target to SSControl.a.
 */
package app.ui.runnables

import app.activity.makeGone
import app.utils.showToastMessage
import app.activity.withActivity
import app.download.callbacks.FragmentSafeFolderFailureCallback
import app.utils.showTopToast
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.ss.control.SSControl
import app.binding.OthersFragmentBinding

class FailureNotifyRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val player = target as androidx.media3.exoplayer.source.m_2
                if (!player.V) {
                    val callback = player.q
                    callback.h(player)
                }
            }
            1 -> com.applovin.impl.sdk.o_2.a(target as com.applovin.impl.sdk.o_2)
            2 -> com.applovin.impl.sdk.utils.t_2.e(target as com.applovin.impl.sdk.utils.t_2.a_2)
            3 -> {
                val fragment = target as DownloadFragment
                // Unlike the success branch, this one neither stops progressAnimation nor calls
                // updateList. It still calls a(null) on operationJob and clears the field so a
                // later run skips it.
                fragment.withActivity(FragmentSafeFolderFailureCallback(fragment))
                fragment.operationJob?.a(null)
                fragment.operationJob = null
                fragment.context?.showToastMessage(fragment.getString(R.string.failed_to_add_in_safe_folder))
            }
            4 -> {
                val fragment = target as InternalStorageFragment
                fragment.context?.showTopToast(0, fragment.getString(R.string.android_folder_or_file_can_t_add_to_trash))
            }
            5 -> {
                val fragment = target as OthersFragment
                OthersFragment.currentSelection = null
                fragment.viewModel().isSelectionMode.i(false)
                fragment.viewModel().selectedFiles.clear()
                fragment.viewModel().selectedPositions.clear()
                val binding = fragment.binding as OthersFragmentBinding?
                if (binding != null) {
                    binding.audioMenuLayout.makeGone()
                    binding.selectionMenuLayout.root.makeGone()
                }
            }
            else -> SSControl.a(target as SSControl)
        }
    }
}
