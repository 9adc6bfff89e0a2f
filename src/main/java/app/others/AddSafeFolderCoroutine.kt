/*
 * Suspending callable that hands its one safe folder to the view model's add-safe-folder use case.
 */
package app.others

import app.cloud.SafeFolder
import com.melvalio.example.presentation.others.OtherViewModel

class AddSafeFolderCoroutine(
    private val viewModel: OtherViewModel,
    private val safeFolder: SafeFolder
) {
    suspend operator fun invoke() {
        viewModel.addSafeFolderUseCase.execute(safeFolder)
    }
}
