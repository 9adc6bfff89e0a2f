/*
 * Clears the repository session, then disconnects, and calls onLogoutComplete only after both
 * steps finish.
 */
package app.filelist3

import com.melvalio.example.presentation.ftpserver.FTPServerViewModel

class LogoutCoroutine(
    private val viewModel: FTPServerViewModel,
    private val onLogoutComplete: () -> Unit
) {

    suspend fun logout() {
        viewModel.repository.clearSession()
        viewModel.repository.disconnect()
        onLogoutComplete()
    }

}
