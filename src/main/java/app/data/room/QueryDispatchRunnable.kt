/*
 * Runs one of three actions when posted, each taking a target and two arguments. Kind 0 reads a
 * query's SQL for a query host, kind 1 passes a view and a view list to b_2.f, and every other
 * kind hands an AFi1pSDK and a Runnable to AFi1kSDK.b.
 */
package app.data.room

import android.view.View
import app.sqlite.SqliteQuery
import com.applovin.impl.sdk.a.b_2
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK

class QueryDispatchRunnable(
    val kind: Int,
    val target: Any,
    val firstArgument: Any,
    val secondArgument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as QueryHost
                val query = firstArgument as SqliteQuery
                val interceptorProgram = secondArgument as ExtractFolderCoroutine
                query.sql
                // No query callback is available here, so this always fails.
                throw NullPointerException()
            }

            // The cast to MutableList<View> is unchecked for elements, so a list holding non-views
            // fails only where an element is used.
            1 -> b_2.f(
                target as b_2,
                firstArgument as View,
                secondArgument as MutableList<View>
            )

            else -> AFi1kSDK.b(
                target as AFi1kSDK,
                firstArgument as AFi1pSDK,
                secondArgument as Runnable
            )
        }
    }
}
