/*
 * Acts as the compression listener for zip sharing and ignores the progress and start events. On
 * completion it moves to the UI thread and builds an AppInfo using a generated archive name. It
 * records the output path, triggers a media scan for it and shows a notification.
 */
package app.search.clicks

import app.callbacks2.AppUtils.generateArchiveName
import app.compress.task.CompressListener
import com.melvalio.example.presentation.search.SearchFragment

class ScanResultCallback(
    private val fragment: SearchFragment
) : CompressListener {

    override fun onProgress(vararg values: String?) {}

    override fun onStart() {}

    override fun onComplete(path: String) {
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
     * A no-op action passed to notify as its callback.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
}
