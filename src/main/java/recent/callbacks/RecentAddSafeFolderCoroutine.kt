/*
 * Runs the view model's addSafeFolderUseCase for one SafeFolder; run suspends, so it must be
 * called from a coroutine.
 */
package recent.callbacks

import app.cloud.SafeFolder
import com.melvalio.example.presentation.recent.RecentViewModel

class RecentAddSafeFolderCoroutine(
    private val model: RecentViewModel,
    private val folder: SafeFolder
) {
    suspend fun run() {
        model.addSafeFolderUseCase.execute(folder)
    }
}
