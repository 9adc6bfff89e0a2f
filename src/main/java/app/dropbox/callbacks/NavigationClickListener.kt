/*
 * Handles navigation clicks by action code and casts the target to the type that code expects.
 * Code 0 starts a copy from Dropbox: it records the selection in the shared view model, closes the
 * pending contextual bar and navigates to the copy flow. Code 1 opens the lock screen from the
 * safe folder settings. Any other code sends the media player back.
 */
package app.dropbox.callbacks

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.melvalio.example.presentation.ui.activities.mediaplayer.MediaPlayerActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R

class NavigationClickListener(private val action: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as DropBoxFragment
                val items = fragment.adapter?.selectedItems()
                if (items.isNullOrEmpty()) {
                    return
                }
                // operation, isCopy and copyItems are set before navigating so the copy screens
                // can read them from the shared view model. An empty selection changes none of
                // them.
                fragment.mainViewModel().operation = 1
                fragment.mainViewModel().isCopy = true
                // A new list is built, so later changes to the returned selection don't alter
                // copyItems.
                fragment.mainViewModel().copyItems =
                    ArrayList(items)
                // destroy() is called on the pending contextual bar, and the field is cleared
                // afterward.
                fragment.pendingOperation?.let {
                    it.destroy()
                    null
                }
                fragment.pendingOperation = null
                fragment.navigate(ActionOnlyNavDirections(R.id.action_dropBoxFragment_to_copy_nav_graph))
                return
            }
            1 -> {
                val fragment = target as SafeFolderSettingFragment
                // lockEnabled becomes true only when passwordType() is negative, and lockChanged
                // is always set to true on this path.
                fragment.viewModel().lockEnabled =
                    PreferenceStore.passwordType() < 0
                fragment.viewModel().lockChanged = true
                fragment.navigate(ActionOnlyNavDirections(R.id.action_safeFolderSettingFragment_to_lockScreenFragment))
            }
            else -> {
                val activity = target as MediaPlayerActivity
                activity.onBackPressed()
            }
        }
    }
}
