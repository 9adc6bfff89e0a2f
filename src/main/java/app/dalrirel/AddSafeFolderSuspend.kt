/*
 * Suspending helper that forwards the folder to the model's addSafeFolderUseCase, running in the
 * caller's coroutine.
 */
package app.dalrirel

import app.cloud.SafeFolder
import com.melvalio.example.presentation.dalrirel.DalriRelViewModel

suspend fun addSafeFolder(model: DalriRelViewModel, folder: SafeFolder) {
    model.addSafeFolderUseCase.execute(folder)
}
