/*
 * Handles clicks for four unrelated screens, picking the behaviour from the kind value given at
 * construction and casting target to the matching type. Kind 0 toggles the floating player, kind 1
 * replaces the DropBox job, kind 2 hands the Google Drive selection to the copy flow, and any
 * other value opens the language picker from settings.
 */
package app.thumbnail

import androidx.navigation.ActionOnlyNavDirections

import android.view.View
import androidx.lifecycle.q_2
import app.activity.CoroutineLauncher
import com.afollestad.materialcab.attached.destroy
import app.callbacks2.LanguageList
import app.callbacks2.PreferenceStore
import app.dropbox.callbacks.DropBoxErrorCallback
import app.dropbox.callbacks.DropBoxStartCallback
import app.dropbox.callbacks.DropBoxSuccessCallback
import app.dropbox.callbacks.DropBoxSyncRunner
import app.settings.handlers.RestartMainAction
import com.melvalio.example.presentation.dialog.LanguagePickerDialog
import com.melvalio.example.presentation.dropbox.DropBoxFragment
import com.melvalio.example.presentation.googledrive.GoogleDriveFragment
import com.melvalio.example.presentation.setting.SettingsFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R
import sj.s0_2

/**
 * Kind and target must agree: 0 needs a PipController, 1 a DropBoxFragment, 2 a
 * GoogleDriveFragment and any other value a SettingsFragment; a mismatch makes the cast in onClick
 * throw ClassCastException.
 */
class ActionClickListener2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val controller = target as PipController
                // Only the other branch switches the button to the pause icon, after calling g();
                // both branches then refresh trackListener when one is set.
                if (controller.player.isPlaying) {
                    controller.pausePlayback()
                } else {
                    controller.player.g()
                    controller.pipPlayPauseBtn.setImageResource(R.drawable.ic_pause)
                }
                controller.trackListener?.refresh()
            }

            1 -> {
                val fragment = target as DropBoxFragment
                val job = fragment.currentJob
                // Any earlier job is passed to a(null) before currentJob is overwritten, so the
                // fragment holds only the latest launch.
                if (job != null) {
                    job.a(null)
                }
                fragment.currentJob = CoroutineLauncher.launch(
                    q_2.a(fragment),
                    s0_2.b,
                    DropBoxStartCallback(fragment),
                    DropBoxSyncRunner(fragment, null),
                    DropBoxSuccessCallback(fragment),
                    DropBoxErrorCallback(fragment)
                )
            }

            2 -> {
                val fragment = target as GoogleDriveFragment
                val adapter = fragment.fileAdapter
                val selectedItems = adapter?.getSelectedFiles()
                // A null adapter or an empty selection leaves the screen unchanged; the selection
                // is copied into a new ArrayList, so later changes to the adapter's list do not
                // reach the view model.
                if (selectedItems != null && selectedItems.isNotEmpty()) {
                    fragment.mainViewModel.storageType = 4
                    val s = fragment.mainViewModel
                    s.storageType = 4
                    s.isMove = false
                    s.selectedFiles = ArrayList(selectedItems)
                    fragment.isCopyStarted = true
                    val animation = fragment.pendingAnimation
                    if (animation != null) {
                        animation.destroy()
                    }
                    fragment.pendingAnimation = null
                    fragment.navigateTo(ActionOnlyNavDirections(R.id.action_googleDriveFragment_to_copy_nav_graph))
                }
            }

            else -> {
                val fragment = target as SettingsFragment
                // A stored 0 is treated as unset and replaced by the position of "en" in
                // languageCodes(), which is -1 if that code is missing; a stored 100 becomes 0,
                // and any other value is used unchanged.
                var languageIndex = PreferenceStore.sharedPreferences.getInt("app_language", 0)
                if (languageIndex == 0) {
                    languageIndex = LanguageList.languageCodes().indexOf("en")
                }
                if (languageIndex == 100) {
                    languageIndex = 0
                }
                val restartMainAction = RestartMainAction(fragment)
                // The index and the restart callback are set on LanguagePickerDialog's shared
                // fields before a new instance is shown in the child fragment manager.
                LanguagePickerDialog.selectedIndex = languageIndex
                LanguagePickerDialog.callback = restartMainAction
                LanguagePickerDialog().show(fragment.childFragmentManager, "")
            }
        }
    }
}
