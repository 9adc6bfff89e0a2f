/*
 * Dispatches a click by kind: kind 1 opens a create-folder dialog for the internal-storage screen,
 * and any kind other than 0 or 1 leaves the safe-folder settings screen.
 */
package app.ui.clicklisteners

import android.view.View
import app.activity.isInBackStack
import com.melvalio.example.presentation.dialog.CreateFolderDialog
import com.melvalio.example.presentation.internalstorage.InternalStorageFragment
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R

// kind selects which click handler this instance was created for.
class FolderClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.media3.ui.b_2.a(target as androidx.media3.ui.b_2)

            1 -> {
                val fragment = target as InternalStorageFragment
                // The callback lives in a static field that the dialog reads, so it is set before
                // show().
                CreateFolderDialog.callback = InternalStorageFragment.CreateFolderCallback(fragment)
                CreateFolderDialog().show(fragment.childFragmentManager, "")
            }

            else -> {
                val fragment = target as SafeFolderSettingFragment
                // When the lock screen is on the back stack, leaving returns to the settings
                // screen rather than stepping back once.
                if (isInBackStack(fragment, R.id.lockScreenFragment)) {
                    fragment.popBackStackTo(R.id.settingsFragment)
                } else {
                    fragment.navigateBack()
                }
            }
        }
    }
}
