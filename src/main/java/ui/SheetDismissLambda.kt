/*
 * Forwards the clicked position to the shared onItemClick, if set, then dismisses the sheet.
 */
package ui

import com.melvalio.example.presentation.bottomsheet.queue.MusicQueueBottomSheet

class SheetDismissLambda(private val sheet: MusicQueueBottomSheet) : (Int) -> Unit {
    override fun invoke(position: Int) {
        MusicQueueBottomSheet.onItemClick?.invoke(position)
        sheet.dismissAllowingStateLoss()
    }
}
