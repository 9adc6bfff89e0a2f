/*
 * Shows the compressed-file detail dialog for one path in the fragment's child fragment manager,
 * passing a callback that does nothing.
 */
package recent.callbacks

import android.app.Activity
import com.melvalio.example.presentation.dialog.CompressedFileDetailDialog
import com.melvalio.example.presentation.recent.RecentFragment

class ShowDetailDialogAction(val fragment: RecentFragment, val path: String) : (Activity) -> Unit {
    /**
     * The activity argument is unused; taking it lets this object go straight to let on a non-null
     * activity.
     */
    override fun invoke(activity: Activity) {
        val data = CompressedFileDetailDialog.newInstance(path, NoOpCallback.instance)
        val supportManager = fragment.childFragmentManager
        data.show(supportManager, "")
    }
}
