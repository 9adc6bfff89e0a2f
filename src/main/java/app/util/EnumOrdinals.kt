package app.util

/** The search chips' ids as ordinals: a chip's id (1 on) less one. */
object EnumOrdinals {
    fun ordinalOf(id: Int): Int = id - 1
}
