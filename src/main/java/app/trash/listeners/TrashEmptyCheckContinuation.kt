/*
 * Suspends to read the count from restoreTrashUseCase, then hands that count to the callback.
 */
package app.trash.listeners

import com.melvalio.example.presentation.trash.TrashViewModel

suspend fun checkTrashEmpty(viewModel: TrashViewModel, onEmptyCheck: (Int) -> Unit) {
    onEmptyCheck(viewModel.restoreTrashUseCase.getCount())
}
