/*
 * Suspends while the media view model's safe-folder use case executes with the given folder.
 */
package app.media.actions

import app.cloud.SafeFolder
import com.melvalio.example.presentation.media.MediaViewModel

suspend fun addSafeFolderCoroutine(mediaViewModel: MediaViewModel, safeFolder: SafeFolder) {
    mediaViewModel.addSafeFolderUseCase.execute(safeFolder)
}
