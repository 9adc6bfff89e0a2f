/*
 * Supplies Picasso with a PDF thumbnail for URIs whose scheme is pdf or absent. load first returns
 * a PNG cached under the app's files directory at a path mirroring the PDF's path. Otherwise it
 * renders page 0 scaled down, saves it through saveBitmap so the next load finds the cache, and
 * returns it. A null URI or path, a PDF with no pages, or a failure while loading yields a generic
 * PDF drawable instead.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.filemanager.managefile.fileexplorer.fileextractor.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.File
import java.io.IOException

class PdfThumbnailFetcher(private val context: Context) : RequestHandler() {

    override fun canHandleRequest(data: Request): Boolean {
        // A missing scheme counts as pdf, so a bare file path is accepted.
        return (data.uri.scheme ?: "pdf") == "pdf"
    }

    @Throws(IOException::class)
    override fun load(data: Request, networkPolicy: Int): Result {
        val c = context
        try {
            // runCatching absorbs errors thrown inside it, and the method then falls through to
            // the drawable.
            runCatching {
                data.uri?.let {
                    it.path?.let { imageUri ->
                        val savedImageFile = File("${c.filesDir.absolutePath}${imageUri}.png")

                        if (savedImageFile.exists()) {
                            return Result(BitmapFactory.decodeFile(savedImageFile.absolutePath), Picasso.LoadedFrom.DISK)
                        }

                        val file = File(imageUri)
                        // Descriptor, renderer and page are each closed in a finally, in reverse
                        // order of opening.
                        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                        try {
                            val pdfRenderer = PdfRenderer(fileDescriptor)
                            try {
                                if (pdfRenderer.pageCount > 0) {
                                    val page = pdfRenderer.openPage(0)
                                    try {
                                        // Shrink the first page so that its longer side is about maxThumbnailSize
                                        val maxDimension = page.width.coerceAtLeast(page.height)
                                        val scaleFactor = if (maxDimension > maxThumbnailSize) {
                                            maxDimension / maxThumbnailSize
                                        } else {
                                            1
                                        }
                                        // Integer division: a 612x792 page gives 792/300 = 2, so
                                        // the bitmap is 306x396, and the longer side can stay up
                                        // to just under 600.
                                        val width = page.width / scaleFactor
                                        val height = page.height / scaleFactor
                                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                        // The save result is ignored; write errors inside
                                        // saveBitmap are caught there, so the rendered bitmap is
                                        // still returned.
                                        c.saveBitmap(bitmap, imageUri) {}

                                        return Result(bitmap, Picasso.LoadedFrom.DISK)
                                    } finally {
                                        page.close()
                                    }

                                } else {
                                }
                            } finally {
                                pdfRenderer.close()
                            }
                        } finally {
                            fileDescriptor.close()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        // Reached on a null URI or path, a zero-page PDF, or any caught failure.
        return Result(BitmapFactory.decodeResource(c.resources, R.drawable.ic_doc_pdf), Picasso.LoadedFrom.DISK)
    }

    private val maxThumbnailSize = 300
}
