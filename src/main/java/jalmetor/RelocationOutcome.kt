/*
 * Result of a relocation: the SDK's RelocationResult on success, or the Exception raised
 * otherwise.
 */
package jalmetor

import com.dropbox.core.v2.files.RelocationResult

sealed class RelocationOutcome {

    data class Success(
        val relocationResult: RelocationResult,
    ) :RelocationOutcome()

    data class Error(
        val exception: Exception,
    ) :RelocationOutcome()

}
