/*
 * Result of linking: the linked Account, or a failure built from a DbxException.
 */
package jalmetor

import com.dropbox.core.v2.users.Account
import com.dropbox.core.DbxException

sealed interface LinkOutcome {

    class Linked(
        val account: Account
    ): LinkOutcome

    class LinkFailed(
        e: DbxException,
    ): LinkOutcome
}
