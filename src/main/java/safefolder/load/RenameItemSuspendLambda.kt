package safefolder.load

import app.cloud.SafeFolder
import app.logging.Logger
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RenameItemSuspendLambda(
    private val pathRef: Ref.ObjectRef<String>, private val item: SafeFolder
) {
    // Waits a second, then renames the file at pathRef to the item's path.
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // renameTo returns false instead of throwing when it fails. The result is only logged, and
        // nothing else acts on it.
        val isdone = File(pathRef.element).renameTo(File(item.path))
        Logger.log(
            StringBuilder("onItemClick: isdonee ").append(isdone).append("  path "),
            pathRef.element,
            "TAG"
        )
    }
}
