/*
 * Handles a click on one of four screens, chosen by the action code. Codes 0 and 1 navigate back
 * in the Dropbox or Google Drive screen, and 2 sends the media selection into the copy flow. Any
 * other value opens the system storage settings from the settings screen. The fragment is cast to
 * the type its code expects, so a mismatched fragment and code throw ClassCastException.
 */
package app.dropbox.callbacks

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.media.MediaFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.afollestad.materialcab.attached.destroy
import app.model.FileItem2
import java.io.File
import app.utils.ToastUtils
import app.activity.AppUtils

class FragmentActionClickListener(private val fragment: Fragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment as DropBoxFragment).navigateBack()
            }
            1 -> {
                (fragment as GoogleDriveFragment).navigateBack()
            }
            2 -> {
                // Hands the selected media over to the copy flow
                val mediaFragment = fragment as MediaFragment
                val path = mediaFragment.mediaViewModel().selectedItems
                // An empty selection does nothing: selection mode stays on and no navigation
                // happens.
                if (path.isNotEmpty()) {
                    mediaFragment.mediaViewModel().selectionMode.value = false
                    // Each selected item becomes a FileItem2 built from its path, the last path
                    // segment as its name, and its size or 0 when the size is absent; a null path
                    // throws here.
                    mediaFragment.mainViewModel().pickForCopyMove(path.map { FileItem2(it.path!!, File(it.path!!).name, size = it.size ?: 0L) }, true)
                    // The shared action mode is destroyed and cleared before the screen navigates
                    // away, so no selection bar is left behind.
                    if (MediaFragment.actionMode != null) {
                        MediaFragment.actionMode!!.destroy()
                    }
                    MediaFragment.actionMode = null
                    mediaFragment.navigate(ActionOnlyNavDirections(R.id.action_mediaFragment_to_copy_nav_graph))
                }
            }
            else -> {
                val settingsFragment = fragment as SettingsFragment
                // The analytics event is logged before the intent starts. If no activity handles
                // the intent, the exception is caught and a toast is shown instead.
                try {
                    settingsFragment.getActivity()?.let {
                        AppUtils.logFirebaseEvent(
                            it, "Sets_analyser_sto-btn_clicked", ""
                        )
                    }
                    settingsFragment.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                } catch (e: Exception) {
                    settingsFragment.context?.let {
                        ToastUtils.showToast(
                            it, 0, fragment.getString(R.string.failed_to_open_setting)
                        )
                    }
                }
            }
        }
    }
}
