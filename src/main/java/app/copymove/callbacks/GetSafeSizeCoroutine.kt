/*
 * Fetches the safe size into the view model; a null fetch stores 0.
 */
package app.copymove.callbacks

import com.melvalio.example.presentation.copymove.CopyMoveViewModel

suspend fun getSafeSize(model: CopyMoveViewModel) {
    model.safeSize.setValue(
        model.getSafeSizeUseCase.repository.fetchSize() ?: 0L
    )
}
