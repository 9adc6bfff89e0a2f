/*
 * Orders FileItem2 by dateModified, newest first, the same ordering as DateDescComparator2.
 */
package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

class ModifiedDescComparator2 : Comparator<FileItem2> {
    override fun compare(o: FileItem2, o2: FileItem2): Int {
        return compareValues(o2.dateModified, o.dateModified)
    }
}
