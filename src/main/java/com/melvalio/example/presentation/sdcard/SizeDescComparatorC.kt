/*
 * Orders FileItem2 entries biggest size first by reversing the compareValues arguments; other
 * types throw.
 */
package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

class SizeDescComparatorC<T> :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        return compareValues(
            (o2 as FileItem2).size,
            (o1 as FileItem2).size
        )
    }
}
