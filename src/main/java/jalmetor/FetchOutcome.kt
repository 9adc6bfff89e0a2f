package jalmetor

import com.dropbox.core.DbxException
import com.dropbox.core.v2.users.FullAccount as UserResult

/**
 * Result of fetching the user: a UserResult or the DbxException raised.
 */
sealed interface FetchOutcome {

    class Fetched(val result: UserResult): FetchOutcome

    class FetchFailed(
        e: DbxException,
    ): FetchOutcome
}
