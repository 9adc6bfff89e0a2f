/*
 * Produces a fresh, empty ArrayMap sized for four entries on each call.
 */
package com.melvalio.example.presentation.internalstorage

import android.util.ArrayMap

object InternalStorageFragment_k : () -> ArrayMap<Any, Any> {
    public override operator fun invoke(): ArrayMap<Any, Any> = ArrayMap(4)
}
