/*
 * Sorts FileItem2 by name in reverse natural order, so Zed comes before Apple.
 */
package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

class NameDescComparator : Comparator<FileItem2> {
    override fun compare(o: FileItem2, o2: FileItem2): Int {
        return compareValues(o2.name, o.name)
    }
}
