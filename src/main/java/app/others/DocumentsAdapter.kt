package app.others

import app.ui.base.FileItem
import com.afollestad.materialcab.attached.destroy
import com.melvalio.example.presentation.others.OthersFragment

/** The others' rename answer: the renamed file ends the selection and the lists are read again. */
class DocumentsAdapter(private val fragment: OthersFragment) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        OthersFragment.activeOperation?.destroy()
        fragment.loadFiles()
    }
}
