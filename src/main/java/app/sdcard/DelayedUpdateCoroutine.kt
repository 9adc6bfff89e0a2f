package app.sdcard

import com.melvalio.example.presentation.sdcard.SdCardFragment
import kotlinx.coroutines.delay

/**
 * Waits briefly, then opens the fragment's selected item.
 */
internal class DelayedUpdateCoroutine(private val fragment: SdCardFragment) {
    suspend fun invoke() {
        delay(200L)
        // Throws if selectedItem is null when the 200 ms delay ends.
        fragment.openItem(fragment.selectedItem!!)
    }
}
