package app.sdcard

import android.app.Activity
import com.melvalio.example.presentation.sdcard.SdCardFragment

class InitViewModelLambda(
    private val fragment: SdCardFragment,
) : (Activity) -> Unit {
    /**
     * Registers the five operation observers against the fragment's host activity; requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke(it: Activity) {
        SdCardFragment.S.run {
            fragment.mainViewModel().also {
                it.observeCopy(fragment.requireActivity())
                it.observeDelete(fragment.requireActivity())
                it.observeMove(fragment.requireActivity())
                it.observeRename(fragment.requireActivity())
                it.observeShare(fragment.requireActivity())
            }
        }
    }
}
