package app.sdcard

import app.cloud.SafeFolder
import com.melvalio.example.presentation.sdcard.SdCardViewModel

/**
 * Coroutine body of SdCardViewModel.addSafeFolder: adds the folder through the view model's use case.
 */
internal class AddSafeFolderCoroutine(
    private val model: SdCardViewModel,
    private val request: SafeFolder,
) {
    /**
     * Suspends until the use case returns. Its exceptions reach the launching coroutine.
     */
    suspend fun invoke() {
        model.addSafeFolderUseCase.execute(request)
    }
}
