/*
 * Suspending helper that passes a safe folder to the view model's add use case.
 */
package app.copymove.callbacks

import app.cloud.SafeFolder
import com.melvalio.example.presentation.copymove.CopyMoveViewModel

suspend fun addSafeFolder(model: CopyMoveViewModel, safeFolder: SafeFolder) {
    model.addSafeFolderUseCase.execute(safeFolder)
}
