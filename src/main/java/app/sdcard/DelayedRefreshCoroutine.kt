package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.delay

/**
 * Waits briefly, then reopens the folder shown (currentItem), as after a rename.
 */
internal class DelayedRefreshCoroutine(private val fragment: SdCardFragment) {
    suspend fun invoke() {
        delay(200L)
        // Throws if currentItem is null when the 200 ms delay ends.
        fragment.openItem(fragment.currentItem!!)
    }
}
