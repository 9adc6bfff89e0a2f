/*
 * Activity callback that dismisses the fragment's copy dialog if one exists; the passed activity
 * goes unused.
 */
package app.media.actions

import android.app.Activity
import com.melvalio.example.presentation.media.MediaFragment

class DismissDialogLambda(private val media: MediaFragment) : Function1<Activity, Unit> {
    override fun invoke(p1: Activity) {media.copyDialog?.dismiss()}
}
