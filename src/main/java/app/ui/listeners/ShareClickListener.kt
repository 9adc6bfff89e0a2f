package app.ui.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.activity.launchFileTask
import app.activity.withActivity
import app.cloud.AudioItem
import app.cloud.RecentItem
import app.menu.dismissMenu
import com.melvalio.example.presentation.audios.AudiosFragment
import com.melvalio.example.presentation.recent.RecentFragment

/**
 * The private primary constructor ties actionType to the fragment type: 0 for AudiosFragment and 1
 * for RecentFragment. This keeps the casts in onClick valid.
 */
class ShareClickListener private constructor(
    private val actionType: Int,
    private val targetItems: ArrayList<*>?,
    private val fragment: Fragment
) : View.OnClickListener {

    /**
     * @param fragment     The [AudiosFragment] that owns the selection.
     * @param targetItems   The currently selected [AudioItem]s.
     */
    constructor(fragment: AudiosFragment, targetItems: ArrayList<AudioItem>) : this(0, targetItems, fragment)

    /**
     * @param fragment    The [RecentFragment] that owns the selection.
     * @param targetItems  The currently selected [RecentItem]s.
     */
    constructor(fragment: RecentFragment, targetItems: ArrayList<RecentItem>?) : this(1, targetItems, fragment)

    override fun onClick(view: View) {
        when (actionType) {

            // Audio list fragment
            0 -> {
                val fragment = fragment as AudiosFragment
                val items = targetItems as ArrayList<AudioItem>
                // An empty selection shares nothing.
                if (items.isNotEmpty()) {
                    fragment.withActivity { shareItems(items) }
                }
            }

            // Recent list fragment: launch the first selected file
            else -> {
                val fragment = fragment as RecentFragment
                // A null item list passes an empty path.
                fragment.activity?.launchFileTask(
                    (targetItems?.firstOrNull() as RecentItem?)?.path ?: ""
                )
                // The popup is dismissed even when no activity is attached.
                fragment.pendingOperation?.let { dismissMenu(it) }
                fragment.pendingOperation = null
            }
        }
    }
}
