package locklisteners

import app.binding.LockScreenBinding
import app.callbacks2.PreferenceStore
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import com.melvalio.example.presentation.lockscreen.Model

/**
 * What the lock screen does with a finished PIN or pattern. Creating: the first entry is kept and
 * asked again; a matching second entry saves the lock, a different one starts over. Unlocking: the
 * entry must be the saved one. Both successes end in LockScreenFragment.checkAndNavigate.
 * Returns the first entry to keep (empty once the entry has been decided).
 */
internal fun LockScreenFragment.checkLockInput(binding: LockScreenBinding, entered: String, firstEntry: String): String {
    val isPin = lockType == Model.LOCK_TYPE_PINCODE
    if (isCreatingLock) {
        if (firstEntry.isEmpty()) {
            binding.txtLockTitle.setText(if (isPin) R.string.confirm_your_pin else R.string.confirm_your_pattern)
            return entered
        }
        if (entered != firstEntry) {
            ToastUtils.show(requireContext(), 0, getString(if (isPin) R.string.pin_does_not_match else R.string.pattern_does_not_match))
            updateLockViews()
            return ""
        }
        PreferenceStore.setLockState(lockType)
        PreferenceStore.setLockPassword(entered)
        isCreatingLock = false
        viewModel.isLockCreationPending = false
        ToastUtils.show(requireContext(), 0, getString(if (isPin) R.string.pin_is_set else R.string.pattern_is_set))
        LockScreenFragment.checkAndNavigate(this)
        return ""
    }
    if (entered == PreferenceStore.getLockPassword()) {
        LockScreenFragment.checkAndNavigate(this)
    } else {
        ToastUtils.show(requireContext(), 0, getString(if (isPin) R.string.wrong_pin else R.string.wrong_pattern))
    }
    return ""
}
