/*
 * Short, Fragment, map and Int helpers: a UShort call adapter, the activity's default creation
 * extras, empty-list insertion and status labels.
 */
package app.util.collections

import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.LinkedHashMap

fun Short.invokeAsUShort(function: (UShort) -> Any?): Any? = function(this.toUShort())

val Fragment.defaultViewModelExtras get() = requireActivity().defaultViewModelCreationExtras

/**
 * This replaces any list already stored under key with a new empty one.
 */
fun <T> MutableMap<String, in ArrayList<T>>.putEmptyList(key: String) {
    put(key, arrayListOf())
}

/**
 * This gives lowercase labels and throws for values other than 1 and 2. statusOrNull gives
 * uppercase labels and the text "null" instead.
 */
val Int.status get() = when (this) {
    1 -> "online"
    2 -> "offline"
    else -> throw NullPointerException()
}

val Int.statusOrNull get() = when (this) {
    1 -> "ONLINE"
    2 -> "OFFLINE"
    else -> "null"
}
