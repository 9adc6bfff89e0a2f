package app.safefolder

import androidx.navigation.ActionOnlyNavDirections
import app.callbacks2.PreferenceStore
import com.melvalio.example.presentation.setting.safefolder.SafeFolderSettingFragment
import com.filemanager.managefile.fileexplorer.fileextractor.R.id as ViewId

class SafeFolderLockAction(
    private val fragment: SafeFolderSettingFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.isUnlocked = true

        // Store -1 as the lock state, then read it back so isLockCreationPending reflects what the store
        // actually holds, not what was requested.
        PreferenceStore.setLockState(-1)
        fragment.viewModel.isLockCreationPending = PreferenceStore.getSavedLockType() < 0

        val action = ActionOnlyNavDirections(
            ViewId.action_safeFolderSettingFragment_to_lockScreenFragment
        )
        fragment.navigate(action)
    }
}
