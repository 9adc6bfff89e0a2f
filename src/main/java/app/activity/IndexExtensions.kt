package app.activity

/** True when this is a position of the list. */
fun Int.isValidIndexIn(list: List<*>): Boolean = this in list.indices
