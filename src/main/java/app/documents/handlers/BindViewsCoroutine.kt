/*
 * Waits 400 ms, then, only if the fragment has a pager adapter, hides the empty layout, attaches
 * the adapter, links the tabs and restores the saved page.
 */
package app.documents.handlers

import app.activity.makeGone
import app.binding.DocumentsBinding
import com.melvalio.example.presentation.documents.DocumentsFragment
import kotlinx.coroutines.delay

suspend fun bindViewsCoroutine(
    fragment: DocumentsFragment,
    binding: DocumentsBinding,
) {
    delay(400)
    val adapter = fragment.pagerAdapter
    if (adapter != null) {
        binding.noFileLayout.makeGone()
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.setCurrentItem(fragment.currentPage)
    }
}
