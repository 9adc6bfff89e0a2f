/*
 * Receives a file's name, path, size and last-modified time. Only the path is used: it is stored
 * in the activity's filePath and logged.
 */
package evtatra.listeners

import android.util.Log

import com.melvalio.example.presentation.ui.activities.evtatra.EvtaTraActivity

class FilePathHandler(
    private val activity: EvtaTraActivity
) : (String,String, Long,Long) -> Unit{
    override fun invoke(filename: String,path: String, size: Long, lastModified: Long) {
        activity.filePath = path
        Log.d("TAG", "handleIntent: $path")
    }
}
