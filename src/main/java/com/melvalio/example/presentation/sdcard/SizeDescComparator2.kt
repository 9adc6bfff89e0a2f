/*
 * Sorts FileItem2 by size, largest first: with sizes 10 and 40, the 40 comes first.
 */
package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

class SizeDescComparator2 : Comparator<FileItem2> {
    override fun compare(o: FileItem2, o2: FileItem2): Int {
        return compareValues(o2.size, o.size)
    }
}
