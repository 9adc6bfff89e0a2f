/*
 * Declares the types a copy job uses: its error codes, the choices for a name clash, source and
 * target pairs, and two wrappers around suspended continuations through which a waiting copy
 * coroutine receives the pair list or a conflict choice.
 */
package app.files.operation

import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

abstract class CopyOperation(uiScope: CoroutineScope = GlobalScope) :
    FileOperation<CopyOperation.CopyError, CopyOperation.CopyResult, Any>(uiScope) {

    enum class CopyError {
        STORAGE_PERMISSION_DENIED,
        CANNOT_CREATE_FILE_IN_TARGET,
        SOURCE_FOLDER_NOT_FOUND,
        SOURCE_FILE_NOT_FOUND,
        INVALID_TARGET_FOLDER,
        UNKNOWN_IO_ERROR,
        CANCELED,
        TARGET_FOLDER_CANNOT_HAVE_SAME_PATH_WITH_SOURCE_FOLDER,
        NO_SPACE_LEFT_ON_TARGET_PATH
    }

    enum class CopySolution {
        REPLACE,

        MERGE,

        CREATE_NEW,

        SKIP,
    }

    class CopyResult

    class SourceTargetPair(
        val source: DocumentFile, val target: DocumentFile
    ) {
        /**
         * Every pair starts with CREATE_NEW from MoveOperation's enum; it is a val and is not set
         * by the constructor.
         */
        val solution = MoveOperation.MoveSolution.CREATE_NEW
    }

    /**
     * Whoever holds this must resume the continuation once with the pairs, because resuming it a
     * second time throws.
     */
    class CopyPairsChannel(
        val continuation: CancellableContinuation<List<SourceTargetPair>>
    )

    class CopyConflictChannel(
        val continuation: CancellableContinuation<CopySolution>
    )



}
