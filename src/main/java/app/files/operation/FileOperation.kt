/*
 * Generic base for file operations; it only stores the given coroutine scope.
 */
package app.files.operation

import kotlinx.coroutines.CoroutineScope

abstract class FileOperation<ErrorCode, Report, Result>(val uiScope: CoroutineScope)
