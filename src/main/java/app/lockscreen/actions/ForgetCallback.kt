package app.lockscreen.actions

import com.melvalio.example.presentation.lockscreen.LockScreenFragment

/**
 * After the security question is answered: the lock screen turns to creating a new lock of the
 * same kind, which replaces the forgotten one.
 */
class ForgetCallback(private val fragment: LockScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.isCreatingLock = true
        fragment.viewModel.isLockCreationPending = true
        fragment.binding?.let { with(fragment) { it.onBindingReady() } }
    }
}
