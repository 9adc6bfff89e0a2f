package app.activity

import androidx.appcompat.widget.AppCompatImageView
import app.compress.task.DocumentMimeTypes
import com.bumptech.glide.Glide

/**
 * Case-insensitive suffix test against only the first entry of the primary type list.
 */
fun String.endsWithPrimaryType(): Boolean {
    return endsWith(DocumentMimeTypes.primaryTypes()[0], ignoreCase = true)
}


fun String.isInGroupOne(): Boolean {
    val types = DocumentMimeTypes.groupOneTypes()
    // Checks only the first eight entries, so the list must hold at least eight or indexing
    // throws.
    return (0 until 8).any { endsWith(types[it], ignoreCase = true) }
}

fun String.isInGroupTwo(): Boolean {
    val types = DocumentMimeTypes.groupTwoTypes()
    return (0 until 8).any { endsWith(types[it], ignoreCase = true) }
}


fun AppCompatImageView.loadImageWithFade(path: String) {
    val requestOptions = q7.g_2()
        .n(t7.d_2(path))
        .o(false)
        .d(b7.m_2.c)
        .j()
    val transition = k7.g_2().apply {
        a = s7.a_2(300)
    }

    Glide.with(this)
        .load(path)
        .apply(requestOptions)
        .transition(transition)
        .into(this)
}




fun String.removeExtension(): String {
    // Cuts at the last dot, so "a.b.pdf" gives "a.b".
    return if (this.contains(".")) substring(0, lastIndexOf('.')) else this
}
