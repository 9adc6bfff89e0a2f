/*
 * Turns the rows of a MediaStore file cursor into typed file items and hands the whole list to a
 * callback once. The class is itself a suspend (CoroutineScope) -> Unit, so a caller starts it by
 * passing it as a coroutine block. Each row's path must still exist on disk. Its MIME type then
 * picks, in order, a Word, PDF, PowerPoint, Excel or text document, then a video, image or audio
 * item by top-level type, or else a zip, APK or other file through fallback sets. The cursor is
 * closed when the scan ends.
 */
package app.data.repository

import android.database.Cursor
import android.provider.MediaStore
import app.cloud.AudioItem
import app.cloud.DocumentItem
import app.cloud.ImageItem
import app.cloud.MediaItem
import app.compress.task.DocumentMimeTypes
import app.model.DocType
import app.model.FileCategory
import app.ui.base.FileItem
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Owns the cursor: invoke closes it, so one instance scans once, and a second invoke finds it
 * closed and delivers an empty list.
 */
class MediaFileScanner(
    private val cursor: Cursor?,
    private val onFilesLoaded: (ArrayList<FileItem>) -> Unit
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects every kind of item, not only documents, in cursor order; each row adds at most
        // one item.
        val documents = ArrayList<FileItem>()

        // A null or already closed cursor skips the scan entirely, and the callback still runs
        // with an empty list.
        cursor?.let {
            if (!it.isClosed) {
                try {
                    // moveToNext walks forward from the cursor's current position, so rows before
                    // that position are not revisited.
                    while (it.moveToNext()) {
                        // Exit the loop if the cursor is closed
                        if (it.isClosed) {
                            break
                        }

                        // Retrieve column values
                        val filePath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        // Read from the row as stored and copied unchanged into whichever item the
                        // row becomes.
                        val dateModified =
                            it.getLong(it.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED))
                        val f = File(filePath)
                        // Rows whose file no longer exists on disk are dropped without adding an
                        // item.
                        if (!f.exists()) {
                            continue
                        }

                        // Determine the source folder name
                        val sourceFolder = if (f.parentFile!!.name == "0") {
                            "root"
                        } else {
                            // A parent named "0", as for /storage/emulated/0/a.pdf, is shown as
                            // "root"; any other parent gives its own name, so
                            // /storage/emulated/0/Download/a.pdf gives "Download".
                            File(filePath).parentFile!!.name
                        }

                        // Check if the file is a document and add it to the appropriate list
                        val mimeType = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE))
                        // The "%."-prefixed strings are compared by plain equality, so each one
                        // matches only a MIME value that is exactly that text, not a pattern.
                        val docxExtension = mimeType == DocumentMimeTypes.DOCX ||
                                mimeType == DocumentMimeTypes.DOC ||
                                mimeType == "%.doc" ||
                                mimeType == "%.docx"
                        if (docxExtension) {
                            documents.add(
                                DocumentItem(
                                    type = DocType.DOCX,
                                    extension = f.extension,
                                ).apply {
                                    title = f.name
                                    size = f.length()
                                    this.dateModified = dateModified
                                    folder = sourceFolder
                                    path = filePath
                                    this.type = FileCategory.DOCUMENT
                                    docType = DocType.DOCX
                                }
                            )
                            // Each document branch ends with continue, so the first matching check
                            // wins and the later checks never see the row.
                            continue
                        }

                        if (mimeType == DocumentMimeTypes.PDF || mimeType == "%.pdf") {
                            documents.add(
                                DocumentItem(
                                    type = DocType.PDF,
                                    extension = f.extension,
                                ).apply {
                                    title = f.name
                                    size = f.length()
                                    this.dateModified = dateModified
                                    folder = sourceFolder
                                    path = filePath
                                    this.type = FileCategory.DOCUMENT
                                }
                            )
                            continue
                        }
                        // Besides the two DocumentMimeTypes constants, several other PowerPoint
                        // MIME spellings are accepted; the Excel check below works the same way.
                        if (mimeType == DocumentMimeTypes.PPTX || mimeType == DocumentMimeTypes.PPT || mimeType == "application/x-mspowerpoint" || mimeType == "application/mspowerpoint" || mimeType == "application/powerpoint" || mimeType == "%.ppt" ||
                            mimeType == "%.pptx"
                        ) {
                            documents.add(
                                DocumentItem(
                                    type = DocType.PPTX,
                                    extension = f.extension,
                                ).apply {
                                    title = f.name
                                    size = f.length()
                                    this.dateModified = dateModified
                                    folder = sourceFolder
                                    path = filePath
                                    this.type = FileCategory.DOCUMENT
                                    docType = DocType.PPTX
                                }
                            )
                            continue
                        }
                        if (mimeType == DocumentMimeTypes.XLSX || mimeType == DocumentMimeTypes.XLS || mimeType == "application/excel" || mimeType == "application/x-excel" || mimeType == "application/x-msexcel" || mimeType == "%.xls" || mimeType == "%.xlsx") {
                            documents.add(
                                DocumentItem(
                                    type = DocType.XLSX,
                                    extension = f.extension,
                                ).apply {
                                    title = f.name
                                    size = f.length()
                                    this.dateModified = dateModified
                                    folder = sourceFolder
                                    path = filePath
                                    this.type = FileCategory.DOCUMENT
                                    docType = DocType.XLSX
                                }
                            )
                            continue
                        }
                        // TXT is the last named document check; a row that fails all five goes on
                        // to the null test and then to the top-level type.
                        if (mimeType == DocumentMimeTypes.TXT || mimeType == "%.txt") {
                            documents.add(
                                DocumentItem(
                                    type = DocType.TXT,
                                    extension = f.extension,
                                ).apply {
                                    title = f.name
                                    size = f.length()
                                    this.dateModified = dateModified
                                    folder = sourceFolder
                                    path = filePath
                                    this.type = FileCategory.DOCUMENT
                                    docType = DocType.TXT
                                }
                            )
                            continue
                        }
                        // A row without a MIME type is a file of no category: one of the others.
                        if (mimeType == null) {
                            documents.add(otherFile(f, dateModified, sourceFolder))
                        } else {
                            // Splits at the first slash to get the top-level type, so "video/mp4"
                            // gives "video"; a value with no slash is used whole. The when yields
                            // true once it has added an item and false otherwise.
                            when (mimeType.substringBefore("/")) {
                                "video" -> {
                                    MediaItem(
                                        extension = f.extension
                                    ).apply {
                                        title = f.name
                                        size = f.length()
                                        this.dateModified = dateModified
                                        folder = sourceFolder
                                        path = filePath
                                        this.type = FileCategory.VIDEO
                                    }.run {
                                        documents.add(this)
                                    }

                                    // This true tells the takeIf below that the row is already
                                    // handled.
                                    true
                                }

                                "image" -> {
                                    ImageItem(
                                        extension = f.extension
                                    ).apply {
                                        title = f.name
                                        size = f.length()
                                        this.dateModified = dateModified
                                        folder = sourceFolder
                                        path = filePath
                                        this.type = FileCategory.IMAGE
                                    }.run {
                                        documents.add(this)
                                    }

                                    true
                                }

                                "audio" -> {
                                    AudioItem(
                                        extension = f.extension
                                    ).apply {
                                        title = f.name
                                        size = f.length()
                                        this.dateModified = dateModified
                                        folder = sourceFolder
                                        path = filePath
                                        this.type = FileCategory.AUDIO
                                    }.run {
                                        documents.add(this)
                                    }

                                    true
                                }

                                else -> {
                                    false
                                }
                            }
                                .takeIf {
                                    // Only a false result passes on to the fallback sets:
                                    // "application/zip" gives "application", which falls to else,
                                    // and the row becomes a zip item if DocumentMimeTypes.zips
                                    // lists that type. A true result becomes null and the run
                                    // block is skipped.
                                    !it
                                }
                                ?.run {
                                    // The fallback sets are tried in order: documents, audios,
                                    // zips, apks. The first set containing the MIME type wins, and
                                    // a type found in none is one of the others.
                                    if (DocumentMimeTypes.documents.contains(mimeType)) {
                                        // Built with only an extension, and given the DOCUMENT
                                        // category like the named document branches above.
                                        DocumentItem(
                                            extension = f.extension
                                        ).apply {
                                            title = f.name
                                            size = f.length()
                                            this.dateModified = dateModified
                                            folder = sourceFolder
                                            path = filePath
                                            this.type = FileCategory.DOCUMENT
                                        }.run {
                                            documents.add(this)
                                        }

                                    } else if (DocumentMimeTypes.audios.contains(mimeType)) {
                                        // Catches audio types outside the "audio/" family,
                                        // provided DocumentMimeTypes.audios lists them.
                                        AudioItem(
                                            extension = f.extension
                                        ).apply {
                                            title = f.name
                                            size = f.length()
                                            this.dateModified = dateModified
                                            folder = sourceFolder
                                            path = filePath
                                            this.type = FileCategory.AUDIO
                                        }.run {
                                            documents.add(this)
                                        }

                                    } else if (DocumentMimeTypes.zips.contains(mimeType)) {
                                        // Zips reuse DocumentItem but take the ZIP category.
                                        DocumentItem(
                                            extension = f.extension
                                        ).apply {
                                            title = f.name
                                            size = f.length()
                                            this.dateModified = dateModified
                                            folder = sourceFolder
                                            path = filePath
                                            this.type = FileCategory.ZIP
                                        }.run {
                                            documents.add(this)
                                        }

                                    } else if (DocumentMimeTypes.apks.contains(mimeType)) {
                                        // APK items are built with only a DocType, not an
                                        // extension.
                                        DocumentItem(
                                            type = DocType.APK
                                        ).apply {
                                            title = f.name
                                            size = f.length()
                                            this.dateModified = dateModified
                                            folder = sourceFolder
                                            path = filePath
                                            this.type = FileCategory.APK
                                        }.run {
                                            documents.add(this)
                                        }

                                    } else {
                                        // Builds the same plain item as the null-MIME branch, so a
                                        // row with an unknown type and a row with no type look
                                        // alike.
                                        documents.add(otherFile(f, dateModified, sourceFolder))
                                    }
                                }
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // Closing here on success and on failure is what makes the scanner single-use;
                    // the callback below sits outside the try, so it is still reached after an
                    // exception.
                    it.close()
                }
            }
        }
        // Runs on whatever thread the launching coroutine uses, which need not be the main thread.
        onFilesLoaded(documents)
    }

    /** A file of no category (FileCategory.OTHERS), as the Others screen lists it. */
    private fun otherFile(file: File, dateModified: Long, sourceFolder: String) = FileItem().apply {
        title = file.name
        size = file.length()
        this.dateModified = dateModified
        folder = sourceFolder
        path = file.path
        type = FileCategory.OTHERS
    }
}
