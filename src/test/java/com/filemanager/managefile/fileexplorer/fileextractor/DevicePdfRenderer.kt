/*
 * Robolectric shadow of PdfRenderer and its Page, backed by the file's own text. The renderer's
 * constructor reads the descriptor once, throws IOException without a %PDF header and records one
 * width and height per page object. getPageCount and each Page's size come from that list.
 * openPage calls the real Page constructor, which Robolectric routes to the Page shadow, and that
 * shadow reaches back through Shadow.extract for its size, so both classes must be shadowed
 * together.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import java.io.IOException

/**
 * The device's PDF engine (pdfium), which Robolectric does not have: it reads the page tree of the
 * simple PDFs the tests write (each page's /MediaBox) and draws a page as a white sheet with a
 * black frame. Use with @Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class]).
 */
@Implements(PdfRenderer::class)
class DevicePdfRenderer {

    /**
     * The shadowed PdfRenderer, injected by Robolectric; openPage hands it to Page's constructor
     * so the Page shadow can find this shadow again.
     */
    @RealObject
    private lateinit var real: PdfRenderer

    /** Width and height, in points, of each page. */
    var pages: List<Pair<Int, Int>> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to one char, so binary bytes never fail decoding and the
        // regex sees the markers as written.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        // \b keeps /Pages out and [^>]* keeps the match inside one dictionary: << /Type /Page
        // /Parent 2 0 R /MediaBox [0 0 200 300] >> yields 200 to 300. A page whose box does not
        // start at 0 0, or that uses decimals, is not counted.
        pages = Regex("""/Type /Page\b[^>]*/MediaBox \[0 0 (\d+) (\d+)]""").findAll(text)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Implementation
    fun getPageCount(): Int = pages.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real),
        ClassParameter.from(Int::class.javaPrimitiveType, index),
    )

    @Implementation
    fun close() {}

    @Implements(PdfRenderer.Page::class)
    class Page {
        private var index = 0
        private var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            this.index = index
            // An index past the page list throws IndexOutOfBoundsException here.
            size = Shadow.extract<DevicePdfRenderer>(renderer).pages[index]
        }

        @Implementation
        fun getIndex(): Int = index

        @Implementation
        fun getWidth(): Int = size.first

        @Implementation
        fun getHeight(): Int = size.second

        @Implementation
        fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) {
            // clip, transform and mode are ignored: the whole bitmap goes white, then a black
            // stroke is drawn 1 px inside its edges.
            val canvas = Canvas(destination)
            canvas.drawColor(Color.WHITE)
            canvas.drawRect(1f, 1f, destination.width - 1f, destination.height - 1f,
                Paint().apply { style = Paint.Style.STROKE; color = Color.BLACK })
        }

        @Implementation
        fun close() {}
    }
}
