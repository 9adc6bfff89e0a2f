/*
 * Orders FileItem2 entries newest date first by passing o2 before o1; any other type makes the
 * cast throw.
 */
package com.melvalio.example.presentation.sdcard

import app.model.FileItem2

class DateDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        return compareValues(
            (o2 as FileItem2).date,
            (o1 as FileItem2).date
        )
    }
}
