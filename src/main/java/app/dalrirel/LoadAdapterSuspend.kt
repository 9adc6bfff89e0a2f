/*
 * Attaches the fragment's pager adapter to the view pager after a delay, and restores the last
 * page.
 */
package app.dalrirel

import app.activity.makeGone
import app.binding.DalriRelBinding
import com.melvalio.example.presentation.dalrirel.DalriRelFragment
import kotlinx.coroutines.delay

suspend fun loadAdapter(f: DalriRelFragment, binding: DalriRelBinding) {
    // Waits 400 ms before touching the views. If pagerAdapter is still null afterwards, nothing
    // changes and the no-file layout stays as it is.
    delay(400)
    if (f.pagerAdapter != null) {
        binding.noFileLayout.makeGone()
        binding.dalriRelViewPager.adapter = f.pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.dalriRelViewPager)
        // For example, with currentPage 3 and childCount 2 the pager opens item 2; with
        // currentPage 1 it opens item 1.
        if (f.currentPage > binding.dalriRelViewPager.childCount) {
            binding.dalriRelViewPager.currentItem = f.currentPage - 1
        } else {
            binding.dalriRelViewPager.currentItem = f.currentPage
        }
    }
}
