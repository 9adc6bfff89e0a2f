package app.ui.listeners

import app.activity.makeGone
import app.binding.MainTabsBinding
import com.melvalio.example.presentation.audios.AudiosFragment
import kotlinx.coroutines.delay

suspend fun bindAudioViewsCoroutine(
    fragment: AudiosFragment,
    binding: MainTabsBinding
) {
    delay(400L)
    // With no pager adapter this returns early, leaving the no-file layout and pager untouched.
    val adapter = fragment.auPager ?: return
    val footer = binding.noFileLayout
    footer.makeGone()
    binding.viewPager.setAdapter(adapter)
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    binding.viewPager.setCurrentItem(fragment.pagerSelectTabPosition)
}
