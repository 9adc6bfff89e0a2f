package app.search.clicks

import app.archive.generateArchiveName
import app.compress.task.CompressListener
import com.melvalio.example.presentation.search.SearchFragment

class ScanResultCallback(
    private val fragment: SearchFragment
) : CompressListener {

    override fun onValues(vararg values: String?) {}

    override fun onComplete() {}

    /**
     * Only this callback does anything. The work is posted to the UI thread and is skipped when
     * the fragment has no activity.
     */
    override fun onPathFound(path: String) {
        fragment.activity?.runOnUiThread {
            AppInfo.make(
                fragment.requireActivity(),
                generateArchiveName()
            ).apply {
                filePath = path
                broadcastMediaScanner(path = path)
                notify(this, EmptyAction)
            }
        }
    }

    /**
     * No-op callback passed to notify.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
}
