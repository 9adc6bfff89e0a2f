/*
 * Factory lambda producing a new empty ArrayMap with initial capacity four.
 */
package com.melvalio.example.presentation.internalstorage

import android.util.ArrayMap

object InternalStorageFragment_j : () -> ArrayMap<Any, Any> {
    public override operator fun invoke(): ArrayMap<Any, Any> = ArrayMap(4)
}
