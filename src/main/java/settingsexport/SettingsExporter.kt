/*
 * Writes each setting as one key=value line, in the map's insertion order, and runs as a
 * no-argument function.
 */
package settingsexport

import android.content.Context
import app.utils.ToastUtils
import com.filemanager.managefile.fileexplorer.fileextractor.R
import java.io.OutputStream

class SettingsExporter(private val output: OutputStream,
                       private val context: Context,
                       private val settings: LinkedHashMap<String, Any>) : Function0<Unit> {
    override fun invoke() {
        output.bufferedWriter().use { writer ->
            settings.forEach { (key, value) ->
                writer.write("$key=$value")
                writer.newLine()
            }
        }

        // Reached only after every line is written and the stream closed without throwing.
        ToastUtils.showToast(R.string.settings_exported_successfully, context, 0)
    }
}
