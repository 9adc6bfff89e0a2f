/*
 * Converts a MediaStore files cursor into DocumentItem objects tagged with a document kind, and
 * passes the list to a callback. map reads rows onward from the cursor's current position and
 * fills each item's fields. It picks a DocType by matching the MIME_TYPE string, then closes the
 * cursor and calls the callback once. An exception inside the loop ends reading early, and rows
 * mapped before it still reach the callback.
 */
package app.data.repository

import android.database.Cursor
import android.provider.MediaStore
import app.callbacks2.DeviceVersionChecker
import app.cloud.DocumentItem
import app.compress.task.DocumentMimeTypes
import app.model.DocType
import app.model.FileCategory
import java.io.File

class DocumentCursorMapper(val cursor: Cursor?, val onResult: (ArrayList<DocumentItem>) -> Unit) {

    fun map() {
        val docList = ArrayList<DocumentItem>()
        if (cursor != null && !cursor.isClosed) {
            try {
                // moveToNext advances from the current position, so a fresh cursor starts at its
                // first row, but one already moved forward skips the rows before.
                while (cursor.moveToNext()) {
                    if (cursor.isClosed) {
                        break
                    }
                    // A null ID or DATA value becomes "Unknown"; File("Unknown") has no parent, so
                    // before Q the folder then falls back to root.
                    val id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)) ?: "Unknown"
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: "Unknown"
                    val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                        ?: cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                        ?: "Unknown"
                    val date =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                    val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    val bucketName = if (DeviceVersionChecker.isAndroidQOrAbove()) {
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                            ?: "root"
                    } else {
                        File(path).parentFile?.name ?: "root"
                    }
                    // Unlike the other columns, MIME_TYPE is looked up with OrThrow, so a missing
                    // column ends the loop through the catch.
                    val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                    val documentItem = DocumentItem()
                    documentItem.fileId = id
                    documentItem.title = displayName
                    documentItem.size = size
                    documentItem.dateModified = date
                    documentItem.folder = bucketName
                    documentItem.path = path
                    documentItem.type = FileCategory.DOCUMENT
                    // Each branch compares the whole string exactly, and a MIME type that matches
                    // none leaves docType as DocumentItem initialises it.
                    if (mimeType == DocumentMimeTypes.DOC || mimeType == DocumentMimeTypes.DOCX || mimeType == "%.doc" || mimeType == "%.docx") {
                        documentItem.docType = DocType.DOCX
                    } else if (mimeType == DocumentMimeTypes.PDF || mimeType == "%.pdf") {
                        documentItem.docType = DocType.PDF
                    } else if (mimeType == DocumentMimeTypes.PPT || mimeType == DocumentMimeTypes.PPTX || mimeType == "application/x-mspowerpoint" || mimeType == "application/mspowerpoint" || mimeType == "application/powerpoint" || mimeType == "%.ppt" || mimeType == "%.pptx") {
                        documentItem.docType = DocType.PPTX
                    }  else if (mimeType == DocumentMimeTypes.XLS || mimeType == DocumentMimeTypes.XLSX || mimeType == "application/excel" || mimeType == "application/x-excel" || mimeType == "application/x-msexcel" || mimeType == "%.xls" || mimeType == "%.xlsx") {
                        documentItem.docType = DocType.XLSX
                    } else if (mimeType == DocumentMimeTypes.TXT || mimeType == "%.txt") {
                        documentItem.docType = DocType.TXT
                    }
                    docList.add(documentItem)
                }

            } catch (e: Exception) {
            }
            // Closed only when the cursor was non-null and open at entry; a null cursor goes
            // straight to the callback with an empty list.
            cursor.close()
        }
        onResult(docList)
    }

}
