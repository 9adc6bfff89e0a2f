/*
 * Suspending wrapper that stores one SafeFolder through the view model's safe-folder repository;
 * it must run inside a coroutine.
 */
package app.ui.listeners

import app.cloud.SafeFolder
import com.melvalio.example.presentation.audios.AudioViewModel

class AddSafeFolderCoroutine(
    private val viewModel: AudioViewModel,
    private val folder: SafeFolder
) {
    suspend fun addSafeFolder() {
        viewModel.safeFolderRepository.addSafeFolder(folder)
    }

}
