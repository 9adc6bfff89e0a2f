/*
 * Each finished pattern from the lock grid goes through onPatternDetected: a pattern that is too
 * short is rejected without touching the fragment's state. A long enough one is serialized and
 * checked by checkLockInput against fragment.patternInput, and the result becomes the new
 * patternInput.
 */
package locklisteners

import app.binding.LockScreenBinding
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.melvalio.example.core.customviews.pattern.PatternLockListener
import com.melvalio.example.core.customviews.pattern.PatternLockUtils
import com.melvalio.example.core.customviews.pattern.PatternLockView
import com.melvalio.example.presentation.lockscreen.LockScreenFragment
import java.util.ArrayList

/** Takes a drawn pattern of at least MIN_DOTS dots; the grid is cleared for the next entry. */
class PatternInputListener(
    private val fragment: LockScreenFragment,
    private val binding: LockScreenBinding
) : PatternLockListener {

    override fun onPatternStart() {}

    override fun onPatternCellAdded() {}

    override fun onPatternCleared() {}

    @Suppress("UNCHECKED_CAST")
    override fun onPatternDetected(pattern: ArrayList<*>) {
        val dots = pattern as List<PatternLockView.Dot>
        // For example, a three-dot pattern only shows the toast and clears the grid, so
        // patternInput keeps any first entry already stored.
        if (dots.size < MIN_DOTS) {
            ToastUtils.show(fragment.requireContext(), 0, fragment.getString(R.string.connect_at_least_4_dots))
            binding.patterLockView.clearPattern()
            return
        }
        val entered = PatternLockUtils.serialize(binding.patterLockView, dots)
        val first = fragment.patternInput
        // While a lock is being created, checkLockInput returns this pattern as the first entry to
        // confirm. Otherwise it returns an empty string, so the next pattern starts a fresh check.
        fragment.patternInput = fragment.checkLockInput(binding, entered, first)
        binding.patterLockView.clearPattern()
    }

    private companion object {
        const val MIN_DOTS = 4
    }
}
