/*
 * After a 400 ms delay, hides the empty-state layout and attaches the pager adapter, the tabs and
 * the saved tab; with no adapter it returns without touching views.
 */
package app.ui.listeners

import app.activity.makeGone
import app.binding.AudiosBinding
import com.melvalio.example.presentation.audios.AudiosFragment
import kotlinx.coroutines.delay

suspend fun bindAudioViewsCoroutine(
    fragment: AudiosFragment,
    binding: AudiosBinding
) {
    delay(400L)
    val adapter = fragment.pagerAdapter ?: return
    val footer = binding.noFileLayout
    footer.makeGone()
    binding.viewPager.setAdapter(adapter)
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    binding.viewPager.setCurrentItem(fragment.pagerSelectTabPosition)
}
