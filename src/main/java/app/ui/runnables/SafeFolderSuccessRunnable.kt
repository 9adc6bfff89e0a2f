/*
 * Runs a success follow-up chosen by type: type 0 calls z() on an m_2, type 1 passes a t_2.a_2 to
 * t_2.i, and any other value finishes a safe folder add on a DownloadFragment.
 */
package app.ui.runnables

import app.utils.showToastMessage
import app.activity.withActivity
import app.animation.stopAnimation
import app.download.callbacks.FragmentSafeFolderCallback
import com.melvalio.example.presentation.downloads.DownloadFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

class SafeFolderSuccessRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val player = target as androidx.media3.exoplayer.source.m_2
                player.z()
            }
            1 -> {
                val task = target as com.applovin.impl.sdk.utils.t_2.a_2
                com.applovin.impl.sdk.utils.t_2.i(task)
            }
            else -> {
                val fragment = target as DownloadFragment
                // Stops and clears the animation before updateList, which needs selectedItem
                // non-null for !!. operationJob then gets a(null) and is cleared so a later run
                // skips it.
                fragment.progressAnimation?.stopAnimation()
                fragment.progressAnimation = null
                fragment.updateList(fragment.selectedItem!!)
                fragment.withActivity(FragmentSafeFolderCallback(fragment))
                fragment.operationJob?.a(null)
                fragment.operationJob = null
                fragment.context?.showToastMessage(fragment.getString(R.string.successfully_added_to_safe_folder))
            }
        }

    }
}
