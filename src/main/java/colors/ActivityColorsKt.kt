/*
 * Returns the literal colour when given, else resolves the resource colour, else throws. A literal
 * of 0 is non-null, so it wins over any resource.
 */
package colors

import android.app.Activity
import androidx.core.content.ContextCompat

fun Activity.resolveColor(
    literal: Int?,
    resource: Int?
): Int =
    literal
        ?: resource?.let { ContextCompat.getColor(this, it) }
        ?: throw IllegalStateException("You must provide either a literal or resource value.")
