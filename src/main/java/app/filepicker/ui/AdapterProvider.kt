/*
 * Supplies a new FilePickerAdapter bound to the given picker each time this provider is invoked as
 * a function.
 */
package app.filepicker.ui

import androidx.recyclerview.widget.RecyclerView
import com.melvalio.example.core.filepicker.widget.RecyclerViewFilePicker

class AdapterProvider(val filePicker: RecyclerViewFilePicker) : () -> RecyclerView.Adapter<*> {
    override fun invoke(): RecyclerView.Adapter<*> {
        return FilePickerAdapter(filePicker)
    }
}
