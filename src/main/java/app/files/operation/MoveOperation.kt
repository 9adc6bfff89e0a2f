/*
 * Declares the types a move job uses: its error codes, three conflict choices and a wrapper around
 * a suspended continuation that resumes with the chosen solution. Unlike the copy choices, there
 * is no MERGE.
 */
package app.files.operation

import app.docs.uitask.StorageSolution
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

abstract class MoveOperation(uiScope: CoroutineScope = GlobalScope) :
    FileOperation<MoveOperation.MoveError, MoveOperation.MoveResult, Any>(uiScope) {

    enum class MoveError {
        STORAGE_PERMISSION_DENIED,
        CANNOT_CREATE_FILE_IN_TARGET,
        SOURCE_FILE_NOT_FOUND,
        TARGET_FILE_NOT_FOUND,
        TARGET_FOLDER_NOT_FOUND,
        UNKNOWN_IO_ERROR,
        CANCELED,
        TARGET_FOLDER_CANNOT_HAVE_SAME_PATH_WITH_SOURCE_FOLDER,
        NO_SPACE_LEFT_ON_TARGET_PATH
    }

    enum class MoveSolution {

        REPLACE,

        CREATE_NEW,

        SKIP;

        companion object {
            @JvmStatic
            fun toStorageSolution(moveSolution: MoveSolution): StorageSolution {
                return when (moveSolution) {
                    REPLACE -> StorageSolution.REPLACE
                    CREATE_NEW -> StorageSolution.CREATE_NEW
                    SKIP -> StorageSolution.SKIP
                }
            }
        }

    }

    class MoveResult


    class MoveConflictChannel(val continuation: CancellableContinuation<MoveSolution>)

}
