/*
 * Runs one of several UI actions chosen by an integer code, casting the untyped target and extra
 * to the types that code expects. Code 0 shows extra as a toast, 1 opens a compressed-file detail
 * dialog from an FTP server fragment, 2 refreshes an internal storage fragment and shows a file
 * item, and any other code hands both objects to WPControl.b.
 */
package app.activity

import android.app.Activity
import app.binding.FileManagerBinding
import app.filelist3.NoOpAction
import app.model.FileItem
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.ftpserver.FTPServerFragment
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.wxiwei.office.wp.control.WPControl

class DispatchRunnable(private val action: Int, private val target: Any, private val extra: Any) : Runnable {
    override fun run() {
        // A target or extra of the wrong type for its code throws ClassCastException when the
        // runnable runs.
        when (action) {
            0 -> {
                val activity = target as Activity
                val errorMessage = extra as String
                AppUtils.showToastMessage(activity, errorMessage)
            }
            1 -> {
                val filePath = extra as String
                val fragment = target as FTPServerFragment
                CompressedFileDetailDialog
                    .newInstance(filePath, NoOpAction)
                    .show(fragment.childFragmentManager, "")
            }
            2 -> {
                val fragment = target as InternalStorageFragment
                val fileItem = extra as FileItem
                fragment.viewModel().update(fragment.currentState)
                val recyclerView = (fragment.binding as FileManagerBinding?)?.recentList
                // The index is the last item, or 0 for an empty list: 5 items give 4.
                recyclerView?.adapter?.let { adapter ->
                    recyclerView.m0(
                        if (adapter.itemCount == 0) 0 else adapter.itemCount - 1
                    )
                }
                fragment.showItem(fileItem)
            }
            else -> WPControl.b(target as WPControl, extra)
        }
    }

    /**
     * Shorthand for code 1, pairing an FTP server fragment with the file path to show.
     */
    constructor(fragment: FTPServerFragment, path: String) : this(1, fragment, path)
}
