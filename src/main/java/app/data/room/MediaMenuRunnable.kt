/*
 * Runs one of three actions when posted. For kinds other than 0 and 1, it closes a MediaFragment's
 * selection mode by clearing its static instance, the menu flag and both selection sets, then
 * hiding its two menu views.
 */
package app.data.room

import app.activity.makeGone
import com.applovin.impl.sdk.a.b_2
import com.melvalio.example.presentation.media.MediaFragment

class MediaMenuRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                emptyList<Any?>()
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            1 -> b_2.e(target as b_2)
            else -> {
                with(target as MediaFragment) {
                    // The ViewModel state is reset before the binding check, so selections are
                    // cleared even when the fragment has no view.
                    MediaFragment.instance = null
                    viewModel.menuVisible.value = false
                    viewModel.selectedItems.clear()
                    viewModel.selectedFolders.clear()

                    // The binding is null once the view is gone, and then only the view hiding is
                    // skipped.
                    binding?.let {
                        it.videoMenuLayout.makeGone()
                        it.selectionMenuLayout.root.makeGone()
                    }
                }
            }
        }
    }
}
