/*
 * Callback that, once an activity is available, asks the fragment's mainViewModel to load images,
 * videos, audios, documents and apks, each given the fragment's activity.
 */
package recent.callbacks

import android.app.Activity
import com.melvalio.example.presentation.recent.RecentFragment

class RecentActivityReady(private val fragment: RecentFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        with(fragment.mainViewModel) {
            loadImages(fragment.requireActivity())
            loadVideos(fragment.requireActivity())
            loadAudios(fragment.requireActivity())
            loadDocuments(fragment.requireActivity())
            loadApks(fragment.requireActivity())
        }
    }
}
