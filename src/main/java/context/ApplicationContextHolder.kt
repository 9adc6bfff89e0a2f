/*
 * Exposes the given Application as a Context and also passes it to AppContextHolder.
 */
package context

import android.app.Application
import android.content.Context

/** Holds the application [Context]. */
class ApplicationContextHolder(context: Application) : AppContextHolder(context) {
    val appContext: Context = context
}
