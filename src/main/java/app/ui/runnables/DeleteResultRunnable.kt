/*
 * Runs the follow-up chosen by type on a target held as Any, cast to the class each branch needs.
 * Type 2 reports a finished delete on an InternalStorageFragment, type 3 ends selection mode on an
 * OthersFragment, and any value other than 0 to 3 passes the target to SSControl.d.
 */
package app.ui.runnables

import app.activity.makeGone
import app.utils.showToastMessage
import app.activity.withActivity
import app.animation.stopAnimation
import app.internalstorage.callbacks.DismissAndRefreshCallback
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.others.OthersFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.wxiwei.office.ss.control.SSControl
import app.binding.OthersFragmentBinding

class DeleteResultRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val player = target as androidx.media3.exoplayer.source.m_2
                // MultiTaskRunnable type 0 reads K: once it is true, D there can only be false.
                player.K = true
            }
            1 -> {
                com.applovin.impl.sdk.utils.t_2.g(target as com.applovin.impl.sdk.utils.t_2.a_2)
            }
            2 -> {
                val fragment = target as InternalStorageFragment
                fragment.progressAnimation?.stopAnimation()
                fragment.progressAnimation = null
                // selectedItem must be non-null here or !! throws, after the animation has already
                // been stopped.
                fragment.updateList(fragment.selectedItem!!)
                fragment.context?.showToastMessage(fragment.getString(R.string.successfully_delete))
                fragment.withActivity(DismissAndRefreshCallback(fragment))
            }
            3 -> {
                val fragment = target as OthersFragment
                OthersFragment.currentSelection = null
                fragment.viewModel().isSelectionMode.i(false)
                fragment.viewModel().selectedFiles.clear()
                fragment.viewModel().selectedPositions.clear()
                // With a null binding the ?. calls skip hiding both menus; the selection state
                // above is reset either way.
                val binding = fragment.binding as OthersFragmentBinding?
                binding?.audioMenuLayout?.makeGone()
                binding?.selectionMenuLayout?.root?.makeGone()
            }
            else -> SSControl.d(target as SSControl)
        }
    }
}
