/*
 * Activity callback refreshing the fragment's main view model from requireActivity(), not from the
 * passed activity.
 */
package app.media.actions

import android.app.Activity
import com.melvalio.example.presentation.media.MediaFragment

class ActivityViewModelLambda(private val media: MediaFragment) : Function1<Activity, Unit> {
    override fun invoke(p1: Activity) {media.mainViewModel().updateFromActivity(media.requireActivity())}
}
