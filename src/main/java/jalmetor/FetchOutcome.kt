package jalmetor

import com.dropbox.core.DbxException
import com.dropbox.core.v2.users.FullAccount

/**
 * Result of fetching the user: a FullAccount or the DbxException raised.
 */
sealed interface FetchOutcome {

    class Fetched(val result: FullAccount): FetchOutcome

    class FetchFailed(
        e: DbxException,
    ): FetchOutcome
}
