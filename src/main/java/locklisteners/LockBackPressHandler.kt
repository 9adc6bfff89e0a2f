package locklisteners

import com.melvalio.example.presentation.lockscreen.LockScreenFragment

/** Back on the lock screen leaves it without unlocking. */
class LockBackPressHandler(private val fragment: LockScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
