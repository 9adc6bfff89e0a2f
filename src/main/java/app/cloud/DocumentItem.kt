package app.cloud

import app.model.DocType
import app.ui.base.FileItem

/**
 * A document, archive or APK. type picks the icon and viewer (OTHERS when unknown); extension is
 * the file's extension without the dot.
 */
class DocumentItem(type: DocType = DocType.OTHERS, var extension: String = "") : FileItem() {
    var docType: DocType = type

    /** The file's name, as the lists show it. */
    val name: String? get() = title
}
