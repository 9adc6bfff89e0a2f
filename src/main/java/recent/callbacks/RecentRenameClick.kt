/*
 * Takes the new name typed for a recent item and runs RecentRenameCoroutine on the IO dispatcher
 * in the fragment's lifecycle scope, so the rename is cancelled if that scope ends.
 */
package recent.callbacks

import androidx.lifecycle.lifecycleScope
import app.cloud.RecentItem
import com.melvalio.example.presentation.recent.RecentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RecentRenameClick(
    private val fragment: RecentFragment,
    private val files: ArrayList<RecentItem>,
    private val oldFile: File
) : (String) -> Unit {
    override fun invoke(newName: String) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            RecentRenameCoroutine(
                fragment,
                oldFile,
                newName,
                files
            ).run()
        }
    }
}
