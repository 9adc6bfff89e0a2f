/*
 * After a 400 ms suspension, attaches the fragment's pager adapter to the view pager, links the
 * tabs and restores the saved page.
 */
package app.media.actions

import app.activity.makeGone
import app.binding.MediaBinding
import com.melvalio.example.presentation.media.MediaFragment
import kotlinx.coroutines.delay

suspend fun bindViewsCoroutine(fragment: MediaFragment, binding: MediaBinding) {
    delay(400)
    val pagerAdapter = fragment.folderPagerAdapter
    // With no adapter yet, nothing is bound and the empty-file layout keeps its visibility.
    if (pagerAdapter != null) {
        binding.apply {
            noFileLayout.makeGone()
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            viewPager.currentItem = fragment.currentPage
        }
    }
}
