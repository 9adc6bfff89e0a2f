/*
 * Runs one of two actions when posted. Kind 0 reads a query's SQL for a query host, and every
 * other kind passes a string and a Runnable to b_2.a along with the target cast to b_2.
 */
package app.data.room

import app.sqlite.SqliteQuery
import com.applovin.impl.sdk.a.b_2

class QueryInterceptRunnable(
    val kind: Int,
    val target: Any,
    val firstArgument: Any,
    val secondArgument: Any
) : Runnable {

    override fun run() {
        // Only kind 0 is matched by value, so any other kind goes to b_2.a.
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                val query = firstArgument as SqliteQuery
                val interceptorProgram = secondArgument as ExtractFolderCoroutine
                query.sql
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            else -> b_2.a(
                target as b_2,
                firstArgument as String,
                secondArgument as Runnable
            )
        }
    }
}
