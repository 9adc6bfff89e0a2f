/*
 * Fragment and Int helpers: the host activity's ViewModelStore, an adapter that calls a function
 * with the Int as UInt, and account-type labels.
 */
package app.util.collections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

val Fragment.activityViewModelStore: ViewModelStore
  get() = requireActivity().viewModelStore

fun Int.invokeAsUInt(function: (UInt) -> Any?): Any? = function(this.toUInt())

/**
 * Only 1 and 2 map to a label; any other value throws NullPointerException, whereas
 * accountTypeOrNull returns the text "null".
 */
val Int.accountType get() = when (this) {
  1 -> "USER"
  2 -> "TEAM"
  else -> throw NullPointerException()
}

val Int.accountTypeOrNull get() = when (this) {
  1 -> "USER"
  2 -> "TEAM"
  else -> "null"
}
