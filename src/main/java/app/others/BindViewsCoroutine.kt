/*
 * Waits 400 ms, then attaches the folder pager adapter, links the tab layout and restores the
 * saved page, unless the fragment asked to skip one bind.
 */
package app.others

import app.binding.OthersFragmentBinding
import com.melvalio.example.presentation.others.OthersFragment
import kotlinx.coroutines.delay

class BindViewsCoroutine(
    private val fragment: OthersFragment,
    private val binding: OthersFragmentBinding
) {
    suspend operator fun invoke() {
        delay(400)
        if (!fragment.skipNextBind) {
            binding.othersViewPager.adapter = fragment.folderPagerAdapter
            binding.tabLayout.setupWithViewPager(binding.othersViewPager)
            // Example: saved 3 with 2 child views selects item 2, while saved 1 selects item 1.
            if (fragment.savedPosition > binding.othersViewPager.childCount) {
                binding.othersViewPager.currentItem = fragment.savedPosition - 1
            } else {
                binding.othersViewPager.currentItem = fragment.savedPosition
            }
        } else {
            // Clearing the flag means only one bind is skipped.
            fragment.skipNextBind = false
        }
    }
}
