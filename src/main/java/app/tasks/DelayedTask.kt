package app.tasks

import com.melvalio.example.presentation.home.HomeFragment

/** Work run after a delay; kind 4: home's back press is no longer pressed once. */
class DelayedTask(private val homeFragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> homeFragment.backPressedOnce = false
        }
    }
}
