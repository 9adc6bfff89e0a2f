/*
 * Holds one WorkManager log tag, exposed to Java as a static field.
 */
package app.work.tracking

import androidx.work.Logger

object ConstraintTags {

    @JvmField
    val constraintTrackingTag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
