package app.search.clicks

import app.cloud.SafeFolder
import com.melvalio.example.presentation.search.SearchViewModel

class AddSafeFolderContinuation(
    private val viewModel: SearchViewModel,
    private val folder:    SafeFolder,
) {
    /**
     * Suspend: call from a coroutine; passes the folder unchanged to execute.
     */
    suspend fun invoke() {
        viewModel.addSafeFolderUseCase.execute(folder)
    }
}
