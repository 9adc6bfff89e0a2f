/*
 * Writes documents as bytes on disk. pdf builds a minimal PDF 1.4 file whose objects,
 * cross-reference offsets and trailer agree; docx zips one WordprocessingML part with a paragraph
 * per string. Both overwrite the target and return it, and its folder must already exist.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Small documents as other apps write them, for the tests to put on the storage. */
object Documents {

    /** A PDF whose pages measure width x height points. */
    fun pdf(file: File, pages: Int, width: Int = 200, height: Int = 300): File {
        // Object 1 is the catalog, 2 the page tree, and page i is object i + 3: for 2 pages, Kids
        // reads [3 0 R 4 0 R] and Count is 2.
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${(0 until pages).joinToString(" ") { "${it + 3} 0 R" }}] /Count $pages >>",
        )
        repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the builder's length just before its object is appended; all text is
        // ASCII, so characters equal the bytes writeText stores.
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // %010d zero-pads to ten digits, so offset 9 becomes 0000000009; entries follow object
        // order 1, 2, 3 and so on.
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        // startxref points at the xref table's offset; Size also counts the free entry 0.
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        file.writeText(out.toString())
        return file
    }

    /** A Word document with these paragraphs. */
    fun docx(file: File, vararg paragraphs: String): File = zip(file, "word/document.xml",
        """<?xml version="1.0" encoding="UTF-8"?><w:document xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main"><w:body>""" +
            paragraphs.joinToString("") { "<w:p><w:r><w:t>$it</w:t></w:r></w:p>" } + "</w:body></w:document>")

    /**
     * The [Content_Types].xml entry goes first, then the part; use closes the stream, which writes
     * the zip's central directory.
     */
    private fun zip(file: File, entry: String, content: String): File {
        ZipOutputStream(file.outputStream()).use {
            it.putNextEntry(ZipEntry("[Content_Types].xml"))
            it.write("<Types/>".toByteArray())
            it.putNextEntry(ZipEntry(entry))
            it.write(content.toByteArray())
        }
        return file
    }
}
