package app.callbacks2

import java.io.File
import java.io.IOException
import kotlin.io.FileAlreadyExistsException

/**
 * The blocking copy and delete steps behind the trash and the safe folder (AppUtils): call them
 * off the main thread.
 */
object ExtractFolderCoroutine {

    /**
     * Copies src to dst: a file to the file dst, a folder's content into the folder dst (made
     * with its missing parents). progress gets the bytes copied so far and the bytes of all of
     * src after each chunk. Like Kotlin's copyTo, an existing target file is not overwritten: the
     * copy stops with FileAlreadyExistsException; other I/O failures throw IOException.
     */
    @Throws(IOException::class)
    fun copyWithProgress(src: File, dst: File, progress: (read: Double, max: Double) -> Unit) {
        val max = src.walkTopDown().filter { it.isFile }.sumOf { it.length() }.toDouble()
        var read = 0.0
        val buffer = ByteArray(64 * 1024)
        for (file in src.walkTopDown()) {
            val target = if (file == src) dst else File(dst, file.relativeTo(src).path)
            if (file.isDirectory) {
                if (!target.isDirectory && !target.mkdirs()) throw IOException("Could not create $target")
                continue
            }
            if (target.exists()) throw FileAlreadyExistsException(file, target, "The target file already exists.")
            target.parentFile?.mkdirs()
            file.inputStream().use { input ->
                target.outputStream().use { output ->
                    var count = input.read(buffer)
                    while (count >= 0) {
                        output.write(buffer, 0, count)
                        read += count
                        progress(read, max)
                        count = input.read(buffer)
                    }
                }
            }
            target.setLastModified(file.lastModified())
        }
    }

    /** Deletes file, or a folder with everything in it; IOException when something stays. */
    @Throws(IOException::class)
    fun deleteFile(file: File) {
        if (!file.deleteRecursively() && file.exists()) throw IOException("Could not delete $file")
    }
}
