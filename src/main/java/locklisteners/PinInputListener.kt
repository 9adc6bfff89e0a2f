package locklisteners

import app.binding.LockScreenBinding
import com.andrognito.pinlockview.PinLockListener
import com.melvalio.example.presentation.lockscreen.LockScreenFragment

/** Takes the PIN once all its digits are typed; the pad is cleared for the next entry. */
class PinInputListener(
    private val fragment: LockScreenFragment,
    private val binding: LockScreenBinding
) : PinLockListener {
    override fun onComplete(pin: String) {
        val first = fragment.pinInput
        binding.pinLockView.resetPinLockView()
        fragment.pinInput = fragment.checkLockInput(binding, pin, first)
    }

    override fun onEmpty() {}

    override fun onPinChange(pinLength: Int, intermediatePin: String) {}
}
