package jalmetor

import com.dropbox.core.v2.files.RelocationResult
import com.melvalio.example.presentation.dropbox.DropboxFileRepository
import kotlinx.coroutines.CoroutineScope

/** Renames (moves) the entry at oldPath to newPath on the server, run in the repository's dispatcher. */
class RenameFileFn(
    private val repository: DropboxFileRepository,
    private val oldPath: String,
    private val newPath: String
) : suspend (CoroutineScope) -> RelocationResult {
    override suspend fun invoke(scope: CoroutineScope): RelocationResult = repository.rename(oldPath, newPath)
}
