package safefolder.load

import com.melvalio.example.presentation.safefolder.SafeFolderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * onResult receives the raw item count, so zero means the safe folder holds nothing.
 */
class IsSafeEmptySuspendLambda(
    private val viewModel: SafeFolderViewModel, private val onResult: (Int) -> Unit
) {
    // Reports the number of items stored in the safe folder.
    suspend operator fun invoke(scope: CoroutineScope) {
        onResult(viewModel.repository.count().toInt())
    }
}
